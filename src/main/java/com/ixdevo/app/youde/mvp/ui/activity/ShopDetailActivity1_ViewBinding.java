/*
 * Looks up the views of a shop detail layout inside a root view and stores each one in a matching
 * field of a ShopDetailActivity1, then clears those fields again on request. The constructor fills
 * the fields in one pass and stops with an exception at the first view that is missing or has the
 * wrong class. unbind sets the same fields to null and drops the activity reference. That
 * reference is the only state kept: unbind needs it to be non-null, so one binding allows one
 * unbind and a second call throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ShopDetailActivity1_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, so it also records whether
   * the binding is still live.
   */
  private ShopDetailActivity1 target;

  @UiThread
  public ShopDetailActivity1_ViewBinding(ShopDetailActivity1 target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity1_ViewBinding(ShopDetailActivity1 target, View source) {
    // Each lookup below searches source by ID and throws an IllegalStateException naming the
    // quoted field when no view has that ID. If a lookup throws, fields assigned before it keep
    // their views.
    this.target = target;

    // Taken as a plain View with no class check, like recommentView further down. Any widget type
    // under this ID is accepted.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // The AsType form also checks the view's class. A layout change that gives an ID to a
    // different widget type fails here instead of at a later cast.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.venderTitleTv = Utils.findRequiredViewAsType(source, R.id.vender_title_tv, "field 'venderTitleTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'ratingBar'", MyBaseRatingBar.class);
    target.starLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_star_level, "field 'starLevelTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.disTv = Utils.findRequiredViewAsType(source, R.id.dis_tv, "field 'disTv'", TextView.class);
    target.venderLableRv = Utils.findRequiredViewAsType(source, R.id.vender_lable_recycleview, "field 'venderLableRv'", RecyclerView.class);
    target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.business_hours_tv, "field 'businessHoursTv'", TextView.class);
    target.arpuTv = Utils.findRequiredViewAsType(source, R.id.arpu_tv, "field 'arpuTv'", TextView.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'recommendRv'", RecyclerView.class);
    target.recommentTitleTv = Utils.findRequiredViewAsType(source, R.id.recomment_title_tv, "field 'recommentTitleTv'", TextView.class);
    target.recommentView = Utils.findRequiredView(source, R.id.recomment_view, "field 'recommentView'");
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", AutoLinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
    target.plusIv = Utils.findRequiredViewAsType(source, R.id.plus_iv, "field 'plusIv'", ImageView.class);
    target.plusBuyLayout = Utils.findRequiredViewAsType(source, R.id.plus_buy_layout, "field 'plusBuyLayout'", AutoLinearLayout.class);
    target.buyTv1 = Utils.findRequiredViewAsType(source, R.id.id_button_submit1, "field 'buyTv1'", TextView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'buyTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTv'", TextView.class);
    target.goToTv = Utils.findRequiredViewAsType(source, R.id.go_to_tv, "field 'goToTv'", TextView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phoneIv'", ImageView.class);
    target.moerCommentTv = Utils.findRequiredViewAsType(source, R.id.moer_comment_tv, "field 'moerCommentTv'", TextView.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", AutoRelativeLayout.class);
    target.toolberLayout = Utils.findRequiredViewAsType(source, R.id.toolber_layout, "field 'toolberLayout'", AutoRelativeLayout.class);
    // likeIv1 and likeIv, and the shareIv and backLayout pairs below, come from distinct IDs, so
    // the layout must contain both copies of each.
    target.likeIv1 = Utils.findRequiredViewAsType(source, R.id.like_iv1, "field 'likeIv1'", ImageView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.shareIv1 = Utils.findRequiredViewAsType(source, R.id.share_iv1, "field 'shareIv1'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", AutoRelativeLayout.class);
    target.backLayout1 = Utils.findRequiredViewAsType(source, R.id.back_layout1, "field 'backLayout1'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before any view is nulled, so a repeat call
    // hits the null check and throws instead of running twice.
    ShopDetailActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets views such as the WebView and banner be released while the
    // activity object lives on. This list must name the same fields the constructor assigns, or a
    // view stays referenced.
    target.view = null;
    target.mBanner = null;
    target.venderTitleTv = null;
    target.ratingBar = null;
    target.starLevelTv = null;
    target.addressTv = null;
    target.disTv = null;
    target.venderLableRv = null;
    target.businessHoursTv = null;
    target.arpuTv = null;
    target.recommendRv = null;
    target.recommentTitleTv = null;
    target.recommentView = null;
    target.commentRv = null;
    target.commentLayout = null;
    target.mWebView = null;
    target.plusIv = null;
    target.plusBuyLayout = null;
    target.buyTv1 = null;
    target.buyTv = null;
    target.discountPriceTv = null;
    target.goToTv = null;
    target.phoneIv = null;
    target.moerCommentTv = null;
    target.customScrollView = null;
    target.titleLayout = null;
    target.toolberLayout = null;
    target.likeIv1 = null;
    target.likeIv = null;
    target.shareIv1 = null;
    target.shareIv = null;
    target.backLayout = null;
    target.backLayout1 = null;
  }
}
