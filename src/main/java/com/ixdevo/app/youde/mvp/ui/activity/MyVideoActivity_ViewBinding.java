/*
 * Fills the seven @BindView fields of MyVideoActivity from a view tree, casting each to its
 * declared type, and nulls them all on unbind. When only the activity is given, its window's decor
 * view is the tree searched.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the typed lookups also fail when
    // the found view is not of the given class, so layout and field types must match.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.upVideoLayout = Utils.findRequiredViewAsType(source, R.id.up_video_layout, "field 'upVideoLayout'", AutoLinearLayout.class);
    target.manageLayout = Utils.findRequiredViewAsType(source, R.id.manage_layout, "field 'manageLayout'", AutoLinearLayout.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.del_layout, "field 'delLayout'", AutoRelativeLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'delTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call throws instead of nulling the fields again.
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.upVideoLayout = null;
    target.manageLayout = null;
    target.delLayout = null;
    target.cancelTv = null;
    target.delTv = null;
  }
}
