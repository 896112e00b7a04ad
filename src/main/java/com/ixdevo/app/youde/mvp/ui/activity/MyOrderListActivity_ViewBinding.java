/*
 * Binds MyOrderListActivity's common view and toolbar fields under a source view, and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the content must
 * already be set. A missing id or a non-Toolbar view fails during binding. A second unbind throws
 * IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyOrderListActivity_ViewBinding implements Unbinder {
	private MyOrderListActivity target;

	@UiThread
	public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
		this.target = target;

		target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyOrderListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling the target first is what makes a repeated unbind detectable.
		this.target = null;

		target.view = null;
		target.mToolbar = null;
	}
}
