/*
 * Assigns a ShopApplyResultActivity's common view, toolbar, status image and two status text views
 * from a root view, and nulls all five on unbind. When no root is given, the constructor searches
 * the activity window's decor view.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class ShopApplyResultActivity_ViewBinding implements Unbinder {
  private ShopApplyResultActivity target;

  @UiThread
  public ShopApplyResultActivity_ViewBinding(ShopApplyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplyResultActivity_ViewBinding(ShopApplyResultActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking any of these ids fails at bind time with the
    // field named in the error, instead of leaving a null field for initView to hit.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.apply_iv = Utils.findRequiredViewAsType(source, R.id.apply_iv, "field 'apply_iv'", ImageView.class);
    target.apply_tv = Utils.findRequiredViewAsType(source, R.id.apply_tv, "field 'apply_tv'", TextView.class);
    target.apply_stute_tv = Utils.findRequiredViewAsType(source, R.id.apply_stute_tv, "field 'apply_stute_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopApplyResultActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.apply_iv = null;
    target.apply_tv = null;
    target.apply_stute_tv = null;
  }
}
