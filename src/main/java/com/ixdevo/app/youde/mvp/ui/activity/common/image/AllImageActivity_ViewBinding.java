/*
 * Fills AllImageActivity's view and mToolbar fields from the layout and nulls them again in
 * unbind. With no root given, it searches under the window's decor view. These are the only two
 * bound fields. unbind may run once; a second call finds target already cleared and throws
 * IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class AllImageActivity_ViewBinding implements Unbinder {
  private AllImageActivity target;

  @UiThread
  public AllImageActivity_ViewBinding(AllImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllImageActivity_ViewBinding(AllImageActivity target, View source) {
    this.target = target;

    // If the id is missing from the layout, the quoted field name appears in the error that
    // findRequiredView throws.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
