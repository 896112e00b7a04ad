/*
 * Each call from page script builds a new one-element ImageEntity2 list from the given address and
 * passes it, with index 0, to AppActivityUtil's preview launcher.
 */
package com.ixdevo.app.youde.app.utils.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaScript bridge for the images of a web page: the script that
 * WebViewUtils.addImageClickListener injects calls openImage with the clicked image's address,
 * and the image opens in the full-screen preview.
 */
public class WebImageListener {

    /**
     * Used to start the preview screen; set once by the constructor.
     */
    private Context mContext;

    /**
     * @param context the screen that shows the page and starts the preview
     * @param cls     the callers' screen class; the preview itself is always the image preview
     */
    public WebImageListener(Context context, Class<?> cls) {
        this.mContext = context;
    }

    /**
     * The annotation marks this method as callable from page script through the bridge object.
     */
    @JavascriptInterface
    public void openImage(String img) {
        // A null context, or a null or empty address, returns without starting anything.
        if (mContext == null || img == null || img.isEmpty()) return;
        ImageEntity2 entity = new ImageEntity2();
        entity.setUrl(img);
        List<ImageEntity2> list = new ArrayList<>();
        list.add(entity);
        AppActivityUtil.startActivityImageViewPagerPreview(mContext, list, 0);
    }
}
