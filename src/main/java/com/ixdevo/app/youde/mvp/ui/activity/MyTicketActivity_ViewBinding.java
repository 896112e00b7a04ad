/*
 * Binds MyTicketActivity's common view and toolbar fields under a source view, and clears them on
 * unbind. The one-argument constructor looks in the window's decor view, so the layout must be set
 * before binding. Both lookups are required, and a second unbind throws IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyTicketActivity_ViewBinding implements Unbinder {
	private MyTicketActivity target;

	@UiThread
	public MyTicketActivity_ViewBinding(MyTicketActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyTicketActivity_ViewBinding(MyTicketActivity target, View source) {
		this.target = target;

		target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyTicketActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that repeated unbind calls are caught.
		this.target = null;

		target.view = null;
		target.mToolbar = null;
	}
}
