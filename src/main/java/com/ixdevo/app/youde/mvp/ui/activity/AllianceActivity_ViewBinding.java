/*
 * Binds the eleven views that AllianceActivity uses by id, from either a given root view or the
 * activity's decor view, and unbind clears all eleven. Every lookup is required, so a missing id
 * or a view of the wrong class fails during binding rather than later.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AllianceActivity_ViewBinding implements Unbinder {
  private AllianceActivity target;

  @UiThread
  public AllianceActivity_ViewBinding(AllianceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllianceActivity_ViewBinding(AllianceActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the id is missing or the view has
    // a different class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoRelativeLayout.class);
    target.disRv = Utils.findRequiredViewAsType(source, R.id.dis_rv, "field 'disRv'", RecyclerView.class);
    target.disTitleLayout = Utils.findRequiredViewAsType(source, R.id.dis_title_layout, "field 'disTitleLayout'", AutoLinearLayout.class);
    target.toolbarSlideUpLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_layout, "field 'toolbarSlideUpLayout'", AutoLinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.activityDayTv = Utils.findRequiredViewAsType(source, R.id.activity_day_tv, "field 'activityDayTv'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backImage'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", AutoRelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllianceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.view = null;
    target.scrollView = null;
    target.toolbar = null;
    target.disRv = null;
    target.disTitleLayout = null;
    target.toolbarSlideUpLayout = null;
    target.searchEt = null;
    target.activityDayTv = null;
    target.backImage = null;
    target.searchLayout = null;
    target.toolbarLayout = null;
  }
}
