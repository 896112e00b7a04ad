/*
 * Binds the views of a SuperGroupBuyTabFragment: the constructor looks up fifteen views in the
 * inflated root by resource id and assigns them, cast to their expected classes, to the fragment's
 * fields. unbind sets those same fields to null and drops the fragment reference. Create one
 * binding for each inflated view and call unbind once per binding; a second call throws
 * IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;

public class SuperGroupBuyTabFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have already been cleared.
   */
  private SuperGroupBuyTabFragment target;

  @UiThread
  public SuperGroupBuyTabFragment_ViewBinding(SuperGroupBuyTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
    // Two separate TabLayout fields are filled here, from the ids tl and tltop, so each needs its
    // own id in the layout.
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.tltop, "field 'topTabLayout'", TabLayout.class);
    target.headlayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'headlayout'", LinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'layout1'", LinearLayout.class);
    target.drag_content_view = Utils.findRequiredViewAsType(source, R.id.drag_content_view, "field 'drag_content_view'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'myScrollView'", CustomScrollView.class);
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'headerViewPager'", ViewPager.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hourTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'minTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'secondTv'", TextView.class);
    target.hour1Tv = Utils.findRequiredViewAsType(source, R.id.tv_hour1, "field 'hour1Tv'", TextView.class);
    target.min1Tv = Utils.findRequiredViewAsType(source, R.id.tv_min1, "field 'min1Tv'", TextView.class);
    target.second1Tv = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'second1Tv'", TextView.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remindLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperGroupBuyTabFragment target = this.target;
    // The guard makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even if nulling fails part way,
    // this binding is already marked as used.
    this.target = null;

    target.vp = null;
    target.tabLayout = null;
    target.topTabLayout = null;
    target.headlayout = null;
    target.layout1 = null;
    target.drag_content_view = null;
    target.myScrollView = null;
    target.headerViewPager = null;
    target.hourTv = null;
    target.minTv = null;
    target.secondTv = null;
    target.hour1Tv = null;
    target.min1Tv = null;
    target.second1Tv = null;
    target.remindLayout = null;
  }
}
