/*
 * Connects each view field of GoodDetailActivity to the matching id in its layout and releases
 * those views again on unbind. The two-argument constructor resolves every id under the given
 * root, casting where a concrete class is named, and writes the results straight into the
 * activity's fields. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the stored target first and then nulls each field, so each instance supports one bind
 * followed by one unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
import com.zhy.autolayout.AutoRelativeLayout;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. A null value is how unbind detects a repeated call.
   */
  private GoodDetailActivity target;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Looks up views from the top of the activity window, so setContentView must already have run
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target, View source) {
    this.target = target;

    // Plain findRequiredView skips the type check, so view, spanView, the three hide*Point views
    // and hideTitleLine can be any View. The other lookups throw IllegalStateException on a wrong
    // class as well as on a missing id.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    // goodIconIv must be a RoundImageView from the app's own view package; an ordinary ImageView
    // under iv_good_icon fails the cast.
    target.goodIconIv = Utils.findRequiredViewAsType(source, R.id.iv_good_icon, "field 'goodIconIv'", RoundImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'goodNameTv'", TextView.class);
    target.selesTv = Utils.findRequiredViewAsType(source, R.id.seles_tv, "field 'selesTv'", TextView.class);
    target.disPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_dis_price, "field 'disPriceTv'", TextView.class);
    // price_tv reads R.id.price_tv, while priceTv at the end reads R.id.tv_price. The similar
    // names point to two separate views, and both ids must be present in the layout.
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.goodVenderNameTv = Utils.findRequiredViewAsType(source, R.id.tv_good_vender_name, "field 'goodVenderNameTv'", TextView.class);
    target.goodAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_good_adderss, "field 'goodAddressTv'", TextView.class);
    // Uses the com.tencent.smtt.sdk WebView class, so the layout must declare that class under
    // id_common_webview.
    target.webView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'webView'", WebView.class);
    // shopRatingBar and goodRatingbar are both MyBaseRatingBar but come from shop_ratingbar and
    // good_ratingbar. Each has its own level text view bound right after it.
    target.shopRatingBar = Utils.findRequiredViewAsType(source, R.id.shop_ratingbar, "field 'shopRatingBar'", MyBaseRatingBar.class);
    target.shopLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'shopLevelTv'", TextView.class);
    target.shopAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_area, "field 'shopAreaTv'", TextView.class);
    target.serviceLabelRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_service_label_recycle, "field 'serviceLabelRecycleView'", RecyclerView.class);
    target.shopIconIv = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'shopIconIv'", ImageView.class);
    target.shopImageCountTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_image_count, "field 'shopImageCountTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameTv'", TextView.class);
    target.goodRatingbar = Utils.findRequiredViewAsType(source, R.id.good_ratingbar, "field 'goodRatingbar'", MyBaseRatingBar.class);
    target.goodLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_good_level, "field 'goodLevelTv'", TextView.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRecycleView'", RecyclerView.class);
    // The scroll container, the tab row and the hide* title groups below all use separate ids.
    // hideGoodDetalLayout, hideShopDetalLayout and hideCommentLayout each have their own Tv and
    // Point views bound further down.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'scrollView'", CustomScrollView.class);
    target.goodDateilTitleLayout = Utils.findRequiredViewAsType(source, R.id.good_dateil_title_layout, "field 'goodDateilTitleLayout'", AutoLinearLayout.class);
    target.shopDateilTitleLayout = Utils.findRequiredViewAsType(source, R.id.shop_dateil_title_layout, "field 'shopDateilTitleLayout'", AutoLinearLayout.class);
    target.comment1TitleLayout = Utils.findRequiredViewAsType(source, R.id.comment1_title_layout, "field 'comment1TitleLayout'", AutoLinearLayout.class);
    target.hideGoodDetalLayout = Utils.findRequiredViewAsType(source, R.id.hide_good_detal_layout, "field 'hideGoodDetalLayout'", AutoLinearLayout.class);
    target.hideShopDetalLayout = Utils.findRequiredViewAsType(source, R.id.hide_shop_detal_layout, "field 'hideShopDetalLayout'", AutoLinearLayout.class);
    target.hideCommentLayout = Utils.findRequiredViewAsType(source, R.id.hide_comment_layout, "field 'hideCommentLayout'", AutoLinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", AutoRelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", AutoLinearLayout.class);
    target.spanView = Utils.findRequiredView(source, R.id.span_view, "field 'spanView'");
    target.shopDetailLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_layout, "field 'shopDetailLayout'", AutoLinearLayout.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", AutoRelativeLayout.class);
    target.hideTitleLayout = Utils.findRequiredViewAsType(source, R.id.hide_title_layout, "field 'hideTitleLayout'", AutoLinearLayout.class);
    target.hideGoodDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_good_detal, "field 'hideGoodDetailTv'", TextView.class);
    target.hideGoodDetailPoint = Utils.findRequiredView(source, R.id.point_hide_good_detal, "field 'hideGoodDetailPoint'");
    target.hideShopDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_shop_detal, "field 'hideShopDetailTv'", TextView.class);
    target.hideShopDetailPoint = Utils.findRequiredView(source, R.id.point_hide_shop_detal, "field 'hideShopDetailPoint'");
    target.hideCommontTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_comment, "field 'hideCommontTv'", TextView.class);
    target.hideCommontPoint = Utils.findRequiredView(source, R.id.point_hide_comment, "field 'hideCommontPoint'");
    target.hideTitleLine = Utils.findRequiredView(source, R.id.hide_title_line, "field 'hideTitleLine'");
    target.topShopNameLayout = Utils.findRequiredViewAsType(source, R.id.top_shop_name_layout, "field 'topShopNameLayout'", AutoLinearLayout.class);
    target.topAddressLayout = Utils.findRequiredViewAsType(source, R.id.top_address_layout, "field 'topAddressLayout'", AutoLinearLayout.class);
    target.shopAddressLayout = Utils.findRequiredViewAsType(source, R.id.shop_address_layout, "field 'shopAddressLayout'", AutoLinearLayout.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'phoneIv'", ImageView.class);
    // buttonSubmit is typed as TextView, so any TextView subclass under id_button_submit passes
    // the cast.
    target.buttonSubmit = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'buttonSubmit'", TextView.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'noCommentTv'", TextView.class);
    target.reviewTv = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'reviewTv'", TextView.class);
    target.teseTv = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'teseTv'", TextView.class);
    // discountPriceTv and priceTv use tv_discount_price and tv_price. These are the same ids that
    // GoodDetailActivity1's binding uses for discountPriceTv1 and priceTv1.
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the field loop, so the binding object no longer holds the
    // activity once unbind starts.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order. Keep the two lists matched
    // when a binding is added or removed.
    target.view = null;
    target.mToolbar = null;
    target.mBanner = null;
    target.goodIconIv = null;
    target.goodNameTv = null;
    target.selesTv = null;
    target.disPriceTv = null;
    target.price_tv = null;
    target.goodVenderNameTv = null;
    target.goodAddressTv = null;
    target.webView = null;
    target.shopRatingBar = null;
    target.shopLevelTv = null;
    target.shopAreaTv = null;
    target.serviceLabelRecycleView = null;
    target.shopIconIv = null;
    target.shopImageCountTv = null;
    target.shopNameTv = null;
    target.goodRatingbar = null;
    target.goodLevelTv = null;
    target.commentRecycleView = null;
    target.scrollView = null;
    target.goodDateilTitleLayout = null;
    target.shopDateilTitleLayout = null;
    target.comment1TitleLayout = null;
    target.hideGoodDetalLayout = null;
    target.hideShopDetalLayout = null;
    target.hideCommentLayout = null;
    target.topLayout = null;
    target.tabLayout = null;
    target.spanView = null;
    target.shopDetailLayout = null;
    target.commentTitleLayout = null;
    target.hideTitleLayout = null;
    target.hideGoodDetailTv = null;
    target.hideGoodDetailPoint = null;
    target.hideShopDetailTv = null;
    target.hideShopDetailPoint = null;
    target.hideCommontTv = null;
    target.hideCommontPoint = null;
    target.hideTitleLine = null;
    target.topShopNameLayout = null;
    target.topAddressLayout = null;
    target.shopAddressLayout = null;
    target.phoneIv = null;
    target.buttonSubmit = null;
    target.noCommentTv = null;
    target.reviewTv = null;
    target.teseTv = null;
    target.discountPriceTv = null;
    target.priceTv = null;
  }
}
