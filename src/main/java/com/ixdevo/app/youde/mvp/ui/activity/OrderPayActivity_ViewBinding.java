/*
 * Connects each annotated OrderPayActivity field to its view in the layout by resource id, and
 * clears them all again on unbind. The one-argument constructor looks the views up in the activity
 * window's decor view; the two-argument one uses any given root view. Each lookup is required:
 * with ButterKnife's Utils, a missing id or a view of the wrong type throws, and the quoted field
 * name in the description string appears in that error. Binding keeps the target so that unbind
 * can null the same seventeen fields.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the root, so every id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    // The plain View lookup needs no cast because the field is typed as View; every other field is
    // checked against its declared class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mImageView'", ImageView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", TextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mImageView2'", ImageView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.plusTimeInfoTv = Utils.findRequiredViewAsType(source, R.id.plus_time_info_tv, "field 'plusTimeInfoTv'", TextView.class);
    target.hidden_et = Utils.findRequiredViewAsType(source, R.id.hidden_et, "field 'hidden_et'", EditText.class);
    target.plusAgreementLayout = Utils.findRequiredViewAsType(source, R.id.plus_agreement_layout, "field 'plusAgreementLayout'", AutoLinearLayout.class);
    target.checkPlusLayout = Utils.findRequiredViewAsType(source, R.id.check_plus_layout, "field 'checkPlusLayout'", AutoLinearLayout.class);
    target.checkPlusIv = Utils.findRequiredViewAsType(source, R.id.check_plus_iv, "field 'checkPlusIv'", ImageView.class);
    target.plusRuleTv = Utils.findRequiredViewAsType(source, R.id.plus_rule_tv, "field 'plusRuleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind call throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer keeps the
    // activity reachable after unbind.
    this.target = null;

    // Every bound field is set to null so the released views are no longer held through the
    // activity; touching any of them after this would throw a NullPointerException.
    target.view = null;
    target.mToolbar = null;
    target.mImageView = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mSubmitButton = null;
    target.plusTimeInfoTv = null;
    target.hidden_et = null;
    target.plusAgreementLayout = null;
    target.checkPlusLayout = null;
    target.checkPlusIv = null;
    target.plusRuleTv = null;
  }
}
