/*
 * Binds the pinned filter bar of SelectProductFragment from the given root view and clears it
 * again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.header.SelectProductFilterHeaderView;

public class SelectProductFragment_ViewBinding implements Unbinder {
  private SelectProductFragment target;

  @UiThread
  public SelectProductFragment_ViewBinding(SelectProductFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a SelectProductFilterHeaderView.
    target.filterTopHeaderView = Utils.findRequiredViewAsType(source, R.id.header_top_filter_view, "field 'filterTopHeaderView'", SelectProductFilterHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTopHeaderView = null;
  }
}
