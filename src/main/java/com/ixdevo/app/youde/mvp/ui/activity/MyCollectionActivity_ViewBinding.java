/*
 * Fills MyCollectionActivity's @BindView fields from a view tree and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Butter Knife's findRequiredView fails, naming the quoted field, when an id is
 * absent.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.id_common_view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.id_common_view2, "field 'view2'");
    // Also checks that the found view is a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws. The binding drops its target before nulling the fields, so it holds
    // no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.view1 = null;
    target.view2 = null;
    target.mToolbar = null;
  }
}
