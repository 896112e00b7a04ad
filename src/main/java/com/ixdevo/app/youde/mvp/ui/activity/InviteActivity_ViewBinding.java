/*
 * Finds InviteActivity's toolbar, plain view, submit text and three text views by id inside a
 * source view, stores them in the activity's fields, and later sets those fields back to null. A
 * binding can be unbound only once.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view, so
    // the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Any id missing from the source makes ButterKnife's lookup throw at once, naming the field in
    // the given description.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'textView'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.id_button_submit,"field 'submitTv'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.textView = null;
    target.submitTv = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
