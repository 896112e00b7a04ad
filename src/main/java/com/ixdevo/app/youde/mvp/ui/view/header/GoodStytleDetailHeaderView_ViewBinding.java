/*
 * Connects a GoodStytleDetailHeaderView to its inflated layout. The constructor finds thirteen
 * child views under the source view by resource id, checks each against the expected class, and
 * stores it in the matching field of the target. unbind later sets those same fields to null. The
 * binding must exist before the target uses any of the fields, and unbind may run only once.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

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
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.youth.banner.Banner;

public class GoodStytleDetailHeaderView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private GoodStytleDetailHeaderView target;

  /**
   * Each lookup searches under source. If an id is absent or the view is not of the given class,
   * ButterKnife throws at once with the quoted field description in the message, so the layout
   * must contain all thirteen ids.
   */
  @UiThread
  public GoodStytleDetailHeaderView_ViewBinding(GoodStytleDetailHeaderView target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_common_imageview, "field 'mBanner'", Banner.class);
    target.imageCountTv = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'imageCountTv'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_detail1 = Utils.findRequiredViewAsType(source, R.id.tv_detail1, "field 'tv_detail1'", TextView.class);
    target.tv_praise_count = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tv_praise_count'", TextView.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.layout_collection = Utils.findRequiredViewAsType(source, R.id.layout_collection, "field 'layout_collection'", LinearLayout.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.layout_like = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layout_like'", LinearLayout.class);
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeIv'", ImageView.class);
    target.share_text = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'share_text'", ImageView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
  }

  /**
   * The first call detaches the target and clears its view fields. Any later call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodStytleDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any code in the target that still touches these views will hit a
    // NullPointerException.
    target.mBanner = null;
    target.imageCountTv = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_detail1 = null;
    target.tv_praise_count = null;
    target.tv_collection = null;
    target.layout_collection = null;
    target.iv_collection = null;
    target.layout_like = null;
    target.likeIv = null;
    target.share_text = null;
    target.title_layout = null;
  }
}
