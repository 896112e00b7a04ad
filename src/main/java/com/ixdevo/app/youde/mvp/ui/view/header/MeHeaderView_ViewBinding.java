/*
 * Connects a MeHeaderView to the views in its layout and later disconnects it, under Butter
 * Knife's Unbinder contract. The constructor looks up each of the nineteen ids in source and
 * writes the typed view straight into the matching field of the target, so those fields in
 * MeHeaderView must stay visible to this package. unbind nulls the same nineteen fields. After one
 * unbind, any further unbind call throws.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

public class MeHeaderView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MeHeaderView target;

  @UiThread
  public MeHeaderView_ViewBinding(MeHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from source or the view has another class. A layout edit that drops or retypes one
    // of these views therefore fails here at bind time.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'mLayout'", RelativeLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.id_common_avatar, "field 'mAvatarView'", ImageView.class);
    target.mTextViewTop1 = Utils.findRequiredViewAsType(source, R.id.id_common_text11, "field 'mTextViewTop1'", TextView.class);
    target.mTextViewTop2 = Utils.findRequiredViewAsType(source, R.id.id_common_text12, "field 'mTextViewTop2'", TextView.class);
    target.mTextViewMiddle1 = Utils.findRequiredViewAsType(source, R.id.id_common_text21, "field 'mTextViewMiddle1'", TextView.class);
    target.mTextViewMiddle2 = Utils.findRequiredViewAsType(source, R.id.id_common_text22, "field 'mTextViewMiddle2'", TextView.class);
    target.mTextViewMiddle3 = Utils.findRequiredViewAsType(source, R.id.id_common_text23, "field 'mTextViewMiddle3'", TextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.id_common_layout2, "field 'mLayout2'", RelativeLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.id_common_layout3, "field 'mLayout3'", RelativeLayout.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", SuperTextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", SuperTextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", SuperTextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mTextView4'", SuperTextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mTextView5'", SuperTextView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mTextView6'", SuperTextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'mTextView7'", SuperTextView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'mTextView8'", SuperTextView.class);
    target.mTextView13 = Utils.findRequiredViewAsType(source, R.id.id_common_text13, "field 'mTextView13'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeHeaderView target = this.target;
    // Clearing target before nulling the fields makes a second call fail at once instead of
    // quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the header no longer keeps its views in memory. Any use
    // of these fields after this point sees null.
    target.mLayout = null;
    target.mAvatarView = null;
    target.mTextViewTop1 = null;
    target.mTextViewTop2 = null;
    target.mTextViewMiddle1 = null;
    target.mTextViewMiddle2 = null;
    target.mTextViewMiddle3 = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
    target.mTextView5 = null;
    target.mTextView6 = null;
    target.mTextView7 = null;
    target.mTextView8 = null;
    target.mTextView13 = null;
  }
}
