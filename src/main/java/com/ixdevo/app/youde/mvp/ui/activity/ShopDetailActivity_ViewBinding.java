/*
 * Binds the views of a shop detail layout to fields of a ShopDetailActivity and later releases
 * them. The constructor searches a root view by ID and assigns each result to its field. It stops
 * with an exception at the first view that is missing or has the wrong class. unbind sets the same
 * fields to null and forgets the activity. Along with the banner, toolbar and lists, it binds a
 * group of hide-prefixed layouts, labels and point views. Several field names match ones in
 * ShopDetailActivity1_ViewBinding but are looked up under different IDs, so the two binders need
 * different layouts.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is non-null from construction until unbind, which clears it
   * and so marks the binding as finished.
   */
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run. If not, the
    // first required lookup finds no view and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    // Every lookup below is required: an absent ID throws an IllegalStateException with the quoted
    // field name, and the AsType calls also throw when the found view has another class.
    this.target = target;

    // view and the three point views are taken as plain View with no class check, so any widget
    // under those IDs is accepted.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBarLayout'", AutoLinearLayout.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameTv'", TextView.class);
    target.baseRatingBar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'baseRatingBar'", MyBaseRatingBar.class);
    target.starLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_star_level, "field 'starLevelTv'", TextView.class);
    // arpuTv comes from the id_common_text1 ID here, while ShopDetailActivity1_ViewBinding reads
    // arpu_tv. The same holds for addressTv, phoneIv and businessHoursTv, whose IDs also differ
    // between the two binders.
    target.arpuTv = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'arpuTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.activityRecycleview = Utils.findRequiredViewAsType(source, R.id.activity_recycleview, "field 'activityRecycleview'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRecycleView'", RecyclerView.class);
    target.goodsReycleview = Utils.findRequiredViewAsType(source, R.id.goods1_recycleview, "field 'goodsReycleview'", RecyclerView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'phoneIv'", ImageView.class);
    target.navlayout = Utils.findRequiredViewAsType(source, R.id.layout_nav, "field 'navlayout'", LinearLayout.class);
    target.reviewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'reviewCountTv'", TextView.class);
    // The two right-hand toolbar images use separate IDs, and each must be present.
    target.toolbar_rightimage = Utils.findRequiredViewAsType(source, R.id.toolbar_rightimage, "field 'toolbar_rightimage'", ImageView.class);
    target.toolbar_rightimage1 = Utils.findRequiredViewAsType(source, R.id.toolbar_rightimage1, "field 'toolbar_rightimage1'", ImageView.class);
    // The view must be a RoundImageView. A plain ImageView under this ID makes the lookup throw.
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'shopIcon'", RoundImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", AutoLinearLayout.class);
    target.shopInfoLayout = Utils.findRequiredViewAsType(source, R.id.shop_info_layout, "field 'shopInfoLayout'", AutoLinearLayout.class);
    // Each hide-prefixed layout is bound apart from its counterpart, such as recommendLayout or
    // reviewsLayout, so the layout must hold both views of every pair.
    target.hideRecommendLayout = Utils.findRequiredViewAsType(source, R.id.hide_recommend_layout, "field 'hideRecommendLayout'", AutoLinearLayout.class);
    target.hideCommentLayout = Utils.findRequiredViewAsType(source, R.id.hide_comment_layout, "field 'hideCommentLayout'", AutoLinearLayout.class);
    target.hideShopInfoLayout = Utils.findRequiredViewAsType(source, R.id.hide_shop_info_layout, "field 'hideShopInfoLayout'", AutoLinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'businessHoursTv'", TextView.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'noCommentTv'", TextView.class);
    target.hideTitleLayout = Utils.findRequiredViewAsType(source, R.id.hide_title_layout, "field 'hideTitleLayout'", AutoLinearLayout.class);
    target.hideRecommendTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_recommend, "field 'hideRecommendTv'", TextView.class);
    // The point views come between their labels in the lookup order. A missing ID stops binding
    // there, leaving every field after it unset.
    target.pointHideRecommend = Utils.findRequiredView(source, R.id.point_hide_recommend, "field 'pointHideRecommend'");
    target.hideCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_comment, "field 'hideCommentTv'", TextView.class);
    target.pointHideComment = Utils.findRequiredView(source, R.id.point_hide_comment, "field 'pointHideComment'");
    target.hideShopinfoTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_shop_info, "field 'hideShopinfoTv'", TextView.class);
    target.pointHideShopInfo = Utils.findRequiredView(source, R.id.point_hide_shop_info, "field 'pointHideShopInfo'");
    target.headlayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headlayout'", AutoLinearLayout.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_Layout, "field 'recommendLayout'", AutoLinearLayout.class);
    target.reviewsLayout = Utils.findRequiredViewAsType(source, R.id.reviews_layout, "field 'reviewsLayout'", AutoLinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", AutoLinearLayout.class);
    target.shopDetailLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_layout, "field 'shopDetailLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy and clears the field first. A second unbind then sees null and throws,
    // rather than nulling fields that are already cleared.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set to null, which releases the activity's hold on
    // the views, including the WebView and banner. A field added to the constructor must also be
    // cleared here, or its view stays referenced after unbind.
    target.view = null;
    target.mToolbar = null;
    target.topBarLayout = null;
    target.customScrollView = null;
    target.shopNameTv = null;
    target.baseRatingBar = null;
    target.starLevelTv = null;
    target.arpuTv = null;
    target.addressTv = null;
    target.activityRecycleview = null;
    target.mWebView = null;
    target.commentRecycleView = null;
    target.goodsReycleview = null;
    target.phoneIv = null;
    target.navlayout = null;
    target.reviewCountTv = null;
    target.toolbar_rightimage = null;
    target.toolbar_rightimage1 = null;
    target.shopIcon = null;
    target.tv_submit = null;
    target.commentLayout = null;
    target.shopInfoLayout = null;
    target.hideRecommendLayout = null;
    target.hideCommentLayout = null;
    target.hideShopInfoLayout = null;
    target.mBanner = null;
    target.tvImageCount = null;
    target.businessHoursTv = null;
    target.noCommentTv = null;
    target.hideTitleLayout = null;
    target.hideRecommendTv = null;
    target.pointHideRecommend = null;
    target.hideCommentTv = null;
    target.pointHideComment = null;
    target.hideShopinfoTv = null;
    target.pointHideShopInfo = null;
    target.headlayout = null;
    target.recommendLayout = null;
    target.reviewsLayout = null;
    target.tabLayout = null;
    target.shopDetailLayout = null;
  }
}
