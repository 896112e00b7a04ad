/*
 * Connects PhoneCheckActivity's six @BindView fields to views found by ID and clears them again in
 * unbind. Every lookup is required, so a layout that lacks one of these IDs, or has a view of
 * another type there, fails at binding with the quoted field name.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.ClearEditText;

public class PhoneCheckActivity_ViewBinding implements Unbinder {
  private PhoneCheckActivity target;

  @UiThread
  public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target) {
    // With no explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'phoneEditText'", EditText.class);
    // The view at this ID must be a ClearEditText, not just an EditText.
    target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", ClearEditText.class);
    target.captchaBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtnView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCheckActivity target = this.target;
    // A second unbind throws, because the first call clears target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.phoneEditText = null;
    target.captchaEditText = null;
    target.captchaBtnView = null;
    target.submitButton = null;
  }
}
