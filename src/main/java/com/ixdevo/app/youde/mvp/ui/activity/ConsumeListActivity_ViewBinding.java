/*
 * Butter Knife binder that looks up the root view and the toolbar for ConsumeListActivity and
 * clears them on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ConsumeListActivity_ViewBinding implements Unbinder {
  private ConsumeListActivity target;

  @UiThread
  public ConsumeListActivity_ViewBinding(ConsumeListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeListActivity_ViewBinding(ConsumeListActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeListActivity target = this.target;
    // Stops a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
