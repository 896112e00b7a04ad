/*
 * Binds MyVideoHeaderView's single image field to R.id.iv_vcr and clears it on unbind. Lookup
 * throws IllegalStateException if the view is missing or not an ImageView, and a second unbind
 * also throws.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MyVideoHeaderView_ViewBinding implements Unbinder {
  private MyVideoHeaderView target;

  @UiThread
  public MyVideoHeaderView_ViewBinding(MyVideoHeaderView target, View source) {
    this.target = target;

    target.vcrIV = Utils.findRequiredViewAsType(source, R.id.iv_vcr, "field 'vcrIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcrIV = null;
  }
}
