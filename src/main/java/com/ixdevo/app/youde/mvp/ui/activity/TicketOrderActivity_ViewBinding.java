/*
 * Butter Knife binding for TicketOrderActivity. Its constructors look up the activity's two
 * @BindView fields in a root view, which by default is the decor view, and unbind releases them.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class TicketOrderActivity_ViewBinding implements Unbinder {
  private TicketOrderActivity target;

  @UiThread
  public TicketOrderActivity_ViewBinding(TicketOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOrderActivity_ViewBinding(TicketOrderActivity target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw, naming the field in the message.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderActivity target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
