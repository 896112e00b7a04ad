/*
 * Binds the forgot-password activity's eight annotated fields to views looked up by id, and sets
 * them back to null on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument form takes any root view, which lets the same lookups run against another
 * view tree.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.NoMenuEditText;

public class PasswordForgetActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private PasswordForgetActivity target;

    @UiThread
    public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of the wrong type, makes Utils throw
        // with the quoted field name in its message.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'phoneEditText'", EditText.class);
        target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", EditText.class);
        // The password field is fetched as NoMenuEditText, matching its declared type.
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_text_password, "field 'passwordEditText'", NoMenuEditText.class);
        target.eyeImageView = Utils.findRequiredViewAsType(source, R.id.id_eye, "field 'eyeImageView'", ImageView.class);
        target.captchaBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtnView'", TextView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordForgetActivity target = this.target;
        // A second call throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.view = null;
        target.toolbar = null;
        target.phoneEditText = null;
        target.captchaEditText = null;
        target.passwordEditText = null;
        target.eyeImageView = null;
        target.captchaBtnView = null;
        target.submitButton = null;
    }
}
