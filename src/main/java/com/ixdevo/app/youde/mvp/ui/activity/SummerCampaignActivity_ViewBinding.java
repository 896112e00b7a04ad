/*
 * Binds the activity's three annotated view fields by id from a root view and clears them again on
 * unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class SummerCampaignActivity_ViewBinding implements Unbinder {
  private SummerCampaignActivity target;

  @UiThread
  public SummerCampaignActivity_ViewBinding(SummerCampaignActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummerCampaignActivity_ViewBinding(SummerCampaignActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing from the layout.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummerCampaignActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.toolbar_layout = null;
  }
}
