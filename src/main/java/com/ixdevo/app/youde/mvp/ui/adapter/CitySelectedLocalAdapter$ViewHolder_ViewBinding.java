/*
 * Connects a CitySelectedLocalAdapter.ViewHolder to its row's image and text views using
 * ButterKnife's Unbinder contract. The constructor looks up both views and fails if either id is
 * missing, and unbind clears them so the holder no longer references the row.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class CitySelectedLocalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CitySelectedLocalAdapter.ViewHolder target;

  @UiThread
  public CitySelectedLocalAdapter$ViewHolder_ViewBinding(CitySelectedLocalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.id_common_griditem_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.id_common_griditem_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectedLocalAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
