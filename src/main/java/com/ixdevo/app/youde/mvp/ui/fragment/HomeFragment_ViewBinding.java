/*
 * Binds the fragment's toolbar, city, search and floating button views from the inflated layout,
 * and clears them again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.DragFloatActionButton;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup is required: an id missing from the layout, or a view of another type, makes the
   * lookup throw with the field named in the message, so construction fails instead of leaving a
   * field null.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.home_search_ll_e, "field 'mSearchBar'", RelativeLayout.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.home_city_ll, "field 'mCityLayout'", LinearLayout.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.home_city_tv, "field 'mCityTextView'", TextView.class);
    target.toolbar_rightimage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'toolbar_rightimage'", ImageView.class);
    target.openShopImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'openShopImageView'", DragFloatActionButton.class);
    target.id_common_imageview1 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'id_common_imageview1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belonged to its old layout.
    target.view = null;
    target.mToolbar = null;
    target.mSearchBar = null;
    target.mCityLayout = null;
    target.mCityTextView = null;
    target.toolbar_rightimage = null;
    target.openShopImageView = null;
    target.id_common_imageview1 = null;
  }
}
