/*
 * Binds eleven views of CommentFoodActivity by their layout ids: the container, toolbar, rating
 * bar, text field, submit button, header image, three text views, add image and photo list. Each
 * view is found in the source view, which by default is the window's decor view, and is cast to
 * its field's type; a lookup fails when a required view is missing. unbind clears the target
 * reference and then nulls every bound field.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.willy.ratingbar.BaseRatingBar;

public class CommentFoodActivity_ViewBinding implements Unbinder {
  private CommentFoodActivity target;

  @UiThread
  public CommentFoodActivity_ViewBinding(CommentFoodActivity target) {
    // With only a target given, the search root is the activity window's decor view. The views
    // must therefore already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentFoodActivity_ViewBinding(CommentFoodActivity target, View source) {
    this.target = target;

    // The container is bound as a plain View without a cast. All other fields are looked up with
    // their declared class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'mRatingBar'", BaseRatingBar.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.id_common_edittext, "field 'mContentView'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'headerIv'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'priceTv'", TextView.class);
    target.vendorTv = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'vendorTv'", TextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFoodActivity target = this.target;
    // A second call throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views after unbind.
    target.view = null;
    target.mToolbar = null;
    target.mRatingBar = null;
    target.mContentView = null;
    target.submitButton = null;
    target.headerIv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.vendorTv = null;
    target.addIv = null;
    target.recyclerView = null;
  }
}
