/*
 * Butter Knife binding for the map activity. It looks up the map view, toolbar and status-bar
 * spacer by id and assigns them to the activity's fields. unbind releases those references once.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixdevo.app.youde.R;

public class MapNavBaiduActivity_ViewBinding implements Unbinder {
  private MapNavBaiduActivity target;

  @UiThread
  public MapNavBaiduActivity_ViewBinding(MapNavBaiduActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapNavBaiduActivity_ViewBinding(MapNavBaiduActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredViewAsType also checks that the found view is a MapView and fails with the
    // quoted field name otherwise.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapNavBaiduActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mMapView = null;
  }
}
