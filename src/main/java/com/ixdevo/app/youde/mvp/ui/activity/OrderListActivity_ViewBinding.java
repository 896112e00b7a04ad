/*
 * Binds OrderListActivity's toolbar, common view, five tab layouts, tab texts and tab indicator
 * views to its fields by resource id as a ButterKnife Unbinder, and clears them in unbind. The
 * activity's setListener, setTabView and initImmersionBar dereference these fields, so binding
 * must happen before they run, and unbind may be called only once.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // A missing id raises an exception naming the field from the quoted description; this view and
    // the indicator views tab_view to tab_view4 are bound as plain View, so no type check applies.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    // Checked as AutoRelativeLayout; the activity registers itself as the click listener on these
    // five and maps each to a pager page.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", AutoRelativeLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tab_layout1, "field 'tabLayout1'", AutoRelativeLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tab_layout2, "field 'tabLayout2'", AutoRelativeLayout.class);
    target.tabLayout3 = Utils.findRequiredViewAsType(source, R.id.tab_layout3, "field 'tabLayout3'", AutoRelativeLayout.class);
    target.tabLayout4 = Utils.findRequiredViewAsType(source, R.id.tab_layout4, "field 'tabLayout4'", AutoRelativeLayout.class);
    target.tabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tabText'", TextView.class);
    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text1, "field 'tabText1'", TextView.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text2, "field 'tabText2'", TextView.class);
    target.tabText3 = Utils.findRequiredViewAsType(source, R.id.tab_text3, "field 'tabText3'", TextView.class);
    target.tabText4 = Utils.findRequiredViewAsType(source, R.id.tab_text4, "field 'tabText4'", TextView.class);
    target.tabView = Utils.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    target.tabView1 = Utils.findRequiredView(source, R.id.tab_view1, "field 'tabView1'");
    target.tabView2 = Utils.findRequiredView(source, R.id.tab_view2, "field 'tabView2'");
    target.tabView3 = Utils.findRequiredView(source, R.id.tab_view3, "field 'tabView3'");
    target.tabView4 = Utils.findRequiredView(source, R.id.tab_view4, "field 'tabView4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views; the list matches the
    // constructor's assignments one for one.
    target.view = null;
    target.mToolbar = null;
    target.tabLayout = null;
    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.tabLayout3 = null;
    target.tabLayout4 = null;
    target.tabText = null;
    target.tabText1 = null;
    target.tabText2 = null;
    target.tabText3 = null;
    target.tabText4 = null;
    target.tabView = null;
    target.tabView1 = null;
    target.tabView2 = null;
    target.tabView3 = null;
    target.tabView4 = null;
  }
}
