/*
 * View binding for ShareCouponActivity: it looks up a toolbar, three text views, a submit text
 * view and a recycler view by id and stores them in the activity's fields, and it clears them
 * again on unbind. Construction does the lookups, unbind releases them, and unbind may run only
 * once per binding.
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

public class ShareCouponActivity_ViewBinding implements Unbinder {
  private ShareCouponActivity target;

  @UiThread
  public ShareCouponActivity_ViewBinding(ShareCouponActivity target) {
    // With no explicit root, views are searched under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCouponActivity_ViewBinding(ShareCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class; the quoted field
    // text is only used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'textView'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitTv'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'textView2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCouponActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.mToolbar = null;
    target.textView = null;
    target.submitTv = null;
    target.textView1 = null;
    target.textView2 = null;
    target.mRecyclerView = null;
  }
}
