/*
 * Binds MyVipCardHeaderView's two TextView fields to the views with ids id_common_text1 and
 * id_common_text2 under a given root view, and sets both fields back to null on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyVipCardHeaderView_ViewBinding implements Unbinder {
  private MyVipCardHeaderView target;

  @UiThread
  public MyVipCardHeaderView_ViewBinding(MyVipCardHeaderView target, View source) {
    this.target = target;

    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipCardHeaderView target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;
  }
}
