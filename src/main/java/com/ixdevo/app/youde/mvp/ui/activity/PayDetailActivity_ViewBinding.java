/*
 * Connects PayDetailActivity's annotated fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches any given view tree and assigns each field by id, with findRequiredViewAsType also
 * checking the view's class. unbind clears the back-reference first and then nulls every field, so
 * later reads through the activity see null instead of old views. The fields it writes are
 * package-private in the activity, so this class must stay in the same package.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private PayDetailActivity target;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the lookups below
    // will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the tree; view
    // is bound as a plain View with no type check.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.id_common_text1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.id_common_text2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.id_common_text3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.id_common_text4, "field 'mTextView4'", SuperTextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.id_common_text5, "field 'mTextView5'", SuperTextView.class);
    target.mTextView6 = Utils.findRequiredViewAsType(source, R.id.id_common_text6, "field 'mTextView6'", SuperTextView.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.id_common_text7, "field 'mTextView7'", SuperTextView.class);
    target.mTextView8 = Utils.findRequiredViewAsType(source, R.id.id_common_text8, "field 'mTextView8'", SuperTextView.class);
    target.mTextView9 = Utils.findRequiredViewAsType(source, R.id.id_common_text9, "field 'mTextView9'", SuperTextView.class);
    target.mTextView10 = Utils.findRequiredViewAsType(source, R.id.id_common_text10, "field 'mTextView10'", SuperTextView.class);
    target.mTextView12 = Utils.findRequiredViewAsType(source, R.id.id_common_text12, "field 'mTextView12'", TextView.class);
    target.id_button_submit = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'id_button_submit'", TextView.class);
    target.id_button_submit1 = Utils.findRequiredViewAsType(source, R.id.id_button_submit1, "field 'id_button_submit1'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.csLayout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'csLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout1, "field 'layout'", LinearLayout.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.id_common_text11, "field 'text11'", SuperTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_common_scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // A second unbind call is rejected here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still
    // referenced.
    target.view = null;
    target.mToolbar = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
    target.mTextView5 = null;
    target.mTextView6 = null;
    target.mTextView7 = null;
    target.mTextView8 = null;
    target.mTextView9 = null;
    target.mTextView10 = null;
    target.mTextView12 = null;
    target.id_button_submit = null;
    target.id_button_submit1 = null;
    target.mRecyclerView = null;
    target.csLayout = null;
    target.layout = null;
    target.text11 = null;
    target.scrollView = null;
  }
}
