/*
 * View binding for ShopApplyActivity: the constructor looks up the toolbar, recycler view, submit
 * text, six edit fields, two layouts and a plain view by id and assigns them to the activity's
 * package-visible fields. unbind nulls the same fields. These fields must be bound before the
 * activity's initData uses them, and unbind may run only once.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ShopApplyActivity_ViewBinding implements Unbinder {
  private ShopApplyActivity target;

  @UiThread
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target, View source) {
    this.target = target;

    // This field is a plain View, so no type cast is checked, only that the id exists.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", EditText.class);
    target.shop_tv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shop_tv'", EditText.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", EditText.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", EditText.class);
    target.recommend_tv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommend_tv'", EditText.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", EditText.class);
    // A missing id or wrong class throws IllegalStateException at bind time, naming the field in
    // the message.
    target.sample_layout = Utils.findRequiredViewAsType(source, R.id.sample_layout, "field 'sample_layout'", AutoLinearLayout.class);
    target.more_layout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'more_layout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopApplyActivity target = this.target;
    // Calling unbind twice throws rather than clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity outlives its
    // layout.
    target.view = null;
    target.mToolbar = null;
    target.recyclerView = null;
    target.mSubmitButton = null;
    target.name_tv = null;
    target.shop_tv = null;
    target.address_tv = null;
    target.phone_tv = null;
    target.recommend_tv = null;
    target.remark_tv = null;
    target.sample_layout = null;
    target.more_layout = null;
  }
}
