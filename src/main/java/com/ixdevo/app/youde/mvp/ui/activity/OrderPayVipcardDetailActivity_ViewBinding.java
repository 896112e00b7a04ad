/*
 * Connects OrderPayVipcardDetailActivity's @BindView fields to views in a layout and later
 * releases them. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id under the given root and fails on any view that is
 * missing or has the wrong type. unbind nulls the same fields and the stored target, so bindings
 * can be cleared only once. Each field assigned in the constructor is cleared in unbind, so a new
 * bound field needs an entry in both places.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.willy.ratingbar.BaseRatingBar;

public class OrderPayVipcardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private OrderPayVipcardDetailActivity target;

  @UiThread
  public OrderPayVipcardDetailActivity_ViewBinding(OrderPayVipcardDetailActivity target) {
    // The decor view is the search root, so the layout must already be set on the window or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayVipcardDetailActivity_ViewBinding(OrderPayVipcardDetailActivity target,
      View source) {
    this.target = target;

    // Looked up without a type check because the field is declared as plain View.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    // findRequiredViewAsType throws when the id is absent or the view is not of the requested
    // class. The quoted field description is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mProductLayout'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mImageView'", ImageView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", TextView.class);
    target.mIconView1 = Utils.findRequiredViewAsType(source, R.id.id_common_icon1, "field 'mIconView1'", SuperTextView.class);
    target.mIconView2 = Utils.findRequiredViewAsType(source, R.id.id_common_icon2, "field 'mIconView2'", SuperTextView.class);
    target.mRatingbarLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout5, "field 'mRatingbarLayout'", RelativeLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'mRatingBar'", BaseRatingBar.class);
    target.mPhoneCallImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mPhoneCallImageView'", ImageView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mTextView6'", TextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'mTextView7'", TextView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'mTextView8'", TextView.class);
    target.mTextView9 = Utils.findRequiredViewAsType(source, R.id.id_common_text9, "field 'mTextView9'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout9, "field 'mLocationLayout'", RelativeLayout.class);
    // These fields are declared TextView, so the edittext ids only need to be some TextView; an
    // EditText also passes, since it extends TextView.
    target.mEditView11 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext11, "field 'mEditView11'", TextView.class);
    target.mEditView12 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext12, "field 'mEditView12'", TextView.class);
    target.mEditView14 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext14, "field 'mEditView14'", TextView.class);
    target.mEditView15 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext15, "field 'mEditView15'", TextView.class);
    target.mEditView16 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext16, "field 'mEditView16'", TextView.class);
    target.mEditView17 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext17, "field 'mEditView17'", TextView.class);
    target.mEditView1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditView1'", TextView.class);
    target.mEditView2 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mEditView2'", TextView.class);
    target.mEditView3 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext3, "field 'mEditView3'", TextView.class);
    target.mEditView4 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext4, "field 'mEditView4'", TextView.class);
    target.mEditView5 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext5, "field 'mEditView5'", TextView.class);
    target.mEditView6 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext6, "field 'mEditView6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayVipcardDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call takes the exception path above.
    this.target = null;

    // After these assignments the activity holds no view references. Code such as setData that
    // runs later with a non-null order would hit a NullPointerException on these fields.
    target.view = null;
    target.toolbar = null;
    target.mProductLayout = null;
    target.mImageView = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mIconView1 = null;
    target.mIconView2 = null;
    target.mRatingbarLayout = null;
    target.mRatingBar = null;
    target.mPhoneCallImageView = null;
    target.mTextView6 = null;
    target.mTextView7 = null;
    target.mTextView8 = null;
    target.mTextView9 = null;
    target.mLocationLayout = null;
    target.mEditView11 = null;
    target.mEditView12 = null;
    target.mEditView14 = null;
    target.mEditView15 = null;
    target.mEditView16 = null;
    target.mEditView17 = null;
    target.mEditView1 = null;
    target.mEditView2 = null;
    target.mEditView3 = null;
    target.mEditView4 = null;
    target.mEditView5 = null;
    target.mEditView6 = null;
  }
}
