/*
 * Connects each view field of GoodDetailActivity1 to its view in the layout, and later releases
 * those views. The two-argument constructor looks up every id under the given root and stores each
 * result in the activity's fields. The one-argument constructor uses the window's decor view as
 * that root, so it must run after the activity's content view is set. unbind clears the held
 * target and nulls each field, and it may be called only once per instance.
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

public class GoodDetailActivity1_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind clears it, so null
   * means the bindings were already released.
   */
  private GoodDetailActivity1 target;

  @UiThread
  public GoodDetailActivity1_ViewBinding(GoodDetailActivity1 target) {
    // The decor view is the top of the activity window, so the search covers every id in the
    // content view. If this runs before setContentView, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity1_ViewBinding(GoodDetailActivity1 target, View source) {
    // Stored first so that unbind can reach the same activity. If a lookup below throws, the
    // fields bound before it stay set.
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is missing under source, and the
    // quoted field description goes into the message. view and recommentView stay plain View. The
    // other lookups also cast, and they throw if the view is not of the named class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTv1 = Utils.findRequiredViewAsType(source, R.id.title_tv1, "field 'titleTv1'", TextView.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", AutoRelativeLayout.class);
    target.toolberLayout = Utils.findRequiredViewAsType(source, R.id.toolber_layout, "field 'toolberLayout'", AutoRelativeLayout.class);
    target.likeIv1 = Utils.findRequiredViewAsType(source, R.id.like_iv1, "field 'likeIv1'", ImageView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.shareIv1 = Utils.findRequiredViewAsType(source, R.id.share_iv1, "field 'shareIv1'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", AutoRelativeLayout.class);
    target.backLayout1 = Utils.findRequiredViewAsType(source, R.id.back_layout1, "field 'backLayout1'", AutoRelativeLayout.class);
    // discountPriceTv and priceTv read discount_price_tv and price_tv. discountPriceTv1 and
    // priceTv1, further down, read tv_discount_price and tv_price. These are four distinct ids, so
    // the layout must keep all of them.
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'discountPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.plusPriceTv = Utils.findRequiredViewAsType(source, R.id.plus_price_tv, "field 'plusPriceTv'", TextView.class);
    target.saleCountTv = Utils.findRequiredViewAsType(source, R.id.sale_count_tv, "field 'saleCountTv'", TextView.class);
    target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    target.goodTypeTv = Utils.findRequiredViewAsType(source, R.id.good_type_tv, "field 'goodTypeTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'ratingbar'", MyBaseRatingBar.class);
    target.starLevel = Utils.findRequiredViewAsType(source, R.id.tv_star_level, "field 'starLevel'", TextView.class);
    // This WebView is the class from com.tencent.smtt.sdk, not android.webkit.WebView. The view
    // under this id must be of that class for the cast to pass.
    target.webView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'webView'", WebView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.venderIconIv = Utils.findRequiredViewAsType(source, R.id.vender_icon_iv, "field 'venderIconIv'", ImageView.class);
    target.venderNameTv = Utils.findRequiredViewAsType(source, R.id.vender_name_tv, "field 'venderNameTv'", TextView.class);
    target.shopAreaTv = Utils.findRequiredViewAsType(source, R.id.shop_area_tv, "field 'shopAreaTv'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", AutoLinearLayout.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'recommendRv'", RecyclerView.class);
    target.recommentView = Utils.findRequiredView(source, R.id.recomment_view, "field 'recommentView'");
    target.recommentTitleTv = Utils.findRequiredViewAsType(source, R.id.recomment_title_tv, "field 'recommentTitleTv'", TextView.class);
    target.venderLayout = Utils.findRequiredViewAsType(source, R.id.vender_layout, "field 'venderLayout'", AutoRelativeLayout.class);
    target.locLayout = Utils.findRequiredViewAsType(source, R.id.loc_layout, "field 'locLayout'", AutoLinearLayout.class);
    target.discountPriceTv1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTv1'", TextView.class);
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv1'", TextView.class);
    // buyTv is bound to the submit id and typed as TextView, so any TextView subclass under that
    // id also passes the check.
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'buyTv'", TextView.class);
    target.plusLayout = Utils.findRequiredViewAsType(source, R.id.plus_layout, "field 'plusLayout'", AutoRelativeLayout.class);
    target.moerCommentTv = Utils.findRequiredViewAsType(source, R.id.moer_comment_tv, "field 'moerCommentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity1 target = this.target;
    // A second unbind on the same instance fails here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the activity, even though
    // the local copy is still used below.
    this.target = null;

    // Each field set in the constructor is nulled here. A field added to the constructor needs a
    // matching line in this list, or the activity keeps that view reference.
    target.view = null;
    target.titleTv = null;
    target.titleTv1 = null;
    target.customScrollView = null;
    target.titleLayout = null;
    target.toolberLayout = null;
    target.likeIv1 = null;
    target.likeIv = null;
    target.shareIv1 = null;
    target.shareIv = null;
    target.backLayout = null;
    target.backLayout1 = null;
    target.discountPriceTv = null;
    target.priceTv = null;
    target.plusPriceTv = null;
    target.saleCountTv = null;
    target.goodTitleTv = null;
    target.goodTypeTv = null;
    target.ratingbar = null;
    target.starLevel = null;
    target.webView = null;
    target.mBanner = null;
    target.venderIconIv = null;
    target.venderNameTv = null;
    target.shopAreaTv = null;
    target.commentRv = null;
    target.commentLayout = null;
    target.recommendRv = null;
    target.recommentView = null;
    target.recommentTitleTv = null;
    target.venderLayout = null;
    target.locLayout = null;
    target.discountPriceTv1 = null;
    target.priceTv1 = null;
    target.buyTv = null;
    target.plusLayout = null;
    target.moerCommentTv = null;
  }
}
