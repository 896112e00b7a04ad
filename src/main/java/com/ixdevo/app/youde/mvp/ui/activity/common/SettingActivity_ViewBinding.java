/*
 * Connects each @BindView field of SettingActivity to the view with the matching id and clears
 * them all again on unbind. The one-argument constructor searches the activity's decor view, and
 * the two-argument one searches any given root view. A binding object can be unbound only once.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Delegates with the window's decor view as the root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The target is kept only so that unbind can null its fields later.
    this.target = target;

    // A view missing from the layout makes Utils throw with the quoted field name.
    // findRequiredViewAsType also checks that the view has the given class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'textView1'", SuperTextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'textView2'", SuperTextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'textView3'", SuperTextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'textView4'", SuperTextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'textView6'", SuperTextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'textView5'", SuperTextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'textView7'", SuperTextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'textView8'", SuperTextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.id_common_text9, "field 'textView9'", SuperTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'layout'", RelativeLayout.class);
    target.weiChatIv = Utils.findRequiredViewAsType(source, R.id.id_common_imageview3, "field 'weiChatIv'", ImageView.class);
    target.qqIv = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'qqIv'", ImageView.class);
    target.weiboIv = Utils.findRequiredViewAsType(source, R.id.id_common_imageview1, "field 'weiboIv'", ImageView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and clears this.target before nulling fields, so a second call finds null
    // and throws instead of running again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity no longer refers to the old views
    // after unbinding.
    target.view = null;
    target.mToolbar = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView6 = null;
    target.textView5 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView9 = null;
    target.layout = null;
    target.weiChatIv = null;
    target.qqIv = null;
    target.weiboIv = null;
    target.submitButton = null;
  }
}
