/*
 * Binds HotSaleActivity's view, mToolbar and viewPager fields from the window's decor view and
 * clears all three in unbind. A missing id or wrong class makes the ButterKnife Utils call throw.
 * Calling unbind a second time throws because target is already null.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class HotSaleActivity_ViewBinding implements Unbinder {
  private HotSaleActivity target;

  @UiThread
  public HotSaleActivity_ViewBinding(HotSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSaleActivity_ViewBinding(HotSaleActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    // viewPager must be a support-library ViewPager under R.id.viewPager, which is the id whose
    // name matches the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.viewPager = null;
  }
}
