/*
 * Finds InviteRuleActivity's plain view, toolbar and rules text view by id, stores them in its
 * fields, and clears them on unbind. Unbinding a second time throws IllegalStateException.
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

public class InviteRuleActivity_ViewBinding implements Unbinder {
  private InviteRuleActivity target;

  @UiThread
  public InviteRuleActivity_ViewBinding(InviteRuleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRuleActivity_ViewBinding(InviteRuleActivity target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw, naming the field being bound.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRuleActivity target = this.target;
    // The null target marks an earlier unbind, which makes this call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.textView = null;
  }
}
