/*
 * Connects MeFragment's four @BindView fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. Each lookup is required, so a layout that lacks one of
 * these ids fails at construction, and the error names the field.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_rightimage1 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage1, "field 'toolbar_rightimage1'", ImageView.class);
    target.toolbar_rightimage2 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage2, "field 'toolbar_rightimage2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.toolbar_rightimage1 = null;
    target.toolbar_rightimage2 = null;
  }
}
