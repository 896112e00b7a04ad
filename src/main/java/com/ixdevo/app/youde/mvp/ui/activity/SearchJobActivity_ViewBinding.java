/*
 * Binds the six views that SearchJobActivity annotates with BindView. It looks each id up in a
 * source view, stores the result in the matching package-visible field, and clears them all again
 * in unbind. The one-argument constructor searches the window's decor view, so it works only after
 * the activity's layout is set.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class SearchJobActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private SearchJobActivity target;

  @UiThread
  public SearchJobActivity_ViewBinding(SearchJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchJobActivity_ViewBinding(SearchJobActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or, for the typed lookups, if the view has another class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchEt'", EditText.class);
    target.venderTv = Utils.findRequiredViewAsType(source, R.id.tv_vendor, "field 'venderTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'jobTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJobActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.toolbar = null;
    target.searchEt = null;
    target.venderTv = null;
    target.jobTv = null;
    target.cancelTv = null;
  }
}
