/*
 * Connects the carousel header's pager and two counter labels to views in a source hierarchy, and
 * clears them on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class DeliciousHeaderView_ViewBinding implements Unbinder {
  private DeliciousHeaderView target;

  @UiThread
  public DeliciousHeaderView_ViewBinding(DeliciousHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and names the field in
    // the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'indexTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliciousHeaderView target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the header no longer holds these views.
    target.viewPager = null;
    target.indexTv = null;
    target.totalTv = null;
  }
}
