/*
 * Finds ReviewsActivity's view and mToolbar under a root view and assigns them to its fields.
 * unbind nulls both fields again. A second unbind throws, because the stored target is already
 * null.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ReviewsActivity_ViewBinding implements Unbinder {
    private ReviewsActivity target;

    @UiThread
    public ReviewsActivity_ViewBinding(ReviewsActivity target) {
        // Searches from the decor view, so this needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewsActivity_ViewBinding(ReviewsActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        // Fails with an exception naming mToolbar if the id is missing or the view is not a
        // Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mToolbar = null;
    }
}
