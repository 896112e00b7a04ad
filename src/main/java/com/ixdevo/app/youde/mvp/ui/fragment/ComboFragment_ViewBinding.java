/*
 * Connects the fields of a combo fragment to the views of its layout and later releases them. The
 * constructor searches the given root view for each resource id, checks the view's class and
 * stores it in the matching field of the target, so every field is set once construction returns.
 * unbind sets those same fields back to null and forgets the target. A binding can be released
 * only once, and the fragment must not use these fields after unbind.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ComboFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private ComboFragment target;

  /**
   * Must run on the UI thread with a source view that already holds the inflated layout. Each
   * lookup below throws IllegalStateException if the id is absent or the view has a different
   * class, and the quoted field name appears in that error message.
   */
  @UiThread
  public ComboFragment_ViewBinding(ComboFragment target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.toptl = Utils.findRequiredViewAsType(source, R.id.top_tl, "field 'toptl'", TabLayout.class);
    // Looked up without a class check, so topTlLine stays a plain View and any widget type may sit
    // at this id.
    target.topTlLine = Utils.findRequiredView(source, R.id.top_tl_line, "field 'topTlLine'");
    target.headlayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'headlayout'", LinearLayout.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.shopRuleLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'shopRuleLayout'", LinearLayout.class);
    target.shopInfoLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout3, "field 'shopInfoLayout'", LinearLayout.class);
    // Both web views use the com.tencent.smtt.sdk WebView class, not android.webkit, so the layout
    // must declare that class at these ids or the class check fails.
    target.comboInfoWebView = Utils.findRequiredViewAsType(source, R.id.webview_combo_info, "field 'comboInfoWebView'", WebView.class);
    target.ruleWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'ruleWebView'", WebView.class);
    target.shopTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopTitleTv'", TextView.class);
    target.shopRating = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'shopRating'", MyBaseRatingBar.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'ratingTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'shopAddressTv'", TextView.class);
    target.disTv = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'disTv'", TextView.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'shopIv'", ImageView.class);
    target.shopImageCountTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_image_count, "field 'shopImageCountTv'", TextView.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRecycleView'", RecyclerView.class);
    target.reviewTv = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'reviewTv'", TextView.class);
    target.ruleMore = Utils.findRequiredViewAsType(source, R.id.rule_more, "field 'ruleMore'", TextView.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.id_common_text13, "field 'textView13'", TextView.class);
    target.phoneiv = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'phoneiv'", ImageView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.serviceLabelRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_service_label_recycle, "field 'serviceLabelRecycleView'", RecyclerView.class);
    target.id_common_layout9 = Utils.findRequiredViewAsType(source, R.id.id_common_layout9, "field 'id_common_layout9'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.imageRecycleView = Utils.findRequiredViewAsType(source, R.id.image_recycleview, "field 'imageRecycleView'", RecyclerView.class);
  }

  /**
   * Clears every field the constructor set, in the same order; overriders must call super, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComboFragment target = this.target;
    // A second call finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment once this returns.
    this.target = null;

    target.tl = null;
    target.toptl = null;
    target.topTlLine = null;
    target.headlayout = null;
    target.customScrollView = null;
    target.shopRuleLayout = null;
    target.shopInfoLayout = null;
    target.comboInfoWebView = null;
    target.ruleWebView = null;
    target.shopTitleTv = null;
    target.shopRating = null;
    target.ratingTv = null;
    target.shopAddressTv = null;
    target.disTv = null;
    target.shopIv = null;
    target.shopImageCountTv = null;
    target.commentRecycleView = null;
    target.reviewTv = null;
    target.ruleMore = null;
    target.textView13 = null;
    target.phoneiv = null;
    target.discountPriceTv = null;
    target.priceTv = null;
    target.mSubmitButton = null;
    target.serviceLabelRecycleView = null;
    target.id_common_layout9 = null;
    target.nameTv = null;
    target.imageRecycleView = null;
  }
}
