/*
 * Wraps the standard JzvdStd player with two helpers that screens call after creating it: one
 * switches to the small-window look, the other resizes the loading spinner.
 */
package com.ixdevo.app.youde.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

/**
 * The video player of the full-screen video pages and the preview screen.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays in place with the small-window controls: no bottom bar or title, only the start
     * button and the loading indicator over the picture.
     */
    public void startWindowTiny() {
        // Only changes the player's screen mode; it starts no playback by itself.
        setScreenTiny();
    }

    /**
     * Sets the width and height of the loading indicator, in px.
     */
    public void changeLoadingProgressBarSize(int size) {
        // Both guards make the call do nothing when the spinner or its layout params are absent,
        // instead of throwing.
        if (loadingProgressBar == null) return;
        ViewGroup.LayoutParams lp = loadingProgressBar.getLayoutParams();
        if (lp == null) return;
        lp.width = size;
        lp.height = size;
        // Setting the params again is what makes the view measure and lay out at the new size;
        // changing lp alone would not be seen.
        loadingProgressBar.setLayoutParams(lp);
    }
}
