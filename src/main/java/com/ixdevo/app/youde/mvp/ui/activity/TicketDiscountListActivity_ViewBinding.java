/*
 * Butter Knife binding for TicketDiscountListActivity. The constructors fill its two @BindView
 * fields from a root view, which by default is the window's decor view, and unbind clears them
 * again.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class TicketDiscountListActivity_ViewBinding implements Unbinder {
  private TicketDiscountListActivity target;

  @UiThread
  public TicketDiscountListActivity_ViewBinding(TicketDiscountListActivity target) {
    // Uses the decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDiscountListActivity_ViewBinding(TicketDiscountListActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, with a message naming the field.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDiscountListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
