/*
 * Wires VideoPlayActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each id under a source view and stores the result straight into the
 * activity's field, so the activity must have set its content view first. unbind then nulls those
 * same fields once, after which this binding is spent.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value marks the binding as
   * already cleared.
   */
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the activity's layout
    // is found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted field
    // name goes into that error. A layout change therefore fails here, not later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    // view is bound as a plain View with no cast, so any widget type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.evaluateTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'evaluateTv'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'praiseLayout'", LinearLayout.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'praiseTv'", TextView.class);
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'praiseIv'", ImageView.class);
    target.relationTv = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'relationTv'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameTv'", TextView.class);
    target.videonameTv = Utils.findRequiredViewAsType(source, R.id.tv_videoname, "field 'videonameTv'", TextView.class);
    target.vendornameTv = Utils.findRequiredViewAsType(source, R.id.tv_vendorname, "field 'vendornameTv'", TextView.class);
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'detailsTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.viewcountTv = Utils.findRequiredViewAsType(source, R.id.tv_viewcount, "field 'viewcountTv'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerIv'", RoundImageView.class);
    // The videoplayer id must hold a JzvdStd or a subclass of it, or this lookup throws.
    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mJzvdStd'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.view = null;
    target.evaluateTv = null;
    target.praiseLayout = null;
    target.praiseTv = null;
    target.praiseIv = null;
    target.relationTv = null;
    target.nicknameTv = null;
    target.videonameTv = null;
    target.vendornameTv = null;
    target.detailsTv = null;
    target.distanceTv = null;
    target.timeTv = null;
    target.viewcountTv = null;
    target.headerIv = null;
    target.mJzvdStd = null;
  }
}
