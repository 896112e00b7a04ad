/*
 * Connects DiscountActivity's annotated fields to views in its layout. The constructor looks up
 * each id under the given root, casts it to the field's type and assigns it, and unbind sets those
 * fields back to null. The one-argument form uses the window's decor view as root, so it must run
 * after the content view is set. A missing id or a wrong view type throws at the offending field,
 * naming it.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    // view uses findRequiredView without a cast because the field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.lineLayout_dot = Utils.findRequiredViewAsType(source, R.id.lineLayout_dot, "field 'lineLayout_dot'", AutoLinearLayout.class);
    target.search_iv = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'search_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'title_tv'", TextView.class);
    target.rule_iv = Utils.findRequiredViewAsType(source, R.id.rule_iv, "field 'rule_iv'", ImageView.class);
    target.background_iv = Utils.findRequiredViewAsType(source, R.id.background_iv, "field 'background_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.viewPager = null;
    target.lineLayout_dot = null;
    target.search_iv = null;
    target.title_tv = null;
    target.rule_iv = null;
    target.background_iv = null;
  }
}
