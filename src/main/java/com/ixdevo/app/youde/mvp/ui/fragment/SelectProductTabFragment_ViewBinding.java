/*
 * Binds the tab fragment's common view, three tab labels, search layout and back image from the
 * given root view, and clears the same six fields on unbind. Each lookup throws an exception if
 * its id is missing or its view is of the wrong type.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectProductTabFragment_ViewBinding implements Unbinder {
  private SelectProductTabFragment target;

  @UiThread
  public SelectProductTabFragment_ViewBinding(SelectProductTabFragment target, View source) {
    this.target = target;

    // This view is taken as a plain View, so only its presence is checked and not its type.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.special_tv = Utils.findRequiredViewAsType(source, R.id.special_tv, "field 'special_tv'", TextView.class);
    target.combo_tv = Utils.findRequiredViewAsType(source, R.id.combo_tv, "field 'combo_tv'", TextView.class);
    target.banic_tv = Utils.findRequiredViewAsType(source, R.id.banic_tv, "field 'banic_tv'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", AutoLinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.id_toolbar_leftimage, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductTabFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.special_tv = null;
    target.combo_tv = null;
    target.banic_tv = null;
    target.searchLayout = null;
    target.backIv = null;
  }
}
