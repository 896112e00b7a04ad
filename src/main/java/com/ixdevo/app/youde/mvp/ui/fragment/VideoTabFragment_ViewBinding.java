/*
 * Fills VideoTabFragment's four bound view fields from its inflated layout and clears them again
 * when unbind is called.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoTabFragment_ViewBinding implements Unbinder {
  private VideoTabFragment target;

  @UiThread
  public VideoTabFragment_ViewBinding(VideoTabFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the source view, so a layout that
    // lacks any of the four views fails here at once.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.choiceTitleTv = Utils.findRequiredViewAsType(source, R.id.choice_title_tv, "field 'choiceTitleTv'", TextView.class);
    target.deliciousTitleTv = Utils.findRequiredViewAsType(source, R.id.delicious_title_tv, "field 'deliciousTitleTv'", TextView.class);
    target.upVideoLayout = Utils.findRequiredViewAsType(source, R.id.up_video_layout, "field 'upVideoLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTabFragment target = this.target;
    // Clearing target after the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.choiceTitleTv = null;
    target.deliciousTitleTv = null;
    target.upVideoLayout = null;
  }
}
