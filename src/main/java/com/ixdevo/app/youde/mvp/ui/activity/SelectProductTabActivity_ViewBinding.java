/*
 * Links the activity's @BindView fields to views in its layout and clears them again on unbind.
 * The constructor looks up each required view by id. unbind nulls the same fields and can run only
 * once per binding.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectProductTabActivity_ViewBinding implements Unbinder {
  private SelectProductTabActivity target;

  @UiThread
  public SelectProductTabActivity_ViewBinding(SelectProductTabActivity target) {
    // Without an explicit root view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductTabActivity_ViewBinding(SelectProductTabActivity target, View source) {
    this.target = target;

    // The quoted field text is used to describe the missing view in the error if the id is not
    // found. The typed lookups also check the view's class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.special_tv = Utils.findRequiredViewAsType(source, R.id.special_tv, "field 'special_tv'", TextView.class);
    target.combo_tv = Utils.findRequiredViewAsType(source, R.id.combo_tv, "field 'combo_tv'", TextView.class);
    target.banic_tv = Utils.findRequiredViewAsType(source, R.id.banic_tv, "field 'banic_tv'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductTabActivity target = this.target;
    // A second call throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.special_tv = null;
    target.combo_tv = null;
    target.banic_tv = null;
    target.searchLayout = null;
  }
}
