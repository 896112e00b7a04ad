/*
 * Binds the seven BindView fields of PointListActivity to views of its layout, checking each typed
 * view's class, and sets all seven back to null in unbind. The one-argument constructor searches
 * the window's decor view, so the layout must already be set when it runs.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.view.header.PointHeaderView;

public class PointListActivity_ViewBinding implements Unbinder {
  private PointListActivity target;

  @UiThread
  public PointListActivity_ViewBinding(PointListActivity target) {
    // Uses the decor view as the search root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointListActivity_ViewBinding(PointListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and each typed lookup also throws if the view is
    // not of the declared class; the message names the field.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    target.pointTopHeaderView = Utils.findRequiredViewAsType(source, R.id.point_top_headerview, "field 'pointTopHeaderView'", PointHeaderView.class);
    target.pointHeaderView = Utils.findRequiredViewAsType(source, R.id.point_headerview, "field 'pointHeaderView'", PointHeaderView.class);
    target.customScrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'customScrollView'", CustomScrollView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.id_frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointListActivity target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the seven bound fields is cleared, so the activity holds no bound views after
    // unbinding.
    target.view = null;
    target.mToolbar = null;
    target.vp = null;
    target.pointTopHeaderView = null;
    target.pointHeaderView = null;
    target.customScrollView = null;
    target.frameLayout = null;
  }
}
