/*
 * Connects the pack header's image view to a source hierarchy and clears it on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class GoodPackHeaderView_ViewBinding implements Unbinder {
  private GoodPackHeaderView target;

  @UiThread
  public GoodPackHeaderView_ViewBinding(GoodPackHeaderView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodPackHeaderView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
