/*
 * Binds the views of HomeOrderFragment. The constructor looks up each id in the inflated source
 * view and stores the view in the matching field, and unbind clears them. Each quoted field name
 * is used only in the error raised when a required view is missing or has the wrong type.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class HomeOrderFragment_ViewBinding implements Unbinder {
  private HomeOrderFragment target;

  /**
   * Every lookup is required, so a layout lacking any of these twelve ids fails here instead of
   * leaving a field null.
   */
  @UiThread
  public HomeOrderFragment_ViewBinding(HomeOrderFragment target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.id_common_layout3, "field 'mLayout3'", RelativeLayout.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.id_common_layout4, "field 'mLayout4'", RelativeLayout.class);
    target.mLayout5 = Utils.findRequiredViewAsType(source, R.id.id_common_layout5, "field 'mLayout5'", RelativeLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'textView3'", TextView.class);
  }

  /**
   * Clears target before the fields, so a second call finds it null and throws. Every bound field
   * is set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mLayout4 = null;
    target.mLayout5 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
