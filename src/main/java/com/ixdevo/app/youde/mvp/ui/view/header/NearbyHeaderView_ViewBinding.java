/*
 * Binds NearbyHeaderView's banner and embedded filter bar to the views with ids id_banner and
 * nearByFilterHeaderView under a root view, and sets both fields back to null on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.youth.banner.Banner;

public class NearbyHeaderView_ViewBinding implements Unbinder {
  private NearbyHeaderView target;

  @UiThread
  public NearbyHeaderView_ViewBinding(NearbyHeaderView target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.nearByFilterHeaderView = Utils.findRequiredViewAsType(source, R.id.nearByFilterHeaderView, "field 'nearByFilterHeaderView'", NearByFilterHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyHeaderView target = this.target;
    // Unbinding twice throws, because the first call cleared target; after unbind, startBanner and
    // stopBanner find a null banner.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.nearByFilterHeaderView = null;
  }
}
