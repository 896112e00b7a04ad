/*
 * Binds feed posts with the vendor's avatar and name, a description in collapsed and expanded
 * layouts, praise count, like and collection state, and up to five images from a comma-separated
 * URL string. Only one post is expanded at a time: openDetailId holds its id, and the expand and
 * collapse links change it and rebind the whole list with notifyDataSetChanged. Like, collect and
 * share taps go to the base adapter's child-click listener. Image taps open a preview pager at the
 * tapped index.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @todo: 优德头条列表
 */

public class GoodStyleListAdapter extends BaseQuickAdapter<GoodStytle, BaseViewHolder> {
    /**
     * Id of the single expanded post; -1 is the value for "none expanded".
     */
    private Integer openDetailId = -1;

    ProductActivityAdapter mListAdapter;

    public GoodStyleListAdapter(@Nullable List<GoodStytle> data) {
        super(R.layout.item_good_stytle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodStytle item) {

        RoundImageView imageView = ViewFindUtils.find(helper.itemView, R.id.iv_header);
        LinearLayout layout_collection = ViewFindUtils.find(helper.itemView, R.id.layout_collection);
        ImageView iv_collection = ViewFindUtils.find(helper.itemView, R.id.iv_collection);
        TextView tv_collection = ViewFindUtils.find(helper.itemView, R.id.tv_collection);
        ImageView tv_dianzhan = ViewFindUtils.find(helper.itemView, R.id.tv_dianzhan);
        RoundImageView iv_icon = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        RoundImageView iv_icon1 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);
        ImageView iv_icon2 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview2);
        ImageView iv_icon3 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview3);
        ImageView iv_icon4 = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview4);
        TextView tv_all_detail = ViewFindUtils.find(helper.itemView, R.id.tv_all_detail);//全部

        TextView tv_hint_detail = ViewFindUtils.find(helper.itemView, R.id.tv_hint_detail);//隐藏
        LinearLayout layout_all_detail = ViewFindUtils.find(helper.itemView, R.id.layout_all_detail);//全部
        LinearLayout layout_detail = ViewFindUtils.find(helper.itemView, R.id.layout_detail);//部分
        LinearLayout layout_like = ViewFindUtils.find(helper.itemView, R.id.layout_like);//点赞

        // getVdor() is dereferenced without a check, so each post must carry a vendor.
        GlideUtil.load(mContext, imageView, item.getVdor().getIcon());

        helper.setText(R.id.tv_name, item.getVdor().getName());
        // The same text goes into both the collapsed and the expanded layout; openDetailId below
        // decides which one is visible.
        helper.setText(R.id.tv_detail, item.getDetail_desc());
        helper.setText(R.id.tv_detail1, item.getDetail_desc());

        // A null count is shown as "0人点赞".
        if (item.getPraise_count() == null) {
            helper.setText(R.id.tv_praise_count, "0人点赞");
        } else {
            helper.setText(R.id.tv_praise_count, item.getPraise_count() + "人点赞");
        }
        //是否点赞
        if (item.getLike_status() != null) {
            // Only 1 counts as liked; null or any other value shows the not-liked icon.
            int like = item.getLike_status();
            if (like == 1) {
                tv_dianzhan.setImageResource(R.mipmap.ico_is_dianzhan);
            } else {
                tv_dianzhan.setImageResource(R.mipmap.ico_dianzhan);
            }
        } else {
            tv_dianzhan.setImageResource(R.mipmap.ico_dianzhan);
        }

        // Status 1 means collected: the icon is hidden, and the label, text colour and background
        // switch. Null or any other value shows the collect button.
        if (item.getCollection_status() != null && item.getCollection_status() == 1) {
            iv_collection.setVisibility(View.GONE);
            tv_collection.setText("已收藏");
            tv_collection.setTextColor(mContext.getResources().getColor(R.color.tab_bottom_normal));
            layout_collection.setBackgroundResource(R.drawable.bg_round_good_nu_collect_bt);
        } else {
            iv_collection.setVisibility(View.VISIBLE);
            tv_collection.setText("收藏");
            tv_collection.setTextColor(mContext.getResources().getColor(R.color.bg_white));
            layout_collection.setBackgroundResource(R.drawable.bg_round_good_collect_bt);
        }


        // All five images are cleared first, so a recycled row shows nothing in slots this post
        // has no URL for.
        iv_icon.setImageDrawable(null);
        iv_icon1.setImageDrawable(null);
        iv_icon2.setImageDrawable(null);
        iv_icon3.setImageDrawable(null);
        iv_icon4.setImageDrawable(null);
        if (item.getImg_url() != null) {

            // split drops trailing empty strings, so "a.jpg,b.jpg," yields two URLs and fills two
            // views.
            String[] imgarr = item.getImg_url().split(",");
            if (imgarr != null && imgarr.length > 0) {

                for (int i = 0; i < imgarr.length; i++) {
                    switch (i) {
                        case 0:
                            GlideUtil.load(mContext, iv_icon, imgarr[i], R.mipmap.ico_error);
                            break;
                        case 1:
                            GlideUtil.load(mContext, iv_icon1, imgarr[i], R.mipmap.ico_error);
                            break;
                        case 2:
                            GlideUtil.load(mContext, iv_icon2, imgarr[i], R.mipmap.ico_error);

                            break;
                        case 3:
                            GlideUtil.load(mContext, iv_icon3, imgarr[i], R.mipmap.ico_error);

                            break;
                        case 4:
                            GlideUtil.load(mContext, iv_icon4, imgarr[i], R.mipmap.ico_error);
                            // Setting i to the array length ends the loop after the fifth image,
                            // so URLs past five are not loaded.
                            i=imgarr.length;
                            break;

                    }

                }


            }
        }


        // Only the post whose id equals openDetailId shows the full layout; every other post shows
        // the short one.
        if (openDetailId != null && openDetailId.equals(item.getId())) {
            layout_all_detail.setVisibility(View.VISIBLE);
            layout_detail.setVisibility(View.GONE);

        } else {
            layout_detail.setVisibility(View.VISIBLE);
            layout_all_detail.setVisibility(View.GONE);


        }

        //展开全部
        tv_all_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p) {

                // Storing this post's id and rebinding every row collapses whatever post was
                // expanded before.
                openDetailId = item.getId();
                GoodStyleListAdapter.this.notifyDataSetChanged();
            }
        });
        //收起
        tv_hint_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p) {

                // Resetting to -1 means no id matches, so every post rebinds collapsed.
                openDetailId = -1;
                GoodStyleListAdapter.this.notifyDataSetChanged();
            }
        });

        //点赞
        helper.addOnClickListener(R.id.layout_like);

        helper.addOnClickListener(R.id.layout_collection);

        helper.addOnClickListener(R.id.share_text);


        //预览图片
        if (item.getImg_url() != null) {

            // The preview list is built from every URL, including any past the fifth, so the pager
            // can page beyond the images shown in the row.
            String[] imgarr = item.getImg_url().split(",");
            final List<ImageEntity2> previewList = new ArrayList<ImageEntity2>();
            for (int i = 0; i < imgarr.length; i++) {
                ImageEntity2 imageEntity2 = new ImageEntity2();
                imageEntity2.setUrlname(imgarr[i]);
                previewList.add(imageEntity2);

            }

            // One listener serves all five image views and maps each view id to an index in
            // previewList; tapping id_common_imageview2 opens the preview at index 2.
            View.OnClickListener clickListener=new View.OnClickListener() {
                @Override
                public void onClick(View p) {
                    switch (p.getId()){

                        case R.id.id_common_imageview:
                            AppActivityUtil.startActivityImageViewPagerPreview(mContext, previewList, 0);
                            break;
                        case R.id.id_common_imageview1:
                            AppActivityUtil.startActivityImageViewPagerPreview(mContext, previewList, 1);
                            break;
                        case R.id.id_common_imageview2:
                            AppActivityUtil.startActivityImageViewPagerPreview(mContext, previewList, 2);
                            break;
                        case R.id.id_common_imageview3:
                            AppActivityUtil.startActivityImageViewPagerPreview(mContext, previewList, 3);
                            break;
                        case R.id.id_common_imageview4:
                            AppActivityUtil.startActivityImageViewPagerPreview(mContext, previewList, 4);
                            break;
                    }



                }
            };
            iv_icon.setOnClickListener(clickListener);
            iv_icon1.setOnClickListener(clickListener);
            iv_icon2.setOnClickListener(clickListener);
            iv_icon3.setOnClickListener(clickListener);
            iv_icon4.setOnClickListener(clickListener);


        }


    }
}
