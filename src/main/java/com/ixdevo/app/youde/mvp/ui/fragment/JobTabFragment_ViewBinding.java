/*
 * Binds the four views JobTabFragment uses by id and clears them on unbind.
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

public class JobTabFragment_ViewBinding implements Unbinder {
  private JobTabFragment target;

  @UiThread
  public JobTabFragment_ViewBinding(JobTabFragment target, View source) {
    this.target = target;

    // view only has to exist and keeps its plain View type, while the other three are checked
    // against their classes.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.venderTv = Utils.findRequiredViewAsType(source, R.id.vender_tv, "field 'venderTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_layout, "field 'searchLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTabFragment target = this.target;
    // Calling unbind twice throws. The target is nulled before its fields are cleared, so the
    // binding holds no reference afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.venderTv = null;
    target.jobTv = null;
    target.searchLayout = null;
  }
}
