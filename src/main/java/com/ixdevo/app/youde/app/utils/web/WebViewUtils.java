/*
 * Two helpers for X5 web views: one wraps an HTML fragment in a full page, and the other attaches
 * tap handlers to the page's images that call the WebImageListener bridge.
 */
package com.ixdevo.app.youde.app.utils.web;

import com.tencent.smtt.sdk.WebView;

/**
 * Helpers for the X5 web views that show rich-text details.
 */
public class WebViewUtils {

    /**
     * Makes every image of the loaded page call listener.openImage(src) when tapped. Call it after
     * the page has finished loading, with WebImageListener added as "listener".
     */
    public static void addImageClickListener(WebView webView) {
        if (webView == null) return;
        // The script runs once over the img elements present at that moment, so images added to
        // the page later get no handler. window.listener must be the name the bridge was
        // registered with, or taps throw in the page.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){"
                + "objs[i].onclick=function(){window.listener.openImage(this.src);};"
                + "}"
                + "})()");
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width: images shrink to the width and
     * keep their aspect ratio.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        // A null fragment gives an empty body.
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
