/*
 * Binds MyVideoFragment's view and toolbar fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyVideoFragment_ViewBinding implements Unbinder {
    private MyVideoFragment target;

    @UiThread
    public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, naming the field in the error.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVideoFragment target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so later unbind calls fail.
        this.target = null;

        target.view = null;
        target.mToolbar = null;
    }
}
