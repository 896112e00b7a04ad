/*
 * Connects ShopPayResultActivity's ten annotated view fields to the views with the matching ids,
 * and clears them again. The constructor looks up every view as required, using the field name in
 * the error text, and casts each typed field to its class. unbind can run only once: it drops the
 * target and sets every field back to null.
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

import com.ixdevo.app.youde.R;
import com.willy.ratingbar.BaseRatingBar;

public class ShopPayResultActivity_ViewBinding implements Unbinder {
  private ShopPayResultActivity target;

  /**
   * With no root given, the activity window's decor view is used, so every id is searched in the
   * whole screen.
   */
  @UiThread
  public ShopPayResultActivity_ViewBinding(ShopPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPayResultActivity_ViewBinding(ShopPayResultActivity target, View source) {
    this.target = target;

    // `view` is a plain View field, so no type check is needed for it.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.id_common_text2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'id_common_text2'", TextView.class);
    target.id_common_text3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'id_common_text3'", TextView.class);
    target.id_common_text4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'id_common_text4'", TextView.class);
    target.id_ratingbar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'id_ratingbar'", BaseRatingBar.class);
    target.id_common_imageview = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'id_common_imageview'", ImageView.class);
    target.id_common_imageview1 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'id_common_imageview1'", ImageView.class);
    target.id_common_text5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'id_common_text5'", TextView.class);
    target.id_common_layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'id_common_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPayResultActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views the activity held.
    target.view = null;
    target.mToolbar = null;
    target.id_common_text2 = null;
    target.id_common_text3 = null;
    target.id_common_text4 = null;
    target.id_ratingbar = null;
    target.id_common_imageview = null;
    target.id_common_imageview1 = null;
    target.id_common_text5 = null;
    target.id_common_layout = null;
  }
}
