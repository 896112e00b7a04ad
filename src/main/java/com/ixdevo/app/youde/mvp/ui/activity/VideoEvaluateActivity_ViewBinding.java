/*
 * Butter Knife binding that fills VideoEvaluateActivity's annotated view fields by id and clears
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. unbind works once: a second call finds target already
 * null and throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoEvaluateActivity_ViewBinding implements Unbinder {
  private VideoEvaluateActivity target;

  @UiThread
  public VideoEvaluateActivity_ViewBinding(VideoEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEvaluateActivity_ViewBinding(VideoEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the layout lacks that id, and the
    // typed lookups also check the view's class, so layout changes must keep these ids and types.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'nameTv'", TextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'conTv'", TextView.class);
    target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'praiseLayout'", AutoLinearLayout.class);
    target.praiseTv = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'praiseTv'", TextView.class);
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'praiseIv'", ImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'dateTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'replyTv'", TextView.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.id_common_button, "field 'contentBtn'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.id_common_edittext, "field 'contentEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeated unbind throws instead of clearing again.
    VideoEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; using them after this gives a
    // NullPointerException.
    target.view = null;
    target.mToolbar = null;
    target.nameTv = null;
    target.conTv = null;
    target.praiseLayout = null;
    target.praiseTv = null;
    target.praiseIv = null;
    target.dateTv = null;
    target.replyTv = null;
    target.contentBtn = null;
    target.contentEdit = null;
  }
}
