/*
 * Detail header for a style item: vendor avatar and name, description, like and collect states, a
 * praise count and an image banner. setGoodStytle stores the item and refills every view from it,
 * then rebuilds the banner from the comma-separated image URLs. Taps on like, collect and share go
 * to listeners that the host registers. Tapping the title row opens the vendor's shop, and tapping
 * the banner opens a full-screen preview of all images.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImageLoader;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;
import com.youth.banner.Banner;
import com.youth.banner.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class GoodStytleDetailHeaderView extends AbsHeaderView {

    @BindView(R.id.id_common_imageview)
    Banner mBanner;
    @BindView(R.id.iv_header)
    RoundImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_detail1)
    TextView tv_detail1;
    @BindView(R.id.share_text)
    ImageView share_text;
    @BindView(R.id.iv_like)
    ImageView likeIv;
    @BindView(R.id.tv_praise_count)
    TextView tv_praise_count;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_image_count)
    TextView imageCountTv;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.layout_like)
    LinearLayout layout_like;
    @BindView(R.id.layout_collection)
    LinearLayout layout_collection;

    /**
     * Set only through setGoodStytle; the title-row click reads it at tap time, so it sees the
     * latest item.
     */
    private GoodStytle goodStytle;

    /**
     * Image entries parsed from img_url and shown by the banner.
     */
    private List<ImageEntity> mlist = new ArrayList<>();

    public GoodStytleDetailHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_good_stytle_detail;
    }

    @Override
    protected void initView(Object data) {

    }

    public void setGoodStytle(GoodStytle goodStytle) {
        this.goodStytle = goodStytle;
        intiView();
    }

    private void intiView() {
        // With no item, every view keeps its previous content.
        if (goodStytle == null)
            return;
        GlideUtil.load(mActivity, iv_header, goodStytle.getVdor().getIcon());
        tv_name.setText(goodStytle.getVdor().getName());
        tv_detail1.setText(goodStytle.getDetail_desc());
        // A null like status counts as not liked, as does 0; any other value shows the liked icon.
        if (goodStytle.getLike_status() == null || goodStytle.getLike_status() == 0) {
            likeIv.setImageResource(R.mipmap.ico_dianzhan);
        } else {
            likeIv.setImageResource(R.mipmap.ico_is_dianzhan);
        }

        // A null count shows 0 rather than the text null.
        if (goodStytle.getPraise_count() == null) {
            tv_praise_count.setText("0人点赞");
        } else {
            tv_praise_count.setText(goodStytle.getPraise_count() + "人点赞");
        }
        // When img_url is null this block is skipped, so mlist and the image-count label keep what
        // an earlier call left.
        if (goodStytle.getImg_url() != null) {
            String[] mimg_urls = goodStytle.getImg_url().split(",");
            mlist.clear();
            if (mimg_urls != null && mimg_urls.length > 0) {
                for (int i = 0; i < mimg_urls.length; i++) {
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setPicture_url(mimg_urls[i]);
                    mlist.add(imageEntity);
                }

                // Example: a,b,c splits into three entries and the label reads 共3张; a single URL
                // hides the label.
                if (mimg_urls.length == 1) {
                    imageCountTv.setVisibility(View.GONE);
                } else {
                    imageCountTv.setVisibility(View.VISIBLE);
                    imageCountTv.setText("共" + mimg_urls.length + "张");
                }
            } else {
                imageCountTv.setVisibility(View.GONE);
            }
        }

        // Only a non-null, non-zero status shows the collected style; null or 0 shows the collect
        // button.
        if (goodStytle.getCollection_status() != null && goodStytle.getCollection_status() != 0) {
            iv_collection.setVisibility(View.GONE);
            tv_collection.setText("已收藏");
            tv_collection.setTextColor(mActivity.getResources().getColor(R.color.tab_bottom_normal));
            layout_collection.setBackgroundResource(R.drawable.bg_round_good_nu_collect_bt);
        } else {
            iv_collection.setVisibility(View.VISIBLE);
            tv_collection.setText("收藏");
            tv_collection.setTextColor(mActivity.getResources().getColor(R.color.bg_white));
            layout_collection.setBackgroundResource(R.drawable.bg_round_good_collect_bt);
        }

        // The like, collect and share handlers call their listeners without a null check, so the
        // host must register all three before these views can be tapped.
        layout_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeListener.onLikeListener();
            }
        });
        layout_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectionListener.onCollectionListener();
            }
        });
        share_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareListener.onShareListener();
            }
        });

        // Opens the shop of the item's vendor, read at tap time from the stored item.
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityUtil.startActivityShopDetail(mActivity, goodStytle.getVdor().getVendor_id());
            }
        });
        // Runs last, after mlist has been refilled.
        initBanner();
    }

    public void initBanner() {
        // An empty list leaves the banner untouched.
        if (mlist != null && mlist.size() > 0) {
            // Hands the banner its images, a Glide-based loader and a click handler, then calls
            // its two no-argument methods in this order.
            mBanner.a(mlist);
            mBanner.a(new GlideImageLoader());
            mBanner.a(new b_2() {
                @Override
                public void OnBannerClick(int position) {
                    // The preview list is rebuilt from all current images on each tap, and the
                    // preview always opens at the first image, whatever position was tapped.
                    List<ImageEntity2> imageEntity2s = new ArrayList<>();
                    for (int i = 0; i < mlist.size(); i++) {
                        ImageEntity2 imageEntity2 = new ImageEntity2();
                        imageEntity2.setUrlname(mlist.get(i).getPicture_url());
                        imageEntity2s.add(imageEntity2);
                    }
                    AppActivityUtil.startActivityImageViewPagerPreview(mActivity, imageEntity2s, 0);
                }
            });
            mBanner.a();
            mBanner.c();
        }
    }

    public void setOnCollectionListener(onCollectionListener listener) {
        this.onCollectionListener = listener;
    }

    public void setOnLikeListener(onLikeListener listener) {
        this.onLikeListener = listener;
    }

    public void setOnShareListener(onShareListener listener) {
        this.onShareListener = listener;
    }

    private onShareListener onShareListener;

    /**
     * Each of the three listener interfaces has one no-argument callback, so the host gets no item
     * data with the tap.
     */
    public interface onShareListener {
        void onShareListener();
    }

    private onLikeListener onLikeListener;

    public interface onLikeListener {
        void onLikeListener();
    }

    private onCollectionListener onCollectionListener;

    public interface onCollectionListener {
        void onCollectionListener();
    }

}
