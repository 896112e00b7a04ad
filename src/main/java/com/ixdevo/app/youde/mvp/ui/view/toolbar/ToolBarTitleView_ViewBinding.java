/*
 * Binds the title toolbar's five view fields from a source view and clears them all on unbind. The
 * constructor must run before the setters are used, and unbind is valid once.
 */
package com.ixdevo.app.youde.mvp.ui.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ToolBarTitleView_ViewBinding implements Unbinder {

    private ToolBarTitleView target;

    @UiThread
    public ToolBarTitleView_ViewBinding(ToolBarTitleView target, View source) {
        this.target = target;
        target.mToolbarLeftImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'mToolbarLeftImage'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarRightText = Utils.findRequiredViewAsType(source, R.id.id_toolbar_righttext, "field 'mToolbarRightText'", TextView.class);
        target.mToolbarRightImage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'mToolbarRightImage'", ImageView.class);
        target.mToolbarRightImage1 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage1, "field 'mToolbarRightImage1'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolBarTitleView target = this.target;
        // Checking for a null target makes a repeated unbind throw, because the first call nulls
        // the target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields drops the toolbar's references to the views, so setters called after
        // unbind hit null fields.
        target.mToolbarLeftImage = null;
        target.mToolbarTitle = null;
        target.mToolbarRightText = null;
        target.mToolbarRightImage = null;
        target.mToolbarRightImage1 = null;
    }
}
