/*
 * Binds the two views that MyTicketListActivity declares to its fields from a view tree, and nulls
 * them again on unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyTicketListActivity_ViewBinding implements Unbinder {
  private MyTicketListActivity target;

  @UiThread
  public MyTicketListActivity_ViewBinding(MyTicketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketListActivity_ViewBinding(MyTicketListActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketListActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.toolbar = null;
  }
}
