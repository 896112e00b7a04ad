/*
 * Looks up all seventeen views JobDetailActivity declares with BindView, from one source view by
 * resource id, and assigns each to the matching activity field, casting to the declared type where
 * one is given. Any missing id or type mismatch throws during construction, so the layout must
 * contain every listed view. unbind runs once, drops its own reference to the activity and then
 * nulls the same seventeen fields, after which touching any of them in the activity yields null.
 * Field names here must match the activity's fields exactly, since they are assigned directly;
 * renaming one in the activity requires the same change in both the bind and unbind lists.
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
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class JobDetailActivity_ViewBinding implements Unbinder {
  private JobDetailActivity target;

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // With no source given, the window's decor view is the search root, which requires the content
    // view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target, View source) {
    this.target = target;

    // The plain view is fetched untyped; every other lookup below also checks the view's class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.jonNameTv = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'jonNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.salaryTv = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'salaryTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'educationTv'", TextView.class);
    target.experienceTv = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'experienceTv'", TextView.class);
    // The view under id_common_recycleview must be a RecyclerView, or the typed lookup throws
    // naming this field.
    target.vendorWelfareRv = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'vendorWelfareRv'", RecyclerView.class);
    target.vendorAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_vendor_address, "field 'vendorAddressTv'", TextView.class);
    target.vendorNameTv = Utils.findRequiredViewAsType(source, R.id.tv_vendor_name, "field 'vendorNameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MyBaseRatingBar.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'levelTv'", TextView.class);
    target.responsibilityTv = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'responsibilityTv'", TextView.class);
    target.requirementsTv = Utils.findRequiredViewAsType(source, R.id.tv_requirements, "field 'requirementsTv'", TextView.class);
    // The call area must be an AutoLinearLayout and the vendor area an AutoRelativeLayout,
    // matching the field types the activity declares.
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", AutoLinearLayout.class);
    target.vendorLayout = Utils.findRequiredViewAsType(source, R.id.vendor_layout, "field 'vendorLayout'", AutoRelativeLayout.class);
    target.vendoricon = Utils.findRequiredViewAsType(source, R.id.iv_vendor_icon, "field 'vendoricon'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, so the two lists are easy to keep
    // in step.
    target.view = null;
    target.mToolbar = null;
    target.jonNameTv = null;
    target.timeTv = null;
    target.salaryTv = null;
    target.educationTv = null;
    target.experienceTv = null;
    target.vendorWelfareRv = null;
    target.vendorAddressTv = null;
    target.vendorNameTv = null;
    target.ratingbar = null;
    target.levelTv = null;
    target.responsibilityTv = null;
    target.requirementsTv = null;
    target.callLayout = null;
    target.vendorLayout = null;
    target.vendoricon = null;
  }
}
