/*
 * Binds MyInteractionActivity's two annotated fields to views found under a source view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view, so the
 * activity's layout must already be set. Each lookup is required: a missing id, or a toolbar that
 * is not a Toolbar, fails at binding time.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyInteractionActivity_ViewBinding implements Unbinder {
	private MyInteractionActivity target;

	@UiThread
	public MyInteractionActivity_ViewBinding(MyInteractionActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyInteractionActivity_ViewBinding(MyInteractionActivity target, View source) {
		this.target = target;

		target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyInteractionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first so that a second unbind call finds null and throws.
		this.target = null;

		target.view = null;
		target.mToolbar = null;
	}
}
