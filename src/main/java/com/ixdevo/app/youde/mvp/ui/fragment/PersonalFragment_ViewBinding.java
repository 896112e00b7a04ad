/*
 * Assigns the five @BindView fields of PersonalFragment from the inflated layout, and sets them
 * back to null on unbind.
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

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, so binding fails at once
    // instead of leaving a null field.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_rightimage = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'toolbar_rightimage'", ImageView.class);
    target.toolbar_rightimage1 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage1, "field 'toolbar_rightimage1'", ImageView.class);
    target.toolbar_rightimage2 = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage2, "field 'toolbar_rightimage2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind throws. The target reference is dropped before the fragment's view fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.toolbar_rightimage = null;
    target.toolbar_rightimage1 = null;
    target.toolbar_rightimage2 = null;
  }
}
