/*
 * ButterKnife binding for NearbyListFragment: the constructor finds six views in the inflated
 * source by id and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.header.NearByFilterHeaderView;

@SuppressWarnings("ALL")
public class NearbyListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind nulls it so a repeated call can be detected.
   */
  private NearbyListFragment target;

  @UiThread
  public NearbyListFragment_ViewBinding(NearbyListFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the quoted field when the id is missing; the
    // AsType variants below also check and cast to the given class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.home_search_ll_e, "field 'mSearchBar'", LinearLayout.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.home_city_ll, "field 'mCityLayout'", LinearLayout.class);
    target.mPoiTextView = Utils.findRequiredViewAsType(source, R.id.home_city_tv, "field 'mPoiTextView'", TextView.class);
    target.nearByFilterHeaderView = Utils.findRequiredViewAsType(source, R.id.nearByFilterHeaderView, "field 'nearByFilterHeaderView'", NearByFilterHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyListFragment target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call already cleared target.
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
