/*
 * Fills SelectProductHeaderView's four annotated view fields by looking up each id in the source
 * view and checking it against the declared type. unbind clears those fields again.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectProductHeaderView_ViewBinding implements Unbinder {
  private SelectProductHeaderView target;

  @UiThread
  public SelectProductHeaderView_ViewBinding(SelectProductHeaderView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has a
    // different type.
    target.filterHeaderView = Utils.findRequiredViewAsType(source, R.id.header_filter_view, "field 'filterHeaderView'", SelectProductFilterHeaderView.class);
    target.categoryRecycleView = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'categoryRecycleView'", RecyclerView.class);
    target.newGoodRv = Utils.findRequiredViewAsType(source, R.id.new_good_rv, "field 'newGoodRv'", RecyclerView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductHeaderView target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterHeaderView = null;
    target.categoryRecycleView = null;
    target.newGoodRv = null;
    target.header_layout = null;
  }
}
