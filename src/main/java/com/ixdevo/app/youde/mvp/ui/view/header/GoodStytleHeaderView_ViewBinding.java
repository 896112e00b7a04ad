/*
 * Connects a GoodStytleHeaderView to its layout. The constructor finds the image view and
 * description text view by id under source, stores them in the target and throws if either is
 * missing or of another class; unbind clears both fields.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class GoodStytleHeaderView_ViewBinding implements Unbinder {
  private GoodStytleHeaderView target;

  @UiThread
  public GoodStytleHeaderView_ViewBinding(GoodStytleHeaderView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'textView'", TextView.class);
  }

  /**
   * A second call throws because the first call cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodStytleHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
