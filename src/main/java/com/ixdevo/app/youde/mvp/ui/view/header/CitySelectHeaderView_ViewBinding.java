/*
 * Connects the city header's grid field to a source hierarchy, and disconnects it again on unbind.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.FixedGridView;

public class CitySelectHeaderView_ViewBinding implements Unbinder {
  private CitySelectHeaderView target;

  @UiThread
  public CitySelectHeaderView_ViewBinding(CitySelectHeaderView target, View source) {
    this.target = target;

    // Throws if the view with this id is absent or is not a FixedGridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.id_common_gridview, "field 'mGridView'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectHeaderView target = this.target;
    // A binding that is already cleared throws on a second unbind rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
