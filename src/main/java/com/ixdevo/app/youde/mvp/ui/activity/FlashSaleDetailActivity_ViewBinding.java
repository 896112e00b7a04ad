/*
 * Binds each view that FlashSaleDetailActivity declares for injection. The constructor resolves
 * each id under the given root, casts the view to the field's declared type and stores it in the
 * activity, and unbind sets the same fields back to null. The one-argument constructor uses the
 * window's decor view as root, so it has to run after the activity's content view is set. A
 * missing id or a mismatched view type stops binding at that field with an exception naming it, so
 * the layout and this field list must change together.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class FlashSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is how a repeated unbind is
   * detected.
   */
  private FlashSaleDetailActivity target;

  @UiThread
  public FlashSaleDetailActivity_ViewBinding(FlashSaleDetailActivity target) {
    // Delegates with the decor view, so every id is searched in the whole window rather than one
    // subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashSaleDetailActivity_ViewBinding(FlashSaleDetailActivity target, View source) {
    // Stored before any lookup so that unbind can later reach the same activity.
    this.target = target;

    // The third argument of each lookup is the field description put into the exception message
    // when the view is absent or of another type. view needs no cast because its field is a plain
    // View.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // Both title_tv and title_tv1 must be present, as must each of the paired like, share and back
    // ids below.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTv1 = Utils.findRequiredViewAsType(source, R.id.title_tv1, "field 'titleTv1'", TextView.class);
    // The view with id view_hover must be a CustomScrollView; a plain ScrollView at that id fails
    // the type check.
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", AutoRelativeLayout.class);
    target.toolberLayout = Utils.findRequiredViewAsType(source, R.id.toolber_layout, "field 'toolberLayout'", AutoRelativeLayout.class);
    target.likeIv1 = Utils.findRequiredViewAsType(source, R.id.like_iv1, "field 'likeIv1'", ImageView.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.shareIv1 = Utils.findRequiredViewAsType(source, R.id.share_iv1, "field 'shareIv1'", ImageView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", AutoRelativeLayout.class);
    target.backLayout1 = Utils.findRequiredViewAsType(source, R.id.back_layout1, "field 'backLayout1'", AutoRelativeLayout.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'discountPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    // id_ratingbar must hold a MyBaseRatingBar, not a platform RatingBar.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'ratingbar'", MyBaseRatingBar.class);
    target.starLevel = Utils.findRequiredViewAsType(source, R.id.tv_star_level, "field 'starLevel'", TextView.class);
    // The cast is to com.tencent.smtt.sdk.WebView, so the element at id_common_webview must be
    // that class, not android.webkit.WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'webView'", WebView.class);
    // id_banner must be a com.youth.banner Banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.venderIconIv = Utils.findRequiredViewAsType(source, R.id.vender_icon_iv, "field 'venderIconIv'", ImageView.class);
    target.venderNameTv = Utils.findRequiredViewAsType(source, R.id.vender_name_tv, "field 'venderNameTv'", TextView.class);
    target.shopAreaTv = Utils.findRequiredViewAsType(source, R.id.shop_area_tv, "field 'shopAreaTv'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", AutoLinearLayout.class);
    // recommendRv takes the RecyclerView with id good_rv.
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.good_rv, "field 'recommendRv'", RecyclerView.class);
    // recommentView is a plain View, so any view type at recomment_view is accepted.
    target.recommentView = Utils.findRequiredView(source, R.id.recomment_view, "field 'recommentView'");
    target.recommentTitleTv = Utils.findRequiredViewAsType(source, R.id.recomment_title_tv, "field 'recommentTitleTv'", TextView.class);
    target.venderLayout = Utils.findRequiredViewAsType(source, R.id.vender_layout, "field 'venderLayout'", AutoRelativeLayout.class);
    target.locLayout = Utils.findRequiredViewAsType(source, R.id.loc_layout, "field 'locLayout'", AutoLinearLayout.class);
    // tv_discount_price and tv_price are separate views from discount_price_tv and price_tv, so
    // the layout holds two sets of price text views.
    target.discountPriceTv1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTv1'", TextView.class);
    target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv1'", TextView.class);
    // buyTv takes the TextView with id id_button_submit.
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'buyTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.groupCountTv = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'groupCountTv'", TextView.class);
    target.moerCommentTv = Utils.findRequiredViewAsType(source, R.id.moer_comment_tv, "field 'moerCommentTv'", TextView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hourTv'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'secondTv'", TextView.class);
    // minPointTv receives the view with id tv_hour_point and hourPointTv the one with
    // tv_min_point; code using these fields must go by these ids.
    target.minPointTv = Utils.findRequiredViewAsType(source, R.id.tv_hour_point, "field 'minPointTv'", TextView.class);
    target.hourPointTv = Utils.findRequiredViewAsType(source, R.id.tv_min_point, "field 'hourPointTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleDetailActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call sees the bindings as gone.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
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
    target.goodTitleTv = null;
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
    target.progressBar = null;
    target.groupCountTv = null;
    target.moerCommentTv = null;
    target.hourTv = null;
    target.tvMin = null;
    target.secondTv = null;
    target.minPointTv = null;
    target.hourPointTv = null;
  }
}
