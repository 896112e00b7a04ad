/*
 * Binds the change-password activity's eight annotated fields to views looked up by id, and sets
 * them back to null on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument form takes any root view to search.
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
import com.ixdevo.app.youde.mvp.ui.view.ClearEditText;

public class PasswordModifyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PasswordModifyActivity target;

    @UiThread
    public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target) {
        // Searches from the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type makes Utils throw with the
        // quoted field name.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'phoneTextView'", TextView.class);
        // The captcha field is fetched as ClearEditText and the phone as a plain TextView,
        // matching their declared types.
        target.captchaEditText = Utils.findRequiredViewAsType(source, R.id.id_text_captcha, "field 'captchaEditText'", ClearEditText.class);
        target.captchaBtnView = Utils.findRequiredViewAsType(source, R.id.id_button_captcha, "field 'captchaBtnView'", TextView.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'passwordEditText'", EditText.class);
        target.eyeImageView = Utils.findRequiredViewAsType(source, R.id.id_eye, "field 'eyeImageView'", ImageView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordModifyActivity target = this.target;
        // A second call throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.view = null;
        target.mToolbar = null;
        target.phoneTextView = null;
        target.captchaEditText = null;
        target.captchaBtnView = null;
        target.passwordEditText = null;
        target.eyeImageView = null;
        target.submitButton = null;
    }
}
