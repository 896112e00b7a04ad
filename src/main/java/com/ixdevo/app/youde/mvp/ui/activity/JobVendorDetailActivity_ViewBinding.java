/*
 * Binds the activity's annotated view fields by resource id and clears them again. The
 * two-argument constructor looks up each view under the given root and fails if one is absent or
 * has the wrong type. The one-argument form uses the window's decor view as that root. unbind
 * nulls every field and can run only once.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

public class JobVendorDetailActivity_ViewBinding implements Unbinder {
  private JobVendorDetailActivity target;

  @UiThread
  public JobVendorDetailActivity_ViewBinding(JobVendorDetailActivity target) {
    // The content view must already be set, since any view not found under the decor view makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobVendorDetailActivity_ViewBinding(JobVendorDetailActivity target, View source) {
    this.target = target;

    // Each description string names its field, so a missing or wrongly typed view reports which
    // field failed.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.vendorIconIv = Utils.findRequiredViewAsType(source, R.id.iv_vendor_icon, "field 'vendorIconIv'", RoundImageView.class);
    target.vendorNameTv = Utils.findRequiredViewAsType(source, R.id.tv_vendor_name, "field 'vendorNameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MyBaseRatingBar.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'levelTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'phoneIv'", ImageView.class);
    target.venderTv = Utils.findRequiredViewAsType(source, R.id.vender_detail_tv, "field 'venderTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobVendorDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released with the layout while the activity
    // object itself remains.
    target.view = null;
    target.mToolbar = null;
    target.vendorIconIv = null;
    target.vendorNameTv = null;
    target.ratingbar = null;
    target.levelTv = null;
    target.addressTv = null;
    target.phoneIv = null;
    target.venderTv = null;
    target.jobTv = null;
  }
}
