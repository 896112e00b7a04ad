/*
 * Connects CSDetailActivity's annotated view fields to the views of its layout and clears them
 * again in unbind. The one-argument constructor searches from the activity window's decor view, so
 * the content view must already be set. Each lookup fails with the quoted field name if the id is
 * absent or the view has the wrong type.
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

public class CSDetailActivity_ViewBinding implements Unbinder {
  private CSDetailActivity target;

  @UiThread
  public CSDetailActivity_ViewBinding(CSDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSDetailActivity_ViewBinding(CSDetailActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.vendorNameTv = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'vendorNameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'moneyTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'payWayTv'", TextView.class);
    target.intoTimeTv = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'intoTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSDetailActivity target = this.target;
    // unbind works only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them after
    // unbind meets null.
    target.view = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.vendorNameTv = null;
    target.moneyTv = null;
    target.payWayTv = null;
    target.intoTimeTv = null;
  }
}
