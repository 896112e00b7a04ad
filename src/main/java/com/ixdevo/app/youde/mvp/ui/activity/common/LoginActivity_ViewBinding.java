/*
 * Connects LoginActivity's view fields to the views of its layout and clears them again later. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any root it is given. Each field is looked up by its id, so the layout must hold every listed
 * id, with a view of the listed type. unbind undoes the binding and can run only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the whole window as the search root, so the layout must already be set on the
        // activity when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from source. The quoted string only names
        // the field in that error. This field takes the view as a plain View, with no type check.
        target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
        // Unlike the line above, this form also checks that the view is a Toolbar before assigning
        // it. The lines after it do the same for their own types.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.id_text_phone, "field 'phoneEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.id_text_password, "field 'passwordEditText'", EditText.class);
        target.eyeImageView = Utils.findRequiredViewAsType(source, R.id.id_eye, "field 'eyeImageView'", ImageView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
        target.forgetTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'forgetTextView'", TextView.class);
        target.wechatImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'wechatImageView'", ImageView.class);
        target.qqImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'qqImageView'", ImageView.class);
        target.weiboImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview3, "field 'weiboImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call fails at the check
        // above instead of clearing the fields twice.
        this.target = null;

        target.view = null;
        target.mToolbar = null;
        target.phoneEditText = null;
        target.passwordEditText = null;
        target.eyeImageView = null;
        target.submitButton = null;
        target.forgetTextView = null;
        target.wechatImageView = null;
        target.qqImageView = null;
        target.weiboImageView = null;
    }
}
