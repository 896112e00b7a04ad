/*
 * Connects RegisterActivity's view fields to the views in its layout. The constructor finds each
 * required view by id under the given root, which defaults to the window's decor view, casts it to
 * the field's type and assigns it to the activity. unbind clears the link to the activity, sets
 * the same fields back to null and throws if the bindings were already cleared. The activity's
 * listeners and handlers can only use these views between construction and unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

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
import com.ixdevo.app.youde.mvp.ui.view.NoMenuEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the whole window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the quoted
    // field name is used in the error message.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'phoneEditText'", EditText.class);
    target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_text_password, "field 'passwordEditText'", NoMenuEditText.class);
    target.eyeImageView = Utils.findRequiredViewAsType(source, R.id.id_eye, "field 'eyeImageView'", ImageView.class);
    target.captchaBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtnView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
    target.recommentEditText = Utils.findRequiredViewAsType(source, R.id.id_text_recomment, "field 'recommentEditText'", EditText.class);
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'agreementLayout'", RelativeLayout.class);
    target.agreementImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'agreementImageView'", ImageView.class);
    target.agreementTextView = Utils.findRequiredViewAsType(source, R.id.id_agreement, "field 'agreementTextView'", TextView.class);
    target.xieyiTextView = Utils.findRequiredViewAsType(source, R.id.id_text_xieyi, "field 'xieyiTextView'", TextView.class);
    target.toolbar_line_view = Utils.findRequiredView(source, R.id.toolbar_line_view, "field 'toolbar_line_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind a second time finds target already null and throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor bound, so the activity no longer holds these views
    // after unbind.
    target.view = null;
    target.toolbar = null;
    target.phoneEditText = null;
    target.captchaEditText = null;
    target.passwordEditText = null;
    target.eyeImageView = null;
    target.captchaBtnView = null;
    target.submitButton = null;
    target.recommentEditText = null;
    target.agreementLayout = null;
    target.agreementImageView = null;
    target.agreementTextView = null;
    target.xieyiTextView = null;
    target.toolbar_line_view = null;
  }
}
