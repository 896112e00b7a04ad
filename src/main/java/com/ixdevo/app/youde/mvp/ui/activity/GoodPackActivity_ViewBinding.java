/*
 * Binds three views of a GoodPackActivity by id and releases them again. The two-argument
 * constructor looks each id up under the given source view and stores the result in the activity's
 * field, failing if a view is absent or, for the toolbar and layout, of another type. The
 * one-argument form uses the window's decor view as source, and unbind nulls the fields.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class GoodPackActivity_ViewBinding implements Unbinder {
  private GoodPackActivity target;

  @UiThread
  public GoodPackActivity_ViewBinding(GoodPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodPackActivity_ViewBinding(GoodPackActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.id_common_layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'id_common_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodPackActivity target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.id_common_layout = null;
  }
}
