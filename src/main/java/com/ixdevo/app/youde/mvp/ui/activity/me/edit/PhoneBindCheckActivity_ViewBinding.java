/*
 * Binds PhoneBindCheckActivity's six annotated view fields by id from a root view, and clears them
 * again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.ClearEditText;

public class PhoneBindCheckActivity_ViewBinding implements Unbinder {
  private PhoneBindCheckActivity target;

  @UiThread
  public PhoneBindCheckActivity_ViewBinding(PhoneBindCheckActivity target) {
    // With no explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindCheckActivity_ViewBinding(PhoneBindCheckActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws IllegalStateException naming the field when the id is
    // missing. The AsType calls also cast to the given class and fail the same way on a type
    // mismatch.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'phoneTextView'", TextView.class);
    target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", ClearEditText.class);
    // The captcha button is bound as a TextView, which its countdown label updates and click
    // listener both use.
    target.captchaBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtnView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBindCheckActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views once the bindings
    // are cleared.
    target.view = null;
    target.mToolbar = null;
    target.phoneTextView = null;
    target.captchaEditText = null;
    target.captchaBtnView = null;
    target.submitButton = null;
  }
}
