/*
 * Binds 54 view fields of GroupBuyDetailActivity to views found by id, and sets the same fields
 * back to null in unbind. Construction runs the lookups top to bottom. Each lookup goes through
 * ButterKnife's Utils, which throws IllegalStateException when an id is absent or the view is not
 * of the requested class. If that happens, the fields bound before the failing line stay set and
 * the rest stay null. The constructor and unbind list the fields in the same order, so adding or
 * removing a binding means editing both places.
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
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
  private GroupBuyDetailActivity target;

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // activity's window, including the toolbar area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target, View source) {
    // The target is kept so that unbind can null the same fields later; until then the binding
    // holds a reference to the activity.
    this.target = target;

    // findRequiredView returns a plain View with no cast; only the typed variant below checks the
    // class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRecycleView'", RecyclerView.class);
    target.serviceLabelRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_service_label_recycle, "field 'serviceLabelRecycleView'", RecyclerView.class);
    // The field is typed CustomScrollView while its id is view_hover, so the layout must declare
    // that custom class for this id or the cast check throws.
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.disPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_dis_price, "field 'disPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'goodNameTv'", TextView.class);
    // Both rating fields expect the app's MyBaseRatingBar rather than a platform RatingBar, so the
    // layout must use that class for good_rating and shop_ratingbar.
    target.goodRating = Utils.findRequiredViewAsType(source, R.id.good_rating, "field 'goodRating'", MyBaseRatingBar.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'salesTv'", TextView.class);
    // The expected class is the Tencent smtt WebView, not android.webkit.WebView; a layout that
    // declares the platform WebView under id_common_webview fails this check.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
    target.shopIconIv = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'shopIconIv'", ImageView.class);
    target.shopImageCountTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_image_count, "field 'shopImageCountTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopNameTv'", TextView.class);
    target.shopRatingBar = Utils.findRequiredViewAsType(source, R.id.shop_ratingbar, "field 'shopRatingBar'", MyBaseRatingBar.class);
    target.shopLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'shopLevelTv'", TextView.class);
    target.shopAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_area, "field 'shopAreaTv'", TextView.class);
    // Two separate image views sit on the toolbar's right side, and both ids must exist even if
    // one is hidden at run time.
    target.toolbar_rightimage = Utils.findRequiredViewAsType(source, R.id.toolbar_rightimage, "field 'toolbar_rightimage'", ImageView.class);
    target.toolbar_rightimage1 = Utils.findRequiredViewAsType(source, R.id.toolbar_rightimage1, "field 'toolbar_rightimage1'", ImageView.class);
    // The layout ids here are spelled dateil and detal, and the field names keep those spellings;
    // any rename must match R.id exactly.
    target.goodDateilTitleLayout = Utils.findRequiredViewAsType(source, R.id.good_dateil_title_layout, "field 'goodDateilTitleLayout'", AutoLinearLayout.class);
    target.shopDateilTitleLayout = Utils.findRequiredViewAsType(source, R.id.shop_dateil_title_layout, "field 'shopDateilTitleLayout'", AutoLinearLayout.class);
    target.comment1TitleLayout = Utils.findRequiredViewAsType(source, R.id.comment1_title_layout, "field 'comment1TitleLayout'", AutoLinearLayout.class);
    target.hideGoodDetalLayout = Utils.findRequiredViewAsType(source, R.id.hide_good_detal_layout, "field 'hideGoodDetalLayout'", AutoLinearLayout.class);
    target.hideShopDetalLayout = Utils.findRequiredViewAsType(source, R.id.hide_shop_detal_layout, "field 'hideShopDetalLayout'", AutoLinearLayout.class);
    target.hideCommentLayout = Utils.findRequiredViewAsType(source, R.id.hide_comment_layout, "field 'hideCommentLayout'", AutoLinearLayout.class);
    target.hideTitleLayout = Utils.findRequiredViewAsType(source, R.id.hide_title_layout, "field 'hideTitleLayout'", AutoLinearLayout.class);
    target.hideGoodDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_good_detal, "field 'hideGoodDetailTv'", TextView.class);
    // Each point_hide_* id is bound as an untyped View, so these three may be any view class in
    // the layout, unlike the TextView fields beside them.
    target.hideGoodDetailPoint = Utils.findRequiredView(source, R.id.point_hide_good_detal, "field 'hideGoodDetailPoint'");
    target.hideShopDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_shop_detal, "field 'hideShopDetailTv'", TextView.class);
    target.hideShopDetailPoint = Utils.findRequiredView(source, R.id.point_hide_shop_detal, "field 'hideShopDetailPoint'");
    target.hideCommontTv = Utils.findRequiredViewAsType(source, R.id.tv_hide_comment, "field 'hideCommontTv'", TextView.class);
    target.hideCommontPoint = Utils.findRequiredView(source, R.id.point_hide_comment, "field 'hideCommontPoint'");
    target.goodDateilLayout = Utils.findRequiredViewAsType(source, R.id.good_dateil_layout, "field 'goodDateilLayout'", AutoLinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", AutoLinearLayout.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", AutoLinearLayout.class);
    target.shopDetailLayout = Utils.findRequiredViewAsType(source, R.id.shop_detail_layout, "field 'shopDetailLayout'", AutoLinearLayout.class);
    // spanView is also untyped and only needs to exist under span_view.
    target.spanView = Utils.findRequiredView(source, R.id.span_view, "field 'spanView'");
    // This is the only AutoRelativeLayout binding; the other layout containers are checked as
    // AutoLinearLayout.
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", AutoRelativeLayout.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hourTv'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'secondTv'", TextView.class);
    target.hourPointTv = Utils.findRequiredViewAsType(source, R.id.tv_hour_point, "field 'hourPointTv'", TextView.class);
    target.minPointTv = Utils.findRequiredViewAsType(source, R.id.tv_min_point, "field 'minPointTv'", TextView.class);
    // mSubmitButton is checked as a TextView, so id_button_submit may be a TextView or any
    // subclass of it, including a Button.
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.shopAddressLayout = Utils.findRequiredViewAsType(source, R.id.shop_address_layout, "field 'shopAddressLayout'", AutoLinearLayout.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'phoneIv'", ImageView.class);
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBarLayout'", AutoLinearLayout.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'noCommentTv'", TextView.class);
    target.reviewTv = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'reviewTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTv'", TextView.class);
    target.priceBottomTv = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'priceBottomTv'", TextView.class);
    // This is the last lookup; once it passes, every field listed above is non-null.
    target.lineTitleView = Utils.findRequiredView(source, R.id.line_title_view, "field 'lineTitleView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the fields can still be cleared after this.target has
    // been reset.
    GroupBuyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means any later unbind call hits the check above and
    // throws instead of running twice.
    this.target = null;

    // Nulling every bound view drops the activity's references to its view tree; a field missed
    // here would stay set after unbind.
    target.view = null;
    target.mToolbar = null;
    target.mBanner = null;
    target.commentRecycleView = null;
    target.serviceLabelRecycleView = null;
    target.customScrollView = null;
    target.disPriceTv = null;
    target.priceTv = null;
    target.goodNameTv = null;
    target.goodRating = null;
    target.tv_star = null;
    target.salesTv = null;
    target.mWebView = null;
    target.shopIconIv = null;
    target.shopImageCountTv = null;
    target.shopNameTv = null;
    target.shopRatingBar = null;
    target.shopLevelTv = null;
    target.shopAreaTv = null;
    target.toolbar_rightimage = null;
    target.toolbar_rightimage1 = null;
    target.goodDateilTitleLayout = null;
    target.shopDateilTitleLayout = null;
    target.comment1TitleLayout = null;
    target.hideGoodDetalLayout = null;
    target.hideShopDetalLayout = null;
    target.hideCommentLayout = null;
    target.hideTitleLayout = null;
    target.hideGoodDetailTv = null;
    target.hideGoodDetailPoint = null;
    target.hideShopDetailTv = null;
    target.hideShopDetailPoint = null;
    target.hideCommontTv = null;
    target.hideCommontPoint = null;
    target.goodDateilLayout = null;
    target.tabLayout = null;
    target.ruleLayout = null;
    target.shopDetailLayout = null;
    target.spanView = null;
    target.commentTitleLayout = null;
    target.hourTv = null;
    target.tvMin = null;
    target.secondTv = null;
    target.hourPointTv = null;
    target.minPointTv = null;
    target.mSubmitButton = null;
    target.shopAddressLayout = null;
    target.phoneIv = null;
    target.topBarLayout = null;
    target.noCommentTv = null;
    target.reviewTv = null;
    target.discountPriceTv = null;
    target.priceBottomTv = null;
    // The list ends with lineTitleView, matching the last lookup in the constructor.
    target.lineTitleView = null;
  }
}
