/*
 * Links the activity's annotated view fields to views found by id under a root view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root. The ids
 * bound here must match the BindView annotations on the activity.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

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

public class LoginBingMobileActivity_ViewBinding implements Unbinder {
    private LoginBingMobileActivity target;

    @UiThread
    public LoginBingMobileActivity_ViewBinding(LoginBingMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBingMobileActivity_ViewBinding(LoginBingMobileActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and, for typed fields, to have the given class;
        // the quoted field name appears in the error if it does not.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.captchaBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtnView'", TextView.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'phoneEditText'", EditText.class);
        target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", ClearEditText.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
        target.inviteText = Utils.findRequiredViewAsType(source, R.id.id_common_edittext, "field 'inviteText'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginBingMobileActivity target = this.target;
        // Unbind works only once: the first call nulls target, and a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields removes the activity's references to its views.
        target.view = null;
        target.mToolbar = null;
        target.captchaBtnView = null;
        target.phoneEditText = null;
        target.captchaEditText = null;
        target.submitButton = null;
        target.inviteText = null;
    }
}
