/*
 * Binds the fragment's two annotated view fields to views found by id in the inflated layout, and
 * sets both back to null on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  @UiThread
  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.backIv = null;
  }
}
