/*
 * Binds PayComfirmActivity's nineteen annotated view fields by resource id within a root view, and
 * unbind sets each back to null. The one-argument constructor searches the window's decor view, so
 * it works only once the activity's layout is in place. Lookups run in a fixed order, and the
 * first missing id or wrong type stops binding with an exception, leaving the later fields unset.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.PriceEditText;
import com.youth.banner.Banner;

public class PayComfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private PayComfirmActivity target;

  @UiThread
  public PayComfirmActivity_ViewBinding(PayComfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayComfirmActivity_ViewBinding(PayComfirmActivity target, View source) {
    this.target = target;

    // view is looked up as a plain View with no type check, unlike the other fields.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'mLayout'", RelativeLayout.class);
    target.mCheckboxImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mCheckboxImageView'", ImageView.class);
    // mText1 and mText2 must be PriceEditText in the layout and mText3 and mText5 SuperTextView,
    // while mText4 is a plain TextView; any other widget type fails at its lookup.
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mText1'", PriceEditText.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mText2'", PriceEditText.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mText3'", SuperTextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mText4'", TextView.class);
    target.mText5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mText5'", SuperTextView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.disLayout = Utils.findRequiredViewAsType(source, R.id.dis_layout, "field 'disLayout'", RelativeLayout.class);
    target.plus_layout = Utils.findRequiredViewAsType(source, R.id.plus_layout, "field 'plus_layout'", RelativeLayout.class);
    target.open_plus_layout = Utils.findRequiredViewAsType(source, R.id.open_plus_layout, "field 'open_plus_layout'", RelativeLayout.class);
    // The Banner must sit in this layout under id_banner; ids such as id_common_view, id_toolbar,
    // id_common_layout2 and id_button_submit also appear in PayActivity's binding, but each search
    // is limited to its own activity's root view.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.plusChargeTv = Utils.findRequiredViewAsType(source, R.id.plus_charge_tv, "field 'plusChargeTv'", TextView.class);
    target.plusAmountTv = Utils.findRequiredViewAsType(source, R.id.plus_amount_tv, "field 'plusAmountTv'", TextView.class);
    target.openPlusPriceTv = Utils.findRequiredViewAsType(source, R.id.open_plus_price_tv, "field 'openPlusPriceTv'", TextView.class);
    target.openTv = Utils.findRequiredViewAsType(source, R.id.open_tv, "field 'openTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayComfirmActivity target = this.target;
    // Calling unbind twice throws, since target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled in the same order they were bound.
    target.view = null;
    target.mToolbar = null;
    target.mLayout = null;
    target.mCheckboxImageView = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mLayout2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mText5 = null;
    target.mSubmitButton = null;
    target.disLayout = null;
    target.plus_layout = null;
    target.open_plus_layout = null;
    target.mBanner = null;
    target.plusChargeTv = null;
    target.plusAmountTv = null;
    target.openPlusPriceTv = null;
    target.openTv = null;
  }
}
