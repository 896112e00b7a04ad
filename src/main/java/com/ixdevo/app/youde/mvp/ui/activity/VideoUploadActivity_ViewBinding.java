/*
 * Connects each of VideoUploadActivity's fifteen @BindView fields to its layout view, and later
 * clears them. The constructor resolves every id under a source view and writes the result
 * straight into the activity's field, so the content view must already be set. unbind nulls the
 * same fifteen fields and the stored activity, and it works only once.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VideoUploadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind. The null check in unbind relies on this to catch
   * a repeated call.
   */
  private VideoUploadActivity target;

  @UiThread
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target) {
    // Searching from the window's decor view reaches every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws at once, and the quoted field name appears
    // in the message. Renaming an id in the layout therefore breaks here, at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
    // Bound without a type check, so any view under id_common_view satisfies it; the activity
    // passes it to the immersion bar setup.
    target.view = Utils.findRequiredView(source, R.id.id_common_view, "field 'view'");
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.id_button_submit, "field 'submitButton'", TextView.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleET'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", EditText.class);
    target.coverSelectIv = Utils.findRequiredViewAsType(source, R.id.cover_select_iv, "field 'coverSelectIv'", ImageView.class);
    // cover_iv must be a RoundImageView, while cover_select_iv above only needs to be an
    // ImageView.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", RoundImageView.class);
    target.noSelectShopLayout = Utils.findRequiredViewAsType(source, R.id.no_select_shop_layout, "field 'noSelectShopLayout'", AutoRelativeLayout.class);
    target.selectedShopLayout = Utils.findRequiredViewAsType(source, R.id.selected_shop_layout, "field 'selectedShopLayout'", AutoLinearLayout.class);
    target.selectShopLayout = Utils.findRequiredViewAsType(source, R.id.select_shop_layout, "field 'selectShopLayout'", AutoLinearLayout.class);
    target.selectShopLayout1 = Utils.findRequiredViewAsType(source, R.id.select_shop_layout1, "field 'selectShopLayout1'", AutoLinearLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.shopIcoIv = Utils.findRequiredViewAsType(source, R.id.shop_ico_iv, "field 'shopIcoIv'", RoundImageView.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.del_layout, "field 'delLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUploadActivity target = this.target;
    // Once the first unbind has nulled target, any later call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is released, so touching any of them after unbind gives null.
    target.toolbar = null;
    target.view = null;
    target.submitButton = null;
    target.titleET = null;
    target.contentEt = null;
    target.coverSelectIv = null;
    target.coverIv = null;
    target.noSelectShopLayout = null;
    target.selectedShopLayout = null;
    target.selectShopLayout = null;
    target.selectShopLayout1 = null;
    target.shopNameTv = null;
    target.addressTv = null;
    target.shopIcoIv = null;
    target.delLayout = null;
  }
}
