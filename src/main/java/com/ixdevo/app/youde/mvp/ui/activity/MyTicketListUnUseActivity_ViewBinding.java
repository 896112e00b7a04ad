/*
 * Looks up the two views that MyTicketListUnUseActivity declares with @BindView and writes them
 * into its fields, then nulls them on unbind. Without an explicit source view, the window's decor
 * view is searched.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyTicketListUnUseActivity_ViewBinding implements Unbinder {
  private MyTicketListUnUseActivity target;

  @UiThread
  public MyTicketListUnUseActivity_ViewBinding(MyTicketListUnUseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketListUnUseActivity_ViewBinding(MyTicketListUnUseActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, so a layout without these ids
    // fails at bind time.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketListUnUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.toolbar = null;
  }
}
