/*
 * Binds the id_common_view view and the id_toolbar Toolbar from the inflated root into
 * UserInfoVideoFragment, and nulls both on unbind, which throws IllegalStateException if called
 * twice.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class UserInfoVideoFragment_ViewBinding implements Unbinder {
  private UserInfoVideoFragment target;

  @UiThread
  public UserInfoVideoFragment_ViewBinding(UserInfoVideoFragment target, View source) {
    this.target = target;

    // Bound as a plain View, so only its presence is checked, not its class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
  }
}
