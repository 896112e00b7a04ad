/*
 * Connects SexActivity's six @BindView fields to views found by ID and clears them in unbind. Each
 * lookup is required, so a missing ID, or a view of another type, fails at binding with the quoted
 * field name.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    // With no explicit root, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'mImage1'", ImageView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mImage2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mLayout1 = null;
    target.mImage1 = null;
    target.mLayout2 = null;
    target.mImage2 = null;
  }
}
