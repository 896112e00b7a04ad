/*
 * Assigns PointTickerFragment's layout and its three text links from the inflated view, and clears
 * them on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class PointTickerFragment_ViewBinding implements Unbinder {
  private PointTickerFragment target;

  @UiThread
  public PointTickerFragment_ViewBinding(PointTickerFragment target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and be of the named type; otherwise it fails at bind
    // time.
    target.layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'layout'", LinearLayout.class);
    target.maidan_layout = Utils.findRequiredViewAsType(source, R.id.tv_maidan, "field 'maidan_layout'", TextView.class);
    target.group_buy_layout = Utils.findRequiredViewAsType(source, R.id.tv_group_buy, "field 'group_buy_layout'", TextView.class);
    target.pack_layout = Utils.findRequiredViewAsType(source, R.id.tv_pack, "field 'pack_layout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointTickerFragment target = this.target;
    // Unbinding twice throws; the target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.maidan_layout = null;
    target.group_buy_layout = null;
    target.pack_layout = null;
  }
}
