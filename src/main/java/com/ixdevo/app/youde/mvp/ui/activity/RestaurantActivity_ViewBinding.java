/*
 * Finds RestaurantActivity's view and mToolbar under a root view and stores them in its fields.
 * unbind later nulls both fields. unbind may run only once, because it throws when the target has
 * already been cleared.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class RestaurantActivity_ViewBinding implements Unbinder {
    private RestaurantActivity target;

    @UiThread
    public RestaurantActivity_ViewBinding(RestaurantActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RestaurantActivity_ViewBinding(RestaurantActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        // Throws, naming mToolbar, if the id is missing or the view is not a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mToolbar = null;
    }
}
