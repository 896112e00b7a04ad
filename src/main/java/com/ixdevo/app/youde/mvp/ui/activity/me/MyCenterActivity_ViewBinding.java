/*
 * Fills the nine @BindView fields of MyCenterActivity by looking up each id in the given root
 * view, or in the window's decor view when only the activity is passed. Utils.findRequiredView and
 * findRequiredViewAsType fail when an id is absent, naming the field in the message. unbind nulls
 * every field and clears target, so calling it a second time throws IllegalStateException.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

public class MyCenterActivity_ViewBinding implements Unbinder {
  private MyCenterActivity target;

  @UiThread
  public MyCenterActivity_ViewBinding(MyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCenterActivity_ViewBinding(MyCenterActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    // The seven rows are bound as SuperTextView, the type that setData and setListener call on.
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mText1'", SuperTextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mText2'", SuperTextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mText3'", SuperTextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mText4'", SuperTextView.class);
    target.mText5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mText5'", SuperTextView.class);
    target.mText6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mText6'", SuperTextView.class);
    target.mText7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'mText7'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the check above rejects any later call
    // even if this one is interrupted.
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mText5 = null;
    target.mText6 = null;
    target.mText7 = null;
  }
}
