/*
 * Binds the views of CSApplyActivity's layout to its annotated fields using ButterKnife. The
 * constructor looks up each id under a root view and assigns the result to the matching field.
 * unbind sets those same fields back to null and can run only once per binding.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;

public class CSApplyActivity_ViewBinding implements Unbinder {
  private CSApplyActivity target;

  @UiThread
  public CSApplyActivity_ViewBinding(CSApplyActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSApplyActivity_ViewBinding(CSApplyActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the tree, naming the field in the message; the
    // typed variants also check the view's class.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'mSubmitButton'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", EditText.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSApplyActivity target = this.target;
    // A second unbind throws instead of running silently, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the activity's fields.
    this.target = null;

    target.view = null;
    target.mToolbar = null;
    target.mSubmitButton = null;
    target.mRecyclerView = null;
    target.remark_tv = null;
    target.icon_iv = null;
    target.name_tv = null;
    target.count_tv = null;
    target.date_tv = null;
    target.money_tv = null;
  }
}
