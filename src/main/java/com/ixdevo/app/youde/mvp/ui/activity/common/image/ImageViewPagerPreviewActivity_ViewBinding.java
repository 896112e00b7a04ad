/*
 * Butter Knife binding that fills the activity's three @BindView fields by looking up their ids
 * under a root view and nulls them again on unbind. The one-argument constructor uses the window's
 * decor view as that root, so the layout must already be set when it runs.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.imagepicker.view.ViewPagerFixed;
import com.ixdevo.app.youde.R;

public class ImageViewPagerPreviewActivity_ViewBinding implements Unbinder {
  private ImageViewPagerPreviewActivity target;

  @UiThread
  public ImageViewPagerPreviewActivity_ViewBinding(ImageViewPagerPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewPagerPreviewActivity_ViewBinding(ImageViewPagerPreviewActivity target,
                                                   View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the quoted field name appears in that error
    // message.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerPreviewActivity target = this.target;
    // Setting target to null before clearing the fields makes a second unbind call fail here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mViewPager = null;
  }
}
