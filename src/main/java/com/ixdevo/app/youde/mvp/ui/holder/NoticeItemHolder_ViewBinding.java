/*
 * Fills and clears the two view fields of a NoticeItemHolder. The constructor looks up each id in
 * the source view, checks its type, and names the field in the error if the view is missing.
 */
package com.ixdevo.app.youde.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

public class NoticeItemHolder_ViewBinding implements Unbinder {
  private NoticeItemHolder target;

  @UiThread
  public NoticeItemHolder_ViewBinding(NoticeItemHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'titleTextView'", SuperTextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'contentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeItemHolder target = this.target;
    // unbind clears target on its first call, so a second call throws instead of running quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;
  }
}
