/*
 * Binds the activity's annotated view fields by id and clears them again. Each constructor looks
 * up every id in a source view, casts the result where a type is given, and stores it directly on
 * the target's fields. unbind nulls those same fields and detaches the target, so it can succeed
 * only once for each binding.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class OrderPayTicketDetailActivity_ViewBinding implements Unbinder {
  private OrderPayTicketDetailActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be
   * set, or the lookups will not find their ids.
   */
  @UiThread
  public OrderPayTicketDetailActivity_ViewBinding(OrderPayTicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequiredView and findRequiredViewAsType throw when an id is missing, and
   * the typed form also fails when the view has another type. The quoted field names are the text
   * those errors report.
   */
  @UiThread
  public OrderPayTicketDetailActivity_ViewBinding(OrderPayTicketDetailActivity target,
      View source) {
    this.target = target;

    // This field is a plain View, so no type check or cast is needed.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mProductLayout'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mImageView'", ImageView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mTextView4'", SuperTextView.class);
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
    target.mEditView1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditView1'", TextView.class);
    target.mEditView2 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mEditView2'", TextView.class);
    target.mEditView3 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext3, "field 'mEditView3'", TextView.class);
    target.mEditView4 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext4, "field 'mEditView4'", TextView.class);
    target.mEditView5 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext5, "field 'mEditView5'", TextView.class);
    target.mEditView6 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext6, "field 'mEditView6'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.id_common_text10, "field 'textView10'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayTicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so that the activity stops referencing its views; code that
    // touches these fields after unbind gets null.
    target.view = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mProductLayout = null;
    target.mImageView = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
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
    target.mEditView1 = null;
    target.mEditView2 = null;
    target.mEditView3 = null;
    target.mEditView4 = null;
    target.mEditView5 = null;
    target.mEditView6 = null;
    target.textView10 = null;
  }
}
