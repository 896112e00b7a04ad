/*
 * Butter Knife binder that looks up DeliciousActivity's two bar views and its toolbar by id and
 * nulls them on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class DeliciousActivity_ViewBinding implements Unbinder {
  private DeliciousActivity target;

  @UiThread
  public DeliciousActivity_ViewBinding(DeliciousActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliciousActivity_ViewBinding(DeliciousActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // view1 is a required view, so a layout that lacks id_common_view1 fails here even though the
    // activity hides it.
    target.view1 = Utils.findRequiredView(source, R.id.id_common_view1, "field 'view1'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliciousActivity target = this.target;
    // Rejects a repeated unbind, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.view1 = null;
    target.mToolbar = null;
  }
}
