/*
 * Binds YouDeTicketActivity's four annotated views (three plain views and the toolbar) from a
 * layout and clears them again. The one-argument constructor searches the activity's decor view.
 * unbind nulls every field and the stored target, so a second call throws IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class YouDeTicketActivity_ViewBinding implements Unbinder {
  private YouDeTicketActivity target;

  @UiThread
  public YouDeTicketActivity_ViewBinding(YouDeTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouDeTicketActivity_ViewBinding(YouDeTicketActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, so the layout must contain all
    // three id_common_view ids and id_toolbar.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.id_common_view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.id_common_view2, "field 'view2'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouDeTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared so the activity no longer holds the views after unbinding.
    target.view = null;
    target.view1 = null;
    target.view2 = null;
    target.mToolbar = null;
  }
}
