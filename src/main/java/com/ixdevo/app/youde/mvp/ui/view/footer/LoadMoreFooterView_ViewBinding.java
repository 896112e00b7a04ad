/*
 * Connects the footer's two frame fields to views in a source hierarchy, and disconnects them
 * again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.view.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class LoadMoreFooterView_ViewBinding implements Unbinder {
  private LoadMoreFooterView target;


  /**
   * Each lookup throws if its id is missing or the view is not a FrameLayout, and names the field
   * in the message.
   */
  @UiThread
  public LoadMoreFooterView_ViewBinding(LoadMoreFooterView target, View source) {
    this.target = target;
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_load_fail_view,
        "field 'mMoreLayout'", FrameLayout.class);
    target.mEndLayout = Utils.findRequiredViewAsType(source, R.id.load_more_load_end_view,
        "field 'mEndLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreFooterView target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreLayout = null;
    target.mEndLayout = null;
      }
}
