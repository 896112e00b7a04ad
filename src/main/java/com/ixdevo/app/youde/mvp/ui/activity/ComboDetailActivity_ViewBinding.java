/*
 * Looks up every view field of ComboDetailActivity in its inflated layout and assigns it directly
 * on the activity, then clears those fields again in unbind. The one-argument constructor searches
 * the window's decor view, so it must run after the layout is set; the two-argument form takes any
 * root view. Each required lookup throws an exception naming the field if its id is missing or the
 * view has another class, and unbind may run only once.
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
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.tencent.smtt.sdk.WebView;

public class ComboDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ComboDetailActivity target;

  @UiThread
  public ComboDetailActivity_ViewBinding(ComboDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboDetailActivity_ViewBinding(ComboDetailActivity target, View source) {
    this.target = target;

    // Fields are set one by one in this order; if a lookup throws, the fields before it are
    // already assigned and the rest keep their old values.
    target.toptl = Utils.findRequiredViewAsType(source, R.id.top_tl, "field 'toptl'", TabLayout.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.headlayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'headlayout'", LinearLayout.class);
    // view and topTlLine use the untyped lookup, so any View class in the layout is accepted for
    // these two ids.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // Both web views must be com.tencent.smtt.sdk.WebView in the layout; an android.webkit.WebView
    // with the same id fails the type check.
    target.ruleWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'ruleWebView'", WebView.class);
    target.ruleMore = Utils.findRequiredViewAsType(source, R.id.rule_more, "field 'ruleMore'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.comboInfoWebView = Utils.findRequiredViewAsType(source, R.id.webview_combo_info, "field 'comboInfoWebView'", WebView.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'shopIv'", ImageView.class);
    target.shopTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopTitleTv'", TextView.class);
    target.shopRating = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'shopRating'", MyBaseRatingBar.class);
    // Several fields use shared id_common_* ids (text6, text7, text8, text13, layout1 to layout3),
    // so the layout's ids, not the field names, decide which view lands in each field.
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'ratingTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'shopAddressTv'", TextView.class);
    target.shopImageCountTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_image_count, "field 'shopImageCountTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.disTv = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'disTv'", TextView.class);
    // mSubmitButton is typed as TextView, so id_button_submit may be a TextView or any subclass of
    // it, a Button included.
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.phoneiv = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'phoneiv'", ImageView.class);
    target.shopInfoLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout3, "field 'shopInfoLayout'", LinearLayout.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.id_common_text13, "field 'textView13'", TextView.class);
    // Nothing here sets an adapter or layout manager on the three RecyclerView fields.
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRecycleView'", RecyclerView.class);
    target.imageRecycleView = Utils.findRequiredViewAsType(source, R.id.image_recycleview, "field 'imageRecycleView'", RecyclerView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.shopRuleLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'shopRuleLayout'", LinearLayout.class);
    target.topTlLine = Utils.findRequiredView(source, R.id.top_tl_line, "field 'topTlLine'");
    target.serviceLabelRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_service_label_recycle, "field 'serviceLabelRecycleView'", RecyclerView.class);
    target.reviewTv = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'reviewTv'", TextView.class);
    // mToolbar must be the support-library android.support.v7.widget.Toolbar, not the framework
    // android.widget.Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  /**
   * Reads and clears this.target before touching any field, so a second call finds null and throws
   * IllegalStateException; afterwards the activity holds no view references from this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComboDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are removed here, because the constructor sets none.
    target.toptl = null;
    target.customScrollView = null;
    target.headlayout = null;
    target.view = null;
    target.ruleWebView = null;
    target.ruleMore = null;
    target.discountPriceTv = null;
    target.priceTv = null;
    target.comboInfoWebView = null;
    target.shopIv = null;
    target.shopTitleTv = null;
    target.shopRating = null;
    target.ratingTv = null;
    target.shopAddressTv = null;
    target.shopImageCountTv = null;
    target.nameTv = null;
    target.disTv = null;
    target.mSubmitButton = null;
    target.phoneiv = null;
    target.shopInfoLayout = null;
    target.textView13 = null;
    target.commentRecycleView = null;
    target.imageRecycleView = null;
    target.tl = null;
    target.shopRuleLayout = null;
    target.topTlLine = null;
    target.serviceLabelRecycleView = null;
    target.reviewTv = null;
    target.mToolbar = null;
  }
}
