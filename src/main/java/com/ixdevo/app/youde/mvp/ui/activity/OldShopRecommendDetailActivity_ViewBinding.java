/*
 * Connects OldShopRecommendDetailActivity's bound fields to views found by resource id under a
 * source view, and releases them in unbind. Every lookup goes through ButterKnife's required
 * lookups, so a layout missing any of these ids fails during binding instead of leaving a null
 * field. Typed lookups also cast each view to its declared class. unbind can run once: it takes
 * the target, drops its own reference, then nulls each of the seventeen fields it set.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OldShopRecommendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private OldShopRecommendDetailActivity target;

  @UiThread
  public OldShopRecommendDetailActivity_ViewBinding(OldShopRecommendDetailActivity target) {
    // The one-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldShopRecommendDetailActivity_ViewBinding(OldShopRecommendDetailActivity target,
      View source) {
    this.target = target;

    // view and phoneLineView are looked up as plain View with no type check. The remaining fields
    // are cast to their widget types.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // Each field-name string appears in the error raised when the view is missing or of the wrong
    // type.
    target.venderNameTv = Utils.findRequiredViewAsType(source, R.id.vender_name_tv, "field 'venderNameTv'", TextView.class);
    target.arpuTv = Utils.findRequiredViewAsType(source, R.id.arpu_tv, "field 'arpuTv'", TextView.class);
    target.recommendReasonTv = Utils.findRequiredViewAsType(source, R.id.recommend_reason_tv, "field 'recommendReasonTv'", TextView.class);
    target.classifyTv = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'classifyTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.vendorIconIv = Utils.findRequiredViewAsType(source, R.id.iv_vendor_icon, "field 'vendorIconIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scorollview = Utils.findRequiredViewAsType(source, R.id.scorollview, "field 'scorollview'", NestedScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", AutoRelativeLayout.class);
    target.lookLayout = Utils.findRequiredViewAsType(source, R.id.look_layout, "field 'lookLayout'", AutoLinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", AutoLinearLayout.class);
    target.recommendReasonLayout = Utils.findRequiredViewAsType(source, R.id.recommend_reason_layout, "field 'recommendReasonLayout'", AutoLinearLayout.class);
    target.phoneLineView = Utils.findRequiredView(source, R.id.phone_line_view, "field 'phoneLineView'");
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", AutoRelativeLayout.class);
    target.backLayout1 = Utils.findRequiredViewAsType(source, R.id.back_layout1, "field 'backLayout1'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldShopRecommendDetailActivity target = this.target;
    // A second call throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling the fields lets the released views be collected even while the activity object is
    // still alive.
    target.view = null;
    target.venderNameTv = null;
    target.arpuTv = null;
    target.recommendReasonTv = null;
    target.classifyTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.vendorIconIv = null;
    target.recyclerView = null;
    target.scorollview = null;
    target.titleLayout = null;
    target.lookLayout = null;
    target.shareLayout = null;
    target.recommendReasonLayout = null;
    target.phoneLineView = null;
    target.backLayout = null;
    target.backLayout1 = null;
  }
}
