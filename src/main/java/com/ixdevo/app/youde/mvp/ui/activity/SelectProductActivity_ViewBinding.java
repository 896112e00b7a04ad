/*
 * Connects the activity's fields to views in its layout by resource id, failing with the quoted
 * field name when a required view is missing. unbind clears those fields and the stored activity,
 * and a second call throws.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.CustomScrollView;
import com.ixdevo.app.youde.mvp.ui.view.header.SelectProductFilterHeaderView;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectProductActivity_ViewBinding implements Unbinder {
  private SelectProductActivity target;

  @UiThread
  public SelectProductActivity_ViewBinding(SelectProductActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductActivity_ViewBinding(SelectProductActivity target, View source) {
    this.target = target;

    // The view field is bound as a plain View; every other field is checked against its declared
    // type.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.filterTopHeaderView = Utils.findRequiredViewAsType(source, R.id.header_top_filter_view, "field 'filterTopHeaderView'", SelectProductFilterHeaderView.class);
    target.filterHeaderView = Utils.findRequiredViewAsType(source, R.id.header_filter_view, "field 'filterHeaderView'", SelectProductFilterHeaderView.class);
    target.special_tv = Utils.findRequiredViewAsType(source, R.id.special_tv, "field 'special_tv'", TextView.class);
    target.combo_tv = Utils.findRequiredViewAsType(source, R.id.combo_tv, "field 'combo_tv'", TextView.class);
    target.categoryRecycleView = Utils.findRequiredViewAsType(source, R.id.category_rv, "field 'categoryRecycleView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", AutoLinearLayout.class);
    target.home_search_ll = Utils.findRequiredViewAsType(source, R.id.home_search_ll, "field 'home_search_ll'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductActivity target = this.target;
    // target being null means unbind already ran, so clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.filterTopHeaderView = null;
    target.filterHeaderView = null;
    target.special_tv = null;
    target.combo_tv = null;
    target.categoryRecycleView = null;
    target.scrollView = null;
    target.header_layout = null;
    target.home_search_ll = null;
  }
}
