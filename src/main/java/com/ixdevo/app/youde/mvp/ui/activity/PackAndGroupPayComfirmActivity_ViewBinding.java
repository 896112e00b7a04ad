/*
 * Binds the views of the group-meal order confirmation screen to fields of
 * PackAndGroupPayComfirmActivity, and later clears them. The one-argument constructor searches
 * from the window's decor view by passing it to the two-argument constructor. That constructor
 * looks up each id through Butter Knife's Utils and casts it to the declared type. unbind clears
 * the stored target first and then nulls every bound field, so a repeated call throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PackAndGroupPayComfirmActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private PackAndGroupPayComfirmActivity target;

  @UiThread
  public PackAndGroupPayComfirmActivity_ViewBinding(PackAndGroupPayComfirmActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackAndGroupPayComfirmActivity_ViewBinding(PackAndGroupPayComfirmActivity target,
      View source) {
    this.target = target;

    // findRequiredView returns a plain View, because the field is declared as View and needs no
    // cast.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mImageView'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.disPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'disPriceTv'", TextView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'mNumberView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mAmountView'", TextView.class);
    target.mTextViewPlus = Utils.findRequiredViewAsType(source, R.id.id_common_imageview4, "field 'mTextViewPlus'", ImageView.class);
    target.mTextViewMin = Utils.findRequiredViewAsType(source, R.id.id_common_imageview3, "field 'mTextViewMin'", ImageView.class);
    // The layout must use the AutoLinearLayout and AutoRelativeLayout classes for these ids, or
    // the cast fails when the screen is created.
    target.id_common_layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'id_common_layout'", AutoLinearLayout.class);
    target.plusPriceTv = Utils.findRequiredViewAsType(source, R.id.plus_price_tv, "field 'plusPriceTv'", TextView.class);
    target.plusPriceLayout = Utils.findRequiredViewAsType(source, R.id.plus_price_layout, "field 'plusPriceLayout'", AutoRelativeLayout.class);
    target.openPlusLayout = Utils.findRequiredViewAsType(source, R.id.open_plus_layout, "field 'openPlusLayout'", AutoRelativeLayout.class);
    target.openTv = Utils.findRequiredViewAsType(source, R.id.open_tv, "field 'openTv'", TextView.class);
    target.openPlusTv = Utils.findRequiredViewAsType(source, R.id.open_plus_price_tv, "field 'openPlusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackAndGroupPayComfirmActivity target = this.target;
    // A second unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity drops its view references.
    target.view = null;
    target.toolbar = null;
    target.mSubmitButton = null;
    target.mPhoneView = null;
    target.mImageView = null;
    target.nameTv = null;
    target.disPriceTv = null;
    target.mNumberView = null;
    target.mAmountView = null;
    target.mTextViewPlus = null;
    target.mTextViewMin = null;
    target.id_common_layout = null;
    target.plusPriceTv = null;
    target.plusPriceLayout = null;
    target.openPlusLayout = null;
    target.openTv = null;
    target.openPlusTv = null;
  }
}
