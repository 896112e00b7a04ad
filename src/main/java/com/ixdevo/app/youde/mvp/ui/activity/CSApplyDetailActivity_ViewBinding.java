/*
 * Binds the views of CSApplyDetailActivity's layout to its annotated fields using ButterKnife. The
 * constructor finds each id under the activity's decor view, or under a given root, and assigns
 * the result to its field. unbind sets those same fields to null and throws if it is called again.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CSApplyDetailActivity_ViewBinding implements Unbinder {
  private CSApplyDetailActivity target;

  @UiThread
  public CSApplyDetailActivity_ViewBinding(CSApplyDetailActivity target) {
    // Searches the whole window's view tree by passing the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSApplyDetailActivity_ViewBinding(CSApplyDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes these lookups throw, and the message names
    // the field.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.vendorNameTv = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'vendorNameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'moneyTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'payWayTv'", TextView.class);
    target.intoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'intoTimeTv'", TextView.class);
    target.step_layout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'step_layout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSApplyDetailActivity target = this.target;
    // Guards against a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.vendorNameTv = null;
    target.moneyTv = null;
    target.payWayTv = null;
    target.intoTimeTv = null;
    target.step_layout = null;
  }
}
