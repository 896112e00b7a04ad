/*
 * Binds the seven annotated view fields of CheckYouDeCodeFragment by resource id from the inflated
 * root view, and unbind sets them back to null. Each lookup fails with an exception if the id is
 * absent or the view has another type, naming the field in the message.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class CheckYouDeCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect a second
   * call.
   */
  private CheckYouDeCodeFragment target;

  @UiThread
  public CheckYouDeCodeFragment_ViewBinding(CheckYouDeCodeFragment target, View source) {
    this.target = target;

    // The quoted string names the target field in the error raised when the lookup fails.
    target.layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'layout'", LinearLayout.class);
    target.id_common_text = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'id_common_text'", TextView.class);
    target.id_common_imageview = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'id_common_imageview'", ImageView.class);
    target.expiration_date_tv = Utils.findRequiredViewAsType(source, R.id.expiration_date_tv, "field 'expiration_date_tv'", TextView.class);
    target.merge_tv = Utils.findRequiredViewAsType(source, R.id.merge_tv, "field 'merge_tv'", TextView.class);
    target.can_use_tv = Utils.findRequiredViewAsType(source, R.id.can_use_tv, "field 'can_use_tv'", TextView.class);
    target.chargeOffIv = Utils.findRequiredViewAsType(source, R.id.charge_off_iv, "field 'chargeOffIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckYouDeCodeFragment target = this.target;
    // A second unbind throws instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding no longer holds the fragment once unbind
    // returns.
    this.target = null;

    target.layout = null;
    target.id_common_text = null;
    target.id_common_imageview = null;
    target.expiration_date_tv = null;
    target.merge_tv = null;
    target.can_use_tv = null;
    target.chargeOffIv = null;
  }
}
