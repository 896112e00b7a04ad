/*
 * Finds the ten view fields of SearchActivity in its layout, assigns them onto the activity, and
 * sets them back to null in unbind. The lookups search the decor view unless a root view is given,
 * and each throws an exception naming the field when its id is missing or the view has another
 * type.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a second unbind then throws IllegalStateException.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The support-library Toolbar class is expected, so id_toolbar must be an
    // android.support.v7.widget.Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchEt'", EditText.class);
    // rightTv is typed as TextView, so id_toolbar_rightimage must point at a TextView or a
    // subclass of it.
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.id_toolbar_rightimage, "field 'rightTv'", TextView.class);
    target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'hotRecyclerView'", RecyclerView.class);
    target.clearlayout = Utils.findRequiredViewAsType(source, R.id.clear_layout, "field 'clearlayout'", LinearLayout.class);
    target.historyRecycleview = Utils.findRequiredViewAsType(source, R.id.history_recycleview, "field 'historyRecycleview'", RecyclerView.class);
    // view is the only untyped lookup, so any View class is accepted for id_common_view.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchEt = null;
    target.rightTv = null;
    target.hotRecyclerView = null;
    target.clearlayout = null;
    target.historyRecycleview = null;
    target.view = null;
    target.tv_shop = null;
    target.tv_good = null;
    target.layout = null;
  }
}
