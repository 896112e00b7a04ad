/*
 * Binds the views of the group-meal order detail screen to fields of
 * PackAndGroupOrderDetailActivity, and later clears them. The one-argument constructor passes the
 * window's decor view as the search root to the two-argument constructor. That constructor
 * resolves each id through Butter Knife's Utils and writes the result into the activity field of
 * the same name. unbind clears the stored target first and then nulls every field the constructor
 * set, so a second call fails instead of running again.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.tencent.smtt.sdk.WebView;

public class PackAndGroupOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings are already cleared,
   * which unbind checks before doing anything.
   */
  private PackAndGroupOrderDetailActivity target;

  @UiThread
  public PackAndGroupOrderDetailActivity_ViewBinding(PackAndGroupOrderDetailActivity target) {
    // The decor view covers the whole window, so every id below is searched across the full
    // layout, including the toolbar area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackAndGroupOrderDetailActivity_ViewBinding(PackAndGroupOrderDetailActivity target,
      View source) {
    // The target is stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // findRequiredView returns a plain View with no cast. The quoted field name appears in the
    // exception that Utils throws when the id is not in the layout.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // findRequiredViewAsType also casts to the given class, so the layout must declare a view of
    // that type under this id or binding fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.goodIcon = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'goodIcon'", RoundImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The expected class is the com.tencent.smtt.sdk WebView, not the platform one, so the layout
    // element must be of that type.
    target.info_webview = Utils.findRequiredViewAsType(source, R.id.info_webview, "field 'info_webview'", WebView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_sales_count = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'tv_sales_count'", TextView.class);
    target.tv_consumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tv_consumption'", TextView.class);
    target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
    target.ticket_recycleview = Utils.findRequiredViewAsType(source, R.id.ticket_recycleview, "field 'ticket_recycleview'", RecyclerView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'layout1'", LinearLayout.class);
    target.id_button_submit1 = Utils.findRequiredViewAsType(source, R.id.id_button_submit1, "field 'id_button_submit1'", TextView.class);
    target.serviceLabelRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_service_label_recycle, "field 'serviceLabelRecycleView'", RecyclerView.class);
    target.id_common_layout3 = Utils.findRequiredViewAsType(source, R.id.id_common_layout3, "field 'id_common_layout3'", LinearLayout.class);
    target.id_common_layout9 = Utils.findRequiredViewAsType(source, R.id.id_common_layout9, "field 'id_common_layout9'", LinearLayout.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.product_layout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'product_layout'", RelativeLayout.class);
    target.cs_apply_layout = Utils.findRequiredViewAsType(source, R.id.cs_apply_layout, "field 'cs_apply_layout'", RelativeLayout.class);
    target.cs_tv = Utils.findRequiredViewAsType(source, R.id.cs_tv, "field 'cs_tv'", TextView.class);
    target.tv_can_use = Utils.findRequiredViewAsType(source, R.id.tv_can_use, "field 'tv_can_use'", TextView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.tv_shop_image_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_image_count, "field 'tv_shop_image_count'", TextView.class);
    target.text9 = Utils.findRequiredViewAsType(source, R.id.id_common_text9, "field 'text9'", TextView.class);
    // The rating bar is bound as the app's own MyBaseRatingBar class, so the layout must use that
    // custom view.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'ratingBar'", MyBaseRatingBar.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'text7'", TextView.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'text8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackAndGroupOrderDetailActivity target = this.target;
    // Guards against a second unbind; once target is null, any further call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before touching the fields, so the check above catches a
    // repeated call.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity no longer holds its views
    // after unbinding.
    target.view = null;
    target.toolbar = null;
    target.goodIcon = null;
    target.tv_good_name = null;
    target.tv_price = null;
    target.info_webview = null;
    target.tv_order_no = null;
    target.tv_time = null;
    target.tv_sales_count = null;
    target.tv_consumption = null;
    target.tv_actual_payment = null;
    target.ticket_recycleview = null;
    target.layout1 = null;
    target.id_button_submit1 = null;
    target.serviceLabelRecycleView = null;
    target.id_common_layout3 = null;
    target.id_common_layout9 = null;
    target.iv_phone = null;
    target.product_layout = null;
    target.cs_apply_layout = null;
    target.cs_tv = null;
    target.tv_can_use = null;
    target.iv_shop = null;
    target.tv_shop_image_count = null;
    target.text9 = null;
    target.ratingBar = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
  }
}
