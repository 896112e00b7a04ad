/*
 * Binds NewCollectionActivity's status view, two tab labels and back icon to views found by id
 * under a root view. Each lookup throws if the view is missing or of the wrong type. The pager is
 * not bound here. unbind nulls the four fields, and a second call throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class NewCollectionActivity_ViewBinding implements Unbinder {
  private NewCollectionActivity target;

  @UiThread
  public NewCollectionActivity_ViewBinding(NewCollectionActivity target) {
    // With no root given, lookups search the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCollectionActivity_ViewBinding(NewCollectionActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.foodTabTv = Utils.findRequiredViewAsType(source, R.id.food_tab_tv, "field 'foodTabTv'", TextView.class);
    target.videoTabTv = Utils.findRequiredViewAsType(source, R.id.video_tab_tv, "field 'videoTabTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCollectionActivity target = this.target;
    // The target reference is cleared first, so any repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.foodTabTv = null;
    target.videoTabTv = null;
    target.backIv = null;
  }
}
