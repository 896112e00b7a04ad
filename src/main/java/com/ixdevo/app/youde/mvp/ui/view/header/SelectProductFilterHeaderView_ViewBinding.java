/*
 * Looks up the eight sort-bar fields of SelectProductFilterHeaderView by id and clears them in
 * unbind; the header reaches the two-argument constructor through ButterKnife.bind with its
 * inflated child as source.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectProductFilterHeaderView_ViewBinding implements Unbinder {
  private SelectProductFilterHeaderView target;

  /**
   * Uses the header itself as the source, so the ids are searched in the header's own view tree,
   * which holds them only once the inflated layout has been added as a child.
   */
  @UiThread
  public SelectProductFilterHeaderView_ViewBinding(SelectProductFilterHeaderView target) {
    this(target, target);
  }

  @UiThread
  public SelectProductFilterHeaderView_ViewBinding(SelectProductFilterHeaderView target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field, instead of leaving
    // the field null.
    target.seles_tv = Utils.findRequiredViewAsType(source, R.id.seles_tv, "field 'seles_tv'", TextView.class);
    target.grade_tv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'grade_tv'", TextView.class);
    target.popularity_tv = Utils.findRequiredViewAsType(source, R.id.popularity_tv, "field 'popularity_tv'", TextView.class);
    target.dis_tv = Utils.findRequiredViewAsType(source, R.id.dis_tv, "field 'dis_tv'", TextView.class);
    // price_tv has no click listener of its own, but it is still bound because intiTextView
    // recolours it.
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", AutoLinearLayout.class);
    target.price_up_iv = Utils.findRequiredViewAsType(source, R.id.price_up_iv, "field 'price_up_iv'", ImageView.class);
    target.price_dowm_iv = Utils.findRequiredViewAsType(source, R.id.price_dowm_iv, "field 'price_dowm_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductFilterHeaderView target = this.target;
    // A second unbind throws because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seles_tv = null;
    target.grade_tv = null;
    target.popularity_tv = null;
    target.dis_tv = null;
    target.price_tv = null;
    target.price_layout = null;
    target.price_up_iv = null;
    target.price_dowm_iv = null;
  }
}
