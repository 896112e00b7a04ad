/*
 * ButterKnife binding for NewHomeFragment: the constructor looks up 23 views in the given source
 * by id and assigns each to its fragment field, and unbind sets the same 23 fields back to null.
 * The constructor is marked @UiThread since it reads the view tree, and unbind works only once per
 * binding.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.DragFloatActionButton;
import com.zhy.autolayout.AutoLinearLayout;

@SuppressWarnings("ALL")
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind clears it and uses its absence to detect a repeated
   * call.
   */
  private NewHomeFragment target;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // view and line_view are bound as plain View; every other field is cast to its declared class,
    // and a missing id or wrong type makes the lookup throw with the quoted field name in the
    // message.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.home_city_tv, "field 'mCityTextView'", TextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.home_city_ll, "field 'mCityLayout'", LinearLayout.class);
    // mSearchBar and several of the slide-up and search layouts use AutoLinearLayout, so the views
    // at those ids must be that class or a subclass.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.home_search_ll_e, "field 'mSearchBar'", AutoLinearLayout.class);
    target.toolbarScanIv = Utils.findRequiredViewAsType(source, R.id.toolbar_scan_iv, "field 'toolbarScanIv'", ImageView.class);
    target.toolbarMsgIv = Utils.findRequiredViewAsType(source, R.id.toolbar_msg_iv, "field 'toolbarMsgIv'", ImageView.class);
    target.toolbaSlideUpLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_layout, "field 'toolbaSlideUpLayout'", AutoLinearLayout.class);
    // The field id_common_imageview is typed DragFloatActionButton, so the view at that id must be
    // that class or a subclass.
    target.id_common_imageview = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'id_common_imageview'", DragFloatActionButton.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.searchRightLayout = Utils.findRequiredViewAsType(source, R.id.search_right, "field 'searchRightLayout'", AutoLinearLayout.class);
    // Four slide-up entries are bound here as AutoLinearLayout; the icons and labels of the
    // special-offer and combo entries are bound separately below.
    target.toolbarSlideUpSpecialofferLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_special_offer_layout, "field 'toolbarSlideUpSpecialofferLayout'", AutoLinearLayout.class);
    target.toolbarSlideUpComboLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_combo_layout, "field 'toolbarSlideUpComboLayout'", AutoLinearLayout.class);
    target.toolbarSlideUpScanLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_sacn_layout, "field 'toolbarSlideUpScanLayout'", AutoLinearLayout.class);
    target.toolbarSlideUpDiscoverLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_discover_layout, "field 'toolbarSlideUpDiscoverLayout'", AutoLinearLayout.class);
    target.toolSlideUpLayout = Utils.findRequiredViewAsType(source, R.id.layout_slide_up, "field 'toolSlideUpLayout'", AutoLinearLayout.class);
    target.homeSearchLayout = Utils.findRequiredViewAsType(source, R.id.home_search_ll, "field 'homeSearchLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", AutoLinearLayout.class);
    // Icon and label of the special-offer and combo entries each get their own ImageView and
    // TextView field.
    target.toolbar_slide_up_special_offer_iv = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_special_offer_iv, "field 'toolbar_slide_up_special_offer_iv'", ImageView.class);
    target.toolbar_slide_up_special_offer_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_special_offer_tv, "field 'toolbar_slide_up_special_offer_tv'", TextView.class);
    target.toolbar_slide_up_combo_iv = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_combo_iv, "field 'toolbar_slide_up_combo_iv'", ImageView.class);
    target.toolbar_slide_up_combo_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_slide_up_combo_tv, "field 'toolbar_slide_up_combo_tv'", TextView.class);
    target.ico_home_toolbar_scan = Utils.findRequiredViewAsType(source, R.id.ico_home_toolbar_scan, "field 'ico_home_toolbar_scan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is cleared so the fragment's fields can still
    // be reset; a second call finds target null and throws IllegalStateException.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 23 fields set by the constructor is reset here, so the fragment keeps no
    // references to the unbound views.
    target.view = null;
    target.mToolBar = null;
    target.mCityTextView = null;
    target.mCityLayout = null;
    target.mSearchBar = null;
    target.toolbarScanIv = null;
    target.toolbarMsgIv = null;
    target.toolbaSlideUpLayout = null;
    target.id_common_imageview = null;
    target.line_view = null;
    target.searchRightLayout = null;
    target.toolbarSlideUpSpecialofferLayout = null;
    target.toolbarSlideUpComboLayout = null;
    target.toolbarSlideUpScanLayout = null;
    target.toolbarSlideUpDiscoverLayout = null;
    target.toolSlideUpLayout = null;
    target.homeSearchLayout = null;
    target.toolbarLayout = null;
    target.toolbar_slide_up_special_offer_iv = null;
    target.toolbar_slide_up_special_offer_tv = null;
    target.toolbar_slide_up_combo_iv = null;
    target.toolbar_slide_up_combo_tv = null;
    target.ico_home_toolbar_scan = null;
  }
}
