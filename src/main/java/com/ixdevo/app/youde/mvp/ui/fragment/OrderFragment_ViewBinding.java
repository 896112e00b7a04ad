/*
 * Binds and releases the eight view fields of OrderFragment. The constructor looks each one up in
 * the inflated root by id and fails with the given field name if a required view is missing or of
 * the wrong type; unbind clears them all.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", SuperTextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.id_common_layout3, "field 'mLayout3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views go with the layout while the fragment instance lives on;
    // the fragment must not touch them after this.
    target.view = null;
    target.mToolbar = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mTextView1 = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
  }
}
