/*
 * Binds NearbyListActivity's six view fields, namely the status view, toolbar, search bar, city
 * area, place label and filter header, to views found by id under a root view. Each lookup throws
 * if the view is missing or of the wrong type, so the layout must contain all six. unbind nulls
 * every field again.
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
import com.ixdevo.app.youde.mvp.ui.view.header.NearByFilterHeaderView;
import com.zhy.autolayout.AutoLinearLayout;

public class NearbyListActivity_ViewBinding implements Unbinder {
  private NearbyListActivity target;

  @UiThread
  public NearbyListActivity_ViewBinding(NearbyListActivity target) {
    // With no root given, lookups search the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyListActivity_ViewBinding(NearbyListActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.home_search_ll_e, "field 'mSearchBar'", AutoLinearLayout.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.home_city_ll, "field 'mCityLayout'", AutoLinearLayout.class);
    target.mPoiTextView = Utils.findRequiredViewAsType(source, R.id.city_r_tv, "field 'mPoiTextView'", TextView.class);
    target.nearByFilterHeaderView = Utils.findRequiredViewAsType(source, R.id.nearByFilterHeaderView, "field 'nearByFilterHeaderView'", NearByFilterHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyListActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mSearchBar = null;
    target.mCityLayout = null;
    target.mPoiTextView = null;
    target.nearByFilterHeaderView = null;
  }
}
