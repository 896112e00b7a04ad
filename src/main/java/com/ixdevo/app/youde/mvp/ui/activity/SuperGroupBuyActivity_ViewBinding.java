/*
 * Binds thirteen view fields of SuperGroupBuyActivity to views found by resource id, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view, so
 * it only works once the activity's content view is in place. The two-argument form searches any
 * root view it is given. Each lookup is required, so a layout missing one of these ids fails while
 * binding instead of leaving a null field. unbind works once only: it drops the target before
 * clearing, so a second call throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;

public class SuperGroupBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private SuperGroupBuyActivity target;

  @UiThread
  public SuperGroupBuyActivity_ViewBinding(SuperGroupBuyActivity target) {
    // Uses the decor view as the search root, so the whole window hierarchy is searched, not just
    // the content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperGroupBuyActivity_ViewBinding(SuperGroupBuyActivity target, View source) {
    this.target = target;

    // The description string is used only in the error message when the id is missing or the view
    // is not of the requested class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.tltop, "field 'topTabLayout'", TabLayout.class);
    target.headlayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'headlayout'", LinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'layout1'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'myScrollView'", CustomScrollView.class);
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'headerViewPager'", ViewPager.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hourTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'minTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'secondTv'", TextView.class);
    target.drag_content_view = Utils.findRequiredViewAsType(source, R.id.drag_content_view, "field 'drag_content_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's fields are cleared.
    SuperGroupBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.view = null;
    target.mToolbar = null;
    target.vp = null;
    target.tabLayout = null;
    target.topTabLayout = null;
    target.headlayout = null;
    target.layout1 = null;
    target.myScrollView = null;
    target.headerViewPager = null;
    target.hourTv = null;
    target.minTv = null;
    target.secondTv = null;
    target.drag_content_view = null;
  }
}
