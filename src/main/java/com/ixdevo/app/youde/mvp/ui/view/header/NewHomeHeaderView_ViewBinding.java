/*
 * Connects the many section views of NewHomeHeaderView to its fields. The constructor looks up
 * each view by id under a root view, checks it against the declared type and stores it in the
 * matching field of the target. unbind then sets each of those fields back to null. The sections
 * include two banners; title and content layouts for hot sale, restaurant, special offer, flash
 * sale, combo, job, old shop and discover; and their pagers and recycler views. Every field
 * assigned in the constructor is cleared in unbind, so any new binding must be added in both
 * places.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.SuperViewPager;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class NewHomeHeaderView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private NewHomeHeaderView target;

  /**
   * Must run on the UI thread, as its annotation states.
   */
  @UiThread
  public NewHomeHeaderView_ViewBinding(NewHomeHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all thirty ids.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    // The combo and group-buy lists use the shared ids id_common_recycleview and
    // id_common_recycleview1, so the field name does not show which layout id it reads.
    target.comboRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'comboRecyclerView'", RecyclerView.class);
    target.groupBuyRecycleView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'groupBuyRecycleView'", RecyclerView.class);
    target.combo_layout = Utils.findRequiredViewAsType(source, R.id.combo_layout, "field 'combo_layout'", LinearLayout.class);
    target.restaurantLayout = Utils.findRequiredViewAsType(source, R.id.restaurant_layout, "field 'restaurantLayout'", AutoLinearLayout.class);
    target.recommVideoLayout = Utils.findRequiredViewAsType(source, R.id.recomm_video_layout, "field 'recommVideoLayout'", AutoLinearLayout.class);
    target.adBottomIv = Utils.findRequiredViewAsType(source, R.id.ad_bottom_iv, "field 'adBottomIv'", ImageView.class);
    // Only the hot sale pager is a plain ViewPager; the restaurant and recommended video pagers
    // must be SuperViewPager in the layout.
    target.hotSaleVp = Utils.findRequiredViewAsType(source, R.id.vp_hot_sale, "field 'hotSaleVp'", ViewPager.class);
    target.restaurantVp = Utils.findRequiredViewAsType(source, R.id.vp_restaurant, "field 'restaurantVp'", SuperViewPager.class);
    target.recommVideoVp = Utils.findRequiredViewAsType(source, R.id.vp_recomm_video, "field 'recommVideoVp'", SuperViewPager.class);
    // Most sections come as a pair of a title layout and a content layout, such as
    // specialOfferTitleLayout and specialOfferLayout, and each one is bound separately.
    target.specialOfferLayout = Utils.findRequiredViewAsType(source, R.id.special_offer_layout, "field 'specialOfferLayout'", AutoLinearLayout.class);
    target.hotSaleTitleLayout = Utils.findRequiredViewAsType(source, R.id.hot_sale_title_layout, "field 'hotSaleTitleLayout'", AutoLinearLayout.class);
    target.restaurantTitleLayout = Utils.findRequiredViewAsType(source, R.id.restaurant_title_layout, "field 'restaurantTitleLayout'", AutoRelativeLayout.class);
    target.specialOfferTitleLayout = Utils.findRequiredViewAsType(source, R.id.special_offer_title_layout, "field 'specialOfferTitleLayout'", AutoRelativeLayout.class);
    target.flashSaleTitleLayout = Utils.findRequiredViewAsType(source, R.id.flash_sale_title_layout, "field 'flashSaleTitleLayout'", AutoRelativeLayout.class);
    target.comboTitleLayout = Utils.findRequiredViewAsType(source, R.id.combo_title_layout, "field 'comboTitleLayout'", AutoRelativeLayout.class);
    target.flashSaleLayout = Utils.findRequiredViewAsType(source, R.id.flash_sale_layout, "field 'flashSaleLayout'", AutoLinearLayout.class);
    target.jobTitleLayout = Utils.findRequiredViewAsType(source, R.id.job_title_layout, "field 'jobTitleLayout'", AutoRelativeLayout.class);
    target.oldShopTitleLayout = Utils.findRequiredViewAsType(source, R.id.old_shop_title_layout, "field 'oldShopTitleLayout'", AutoRelativeLayout.class);
    target.oldShopLayout = Utils.findRequiredViewAsType(source, R.id.old_shop_layout, "field 'oldShopLayout'", AutoLinearLayout.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'jobLayout'", AutoLinearLayout.class);
    target.specialOfferRecycleView = Utils.findRequiredViewAsType(source, R.id.special_offer_recycleview, "field 'specialOfferRecycleView'", RecyclerView.class);
    target.middleBannerLayout = Utils.findRequiredViewAsType(source, R.id.middle_banner_layout, "field 'middleBannerLayout'", AutoLinearLayout.class);
    // A second Banner, read from middle_banner and distinct from mBanner at id_banner.
    target.middleBanner = Utils.findRequiredViewAsType(source, R.id.middle_banner, "field 'middleBanner'", Banner.class);
    target.discoverRecyclerview = Utils.findRequiredViewAsType(source, R.id.discover_recyclerview, "field 'discoverRecyclerview'", RecyclerView.class);
    target.discoverTitleLayout = Utils.findRequiredViewAsType(source, R.id.discover_title_layout, "field 'discoverTitleLayout'", AutoRelativeLayout.class);
    target.discoverLayout = Utils.findRequiredViewAsType(source, R.id.discover_layout, "field 'discoverLayout'", AutoLinearLayout.class);
    target.oldShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.old_shop_rv, "field 'oldShopRecyclerView'", RecyclerView.class);
    target.restaurantVideoLayout = Utils.findRequiredViewAsType(source, R.id.restaurant_video_layout, "field 'restaurantVideoLayout'", AutoRelativeLayout.class);
    target.jobRecyclerView = Utils.findRequiredViewAsType(source, R.id.job_rv, "field 'jobRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeHeaderView target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views, so the target must not use
    // them after unbind.
    target.mBanner = null;
    target.comboRecyclerView = null;
    target.groupBuyRecycleView = null;
    target.combo_layout = null;
    target.restaurantLayout = null;
    target.recommVideoLayout = null;
    target.adBottomIv = null;
    target.hotSaleVp = null;
    target.restaurantVp = null;
    target.recommVideoVp = null;
    target.specialOfferLayout = null;
    target.hotSaleTitleLayout = null;
    target.restaurantTitleLayout = null;
    target.specialOfferTitleLayout = null;
    target.flashSaleTitleLayout = null;
    target.comboTitleLayout = null;
    target.flashSaleLayout = null;
    target.jobTitleLayout = null;
    target.oldShopTitleLayout = null;
    target.oldShopLayout = null;
    target.jobLayout = null;
    target.specialOfferRecycleView = null;
    target.middleBannerLayout = null;
    target.middleBanner = null;
    target.discoverRecyclerview = null;
    target.discoverTitleLayout = null;
    target.discoverLayout = null;
    target.oldShopRecyclerView = null;
    target.restaurantVideoLayout = null;
    target.jobRecyclerView = null;
  }
}
