/*
 * Binds the detail activity's view fields to the views under a layout root by id, and releases
 * them again. Each required lookup fails with the quoted field description when the id is missing,
 * and the typed lookups also check the view's class. The one-argument constructor uses the
 * window's decor view as root, so it must run after the content view is set. unbind clears the
 * stored target first, so a second call throws instead of clearing twice.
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
import com.ixdevo.app.youde.mvp.ui.view.MyBaseRatingBar;
import com.tencent.smtt.sdk.WebView;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TicketDetailActivity target;

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
    this.target = target;

    // The only untyped lookup, since this field is a plain View.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_common_webview, "field 'mWebView'", WebView.class);
    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'mBannerImageView'", ImageView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'mButton'", TextView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", SuperTextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mTextView4'", TextView.class);
    target.mIconView1 = Utils.findRequiredViewAsType(source, R.id.id_common_icon1, "field 'mIconView1'", SuperTextView.class);
    target.mIconView2 = Utils.findRequiredViewAsType(source, R.id.id_common_icon2, "field 'mIconView2'", SuperTextView.class);
    target.mRatingbarLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout5, "field 'mRatingbarLayout'", RelativeLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'mRatingBar'", MyBaseRatingBar.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mTextView5'", SuperTextView.class);
    target.mPhoneCallImageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'mPhoneCallImageView'", ImageView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mTextView6'", TextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'mTextView7'", TextView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'mTextView8'", TextView.class);
    target.mTextView9 = Utils.findRequiredViewAsType(source, R.id.id_common_text9, "field 'mTextView9'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout9, "field 'mLocationLayout'", RelativeLayout.class);
    target.mTextView10 = Utils.findRequiredViewAsType(source, R.id.id_common_text10, "field 'mTextView10'", SuperTextView.class);
    // The description string uses the field's own name, getmTextView11, so a lookup error names
    // the field as declared.
    target.getmTextView11 = Utils.findRequiredViewAsType(source, R.id.id_common_text11, "field 'getmTextView11'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity keeps no view references after unbinding.
    target.view = null;
    target.mToolbar = null;
    target.mWebView = null;
    target.mBannerImageView = null;
    target.mButton = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
    target.mIconView1 = null;
    target.mIconView2 = null;
    target.mRatingbarLayout = null;
    target.mRatingBar = null;
    target.mTextView5 = null;
    target.mPhoneCallImageView = null;
    target.mTextView6 = null;
    target.mTextView7 = null;
    target.mTextView8 = null;
    target.mTextView9 = null;
    target.mLocationLayout = null;
    target.mTextView10 = null;
    target.getmTextView11 = null;
  }
}
