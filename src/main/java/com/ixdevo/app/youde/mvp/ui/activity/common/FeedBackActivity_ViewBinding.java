/*
 * Binds FeedBackActivity's five annotated view fields by id, from the decor view or a given root,
 * and nulls them on unbind. Every lookup is required and typed, so a missing id, or a view that is
 * not the expected EditText or TextView, fails during binding and names the field.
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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mContentEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mPhoneEditText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws because the first one already cleared target, which happens before
    // the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mContentEditText = null;
    target.mPhoneEditText = null;
    target.submitButton = null;
  }
}
