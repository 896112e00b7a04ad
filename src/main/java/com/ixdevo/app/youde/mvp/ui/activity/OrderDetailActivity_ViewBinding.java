/*
 * Wires an OrderDetailActivity's view fields to the views of its layout as a ButterKnife Unbinder,
 * and clears them again. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one accepts any root view. Each field is looked up by resource id and
 * checked against the declared type before assignment. unbind may run only once, and afterwards
 * every field the constructor set is null again.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it is non-null from construction until unbind, which uses null
   * to detect a repeated call.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates with the decor view as root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field, taken from the quoted description, if the
    // id is absent; this one keeps the plain View type, so any view class is accepted.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mProductLayout'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mImageView'", ImageView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", TextView.class);
    // The type checked here is SuperTextView, so the layout must place that class or a subclass at
    // these ids.
    target.mIconView1 = Utils.findRequiredViewAsType(source, R.id.id_common_icon1, "field 'mIconView1'", SuperTextView.class);
    target.mIconView2 = Utils.findRequiredViewAsType(source, R.id.id_common_icon2, "field 'mIconView2'", SuperTextView.class);
    target.mPhoneCallImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mPhoneCallImageView'", ImageView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mTextView6'", TextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'mTextView7'", TextView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'mTextView8'", TextView.class);
    target.mTextView9 = Utils.findRequiredViewAsType(source, R.id.id_common_text9, "field 'mTextView9'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout9, "field 'mLocationLayout'", RelativeLayout.class);
    // The edit-text ids are bound as TextView; since EditText extends TextView, either class in
    // the layout passes the type check.
    target.mEditView1 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext1, "field 'mEditView1'", TextView.class);
    target.mEditView2 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext2, "field 'mEditView2'", TextView.class);
    target.mEditView3 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext3, "field 'mEditView3'", TextView.class);
    target.mEditView4 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext4, "field 'mEditView4'", TextView.class);
    target.mEditView5 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext5, "field 'mEditView5'", TextView.class);
    target.mEditView6 = Utils.findRequiredViewAsType(source, R.id.id_common_edittext6, "field 'mEditView6'", TextView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer references the activity.
    this.target = null;

    // Nulling each field releases the views while the activity object lives on; any later use of
    // these fields raises a NullPointerException.
    target.view = null;
    target.toolbar = null;
    target.mProductLayout = null;
    target.mImageView = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mIconView1 = null;
    target.mIconView2 = null;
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
    target.mSubmitButton = null;
  }
}
