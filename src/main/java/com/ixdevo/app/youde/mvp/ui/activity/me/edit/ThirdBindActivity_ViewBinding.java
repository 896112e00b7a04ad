/*
 * Connects ThirdBindActivity's five view fields to views in its layout and clears them again on
 * unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

public class ThirdBindActivity_ViewBinding implements Unbinder {
    private ThirdBindActivity target;

    @UiThread
    public ThirdBindActivity_ViewBinding(ThirdBindActivity target) {
        // Uses the window's decor view as the root for finding views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBindActivity_ViewBinding(ThirdBindActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw if the id is missing or has the wrong type, and
        // the quoted field name appears in that error.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextView = Utils.findRequiredViewAsType(source,R.id.id_common_text, "field 'mTextView'", SuperTextView.class);
        target.mTextView1 = Utils.findRequiredViewAsType(source,R.id.id_common_text1, "field 'mTextView1'", SuperTextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source,R.id.id_common_text2, "field 'mTextView2'", SuperTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdBindActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, then nulls every field it set.
        this.target = null;
        target.view = null;
        target.mToolbar = null;
        target.mTextView = null;
        target.mTextView1 = null;
        target.mTextView2 = null;

    }
}
