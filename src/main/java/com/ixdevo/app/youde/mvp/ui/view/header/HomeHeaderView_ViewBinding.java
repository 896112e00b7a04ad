/*
 * Connects a HomeHeaderView to its inflated header layout. The constructor looks up ten child
 * views under source by resource id, checks each against the expected class, and stores it in the
 * target's matching field. The classes are a banner, recycler views, a FixedGridView, image views
 * and a linear layout. unbind sets the same ten fields to null and may run only once.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.FixedGridView;
import com.youth.banner.Banner;

public class HomeHeaderView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private HomeHeaderView target;

  /**
   * Must run on the UI thread after the header layout exists. A missing id or a view of another
   * class makes ButterKnife throw with the quoted field name, so the layout must contain all ten
   * ids.
   */
  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", Banner.class);
    target.mGridView1 = Utils.findRequiredViewAsType(source, R.id.id_common_gridview1, "field 'mGridView1'", RecyclerView.class);
    target.mGridView2 = Utils.findRequiredViewAsType(source, R.id.id_common_gridview2, "field 'mGridView2'", FixedGridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.mGridView3 = Utils.findRequiredViewAsType(source, R.id.id_common_gridview3, "field 'mGridView3'", RecyclerView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview2, "field 'imageview2'", ImageView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.id_common_imageview10, "field 'imageView10'", ImageView.class);
    target.goodStytleIv = Utils.findRequiredViewAsType(source, R.id.iv_good_stytle, "field 'goodStytleIv'", ImageView.class);
    target.goodPackIv = Utils.findRequiredViewAsType(source, R.id.iv_good_pack, "field 'goodPackIv'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.id_common_layout, "field 'layout'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because the first call already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any header method that touches these fields, such as initBanner or initLike,
    // would dereference null.
    target.mBanner = null;
    target.mGridView1 = null;
    target.mGridView2 = null;
    target.recyclerView = null;
    target.mGridView3 = null;
    target.imageview2 = null;
    target.imageView10 = null;
    target.goodStytleIv = null;
    target.goodPackIv = null;
    target.layout = null;
  }
}
