/*
 * Looks up thirty-seven views of PersonlHeaderView by id inside a source view and assigns them to
 * the header's package-visible fields, and unbind sets every one of those fields back to null. The
 * constructor needs the inflated header layout as its source. unbind may run once, and after it
 * the header holds no references to those views. Adding a bound field means adding a matching
 * lookup in the constructor and a matching reset in unbind.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.StackCards.StackCardsView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PersonlHeaderView_ViewBinding implements Unbinder {
  /**
   * Header whose fields are being filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private PersonlHeaderView target;

  /**
   * Runs on the UI thread, as the annotation states, with source being the view tree that contains
   * every id below.
   */
  @UiThread
  public PersonlHeaderView_ViewBinding(PersonlHeaderView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view there is not of the requested class. A layout change that renames an id or swaps a
    // widget type therefore fails here at bind time, not later as a null field.
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", LinearLayout.class);
    target.evaluationLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_layout, "field 'evaluationLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    target.invite_layout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'invite_layout'", LinearLayout.class);
    target.applyLayout = Utils.findRequiredViewAsType(source, R.id.apply_layout, "field 'applyLayout'", LinearLayout.class);
    target.interactionLayout = Utils.findRequiredViewAsType(source, R.id.interaction_layout, "field 'interactionLayout'", LinearLayout.class);
    target.cashTickerLayout = Utils.findRequiredViewAsType(source, R.id.cash_ticker_layout, "field 'cashTickerLayout'", LinearLayout.class);
    // The header holds two name texts and two avatar images, under the plain ids and the ids
    // ending in 1, and each copy is bound on its own.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'nameTv1'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerIv'", RoundImageView.class);
    target.headerIv1 = Utils.findRequiredViewAsType(source, R.id.iv_header1, "field 'headerIv1'", RoundImageView.class);
    // These rows are requested as AutoLinearLayout, so the layout must declare them with that
    // class or a subclass.
    target.recentOrderLayout = Utils.findRequiredViewAsType(source, R.id.recent_order_layout, "field 'recentOrderLayout'", AutoLinearLayout.class);
    target.nuPayOrderLayout = Utils.findRequiredViewAsType(source, R.id.nu_pay_order_layout, "field 'nuPayOrderLayout'", AutoLinearLayout.class);
    target.nuUseOrderLayout = Utils.findRequiredViewAsType(source, R.id.nu_use_order_layout, "field 'nuUseOrderLayout'", AutoLinearLayout.class);
    target.nuEvaluateOrderLayout = Utils.findRequiredViewAsType(source, R.id.nu_evaluate_order_layout, "field 'nuEvaluateOrderLayout'", AutoLinearLayout.class);
    target.integralLayout = Utils.findRequiredViewAsType(source, R.id.integral_layout, "field 'integralLayout'", AutoLinearLayout.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", AutoLinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", AutoLinearLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", AutoLinearLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'aboutLayout'", AutoLinearLayout.class);
    target.youdeTickerLayout = Utils.findRequiredViewAsType(source, R.id.youde_ticker_layout, "field 'youdeTickerLayout'", AutoLinearLayout.class);
    // youLikeRv is the only RecyclerView in the header; its title text is bound right after it.
    target.youLikeRv = Utils.findRequiredViewAsType(source, R.id.you_like_rv, "field 'youLikeRv'", RecyclerView.class);
    target.you_like_title_tv = Utils.findRequiredViewAsType(source, R.id.you_like_title_tv, "field 'you_like_title_tv'", TextView.class);
    // These two blocks are looked up as plain RelativeLayout, unlike plusTimeLayout and
    // plusDisLayout further down, which are requested as AutoRelativeLayout.
    target.plusUserLayout = Utils.findRequiredViewAsType(source, R.id.plus_user_layout, "field 'plusUserLayout'", RelativeLayout.class);
    target.commonUserLayout = Utils.findRequiredViewAsType(source, R.id.common_user_layout, "field 'commonUserLayout'", RelativeLayout.class);
    target.disTv = Utils.findRequiredViewAsType(source, R.id.dis_tv, "field 'disTv'", TextView.class);
    target.plusEndTimeTv = Utils.findRequiredViewAsType(source, R.id.plus_end_time_tv, "field 'plusEndTimeTv'", TextView.class);
    target.ruleLayout1 = Utils.findRequiredViewAsType(source, R.id.rule_layout1, "field 'ruleLayout1'", AutoLinearLayout.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", AutoLinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", AutoLinearLayout.class);
    target.myOrderLayout = Utils.findRequiredViewAsType(source, R.id.my_order_layout, "field 'myOrderLayout'", AutoLinearLayout.class);
    target.myOrderLayout1 = Utils.findRequiredViewAsType(source, R.id.my_order_layout1, "field 'myOrderLayout1'", AutoLinearLayout.class);
    target.plusPriceTv = Utils.findRequiredViewAsType(source, R.id.plus_price_tv, "field 'plusPriceTv'", TextView.class);
    target.openPlusLayout = Utils.findRequiredViewAsType(source, R.id.open_plus_layout, "field 'openPlusLayout'", AutoLinearLayout.class);
    target.plusTimeLayout = Utils.findRequiredViewAsType(source, R.id.plus_time_layout, "field 'plusTimeLayout'", AutoRelativeLayout.class);
    target.plusDisLayout = Utils.findRequiredViewAsType(source, R.id.plus_dis_layout, "field 'plusDisLayout'", AutoRelativeLayout.class);
    // The field mCardsView is bound to the id cards, so here the field name and the id differ.
    target.mCardsView = Utils.findRequiredViewAsType(source, R.id.cards, "field 'mCardsView'", StackCardsView.class);
  }

  /**
   * The target is copied to a local before this.target is cleared, so the fields can still be
   * reset through that local.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonlHeaderView target = this.target;
    // Throws on any call after the first, because the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets follow the same order as the lookups and cover each field the constructor assigned.
    target.collectLayout = null;
    target.evaluationLayout = null;
    target.videoLayout = null;
    target.invite_layout = null;
    target.applyLayout = null;
    target.interactionLayout = null;
    target.cashTickerLayout = null;
    target.nameTv = null;
    target.nameTv1 = null;
    target.headerIv = null;
    target.headerIv1 = null;
    target.recentOrderLayout = null;
    target.nuPayOrderLayout = null;
    target.nuUseOrderLayout = null;
    target.nuEvaluateOrderLayout = null;
    target.integralLayout = null;
    target.questionLayout = null;
    target.contentLayout = null;
    target.feedbackLayout = null;
    target.aboutLayout = null;
    target.youdeTickerLayout = null;
    target.youLikeRv = null;
    target.you_like_title_tv = null;
    target.plusUserLayout = null;
    target.commonUserLayout = null;
    target.disTv = null;
    target.plusEndTimeTv = null;
    target.ruleLayout1 = null;
    target.ruleLayout = null;
    target.layout = null;
    target.myOrderLayout = null;
    target.myOrderLayout1 = null;
    target.plusPriceTv = null;
    target.openPlusLayout = null;
    target.plusTimeLayout = null;
    target.plusDisLayout = null;
    target.mCardsView = null;
  }
}
