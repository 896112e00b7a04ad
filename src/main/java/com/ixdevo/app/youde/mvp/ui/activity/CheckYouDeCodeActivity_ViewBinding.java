/*
 * Connects CheckYouDeCodeActivity's annotated fields, including the CustomViewPager and the
 * clickable header layout, to the views of its layout, and clears them in unbind. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set. A
 * missing id or a wrong view type makes the lookup fail with the quoted field name.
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

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;

public class CheckYouDeCodeActivity_ViewBinding implements Unbinder {
  private CheckYouDeCodeActivity target;

  @UiThread
  public CheckYouDeCodeActivity_ViewBinding(CheckYouDeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckYouDeCodeActivity_ViewBinding(CheckYouDeCodeActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    // vp must be a CustomViewPager because the activity calls its resetHeight.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'layout'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.id_common_text, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'textView1'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckYouDeCodeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.vp = null;
    target.layout = null;
    target.textView = null;
    target.textView1 = null;
    target.imageView = null;
  }
}
