/*
 * Looks up the two view fields of PersonalCenterHeaderView by id in a source view and clears them
 * again in unbind; the stored target also records whether the bindings are still live.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

public class PersonalCenterHeaderView_ViewBinding implements Unbinder {
  private PersonalCenterHeaderView target;

  @UiThread
  public PersonalCenterHeaderView_ViewBinding(PersonalCenterHeaderView target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerIv'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterHeaderView target = this.target;
    // A second unbind call finds target already null and throws, so each binding object can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.headerIv = null;
  }
}
