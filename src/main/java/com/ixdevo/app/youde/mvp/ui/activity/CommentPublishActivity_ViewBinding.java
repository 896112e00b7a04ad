/*
 * Butter Knife binder that finds the activity's seven bound views by id and assigns them to its
 * fields, then nulls them again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.willy.ratingbar.BaseRatingBar;

public class CommentPublishActivity_ViewBinding implements Unbinder {
  private CommentPublishActivity target;

  @UiThread
  public CommentPublishActivity_ViewBinding(CommentPublishActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentPublishActivity_ViewBinding(CommentPublishActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw when an id is missing or the view has the wrong type,
    // and the quoted field name appears in that error.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.id_ratingbar, "field 'mRatingBar'", BaseRatingBar.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.id_common_edittext, "field 'mContentView'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'headerIv'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPublishActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call is detected by the check above.
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mRatingBar = null;
    target.mContentView = null;
    target.submitButton = null;
    target.headerIv = null;
    target.nameTv = null;
  }
}
