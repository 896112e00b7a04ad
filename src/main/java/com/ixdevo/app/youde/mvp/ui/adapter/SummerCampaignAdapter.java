/*
 * Binds each GoodStytle into a campaign card. Most of the card (name, price, sales count, location
 * and icon) comes from the item's vendor object. The comma-separated image string is split: the
 * first URL fills the large image and the rest feed a two-column nested grid of
 * SummerCampaignGridImageAdapter. The vendor's service labels fill a wrapping label list. Both
 * nested lists have their adapters cleared before they are refilled, and their touches are handed
 * to the card view, so a recycled card never keeps the previous item's grid or labels and a tap on
 * a nested list acts on the card.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.ui.view.AutoLineFeedLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SummerCampaignAdapter extends BaseQuickAdapter<GoodStytle, BaseViewHolder> {

    /**
     * Replaced by a new adapter on every bind that has at least two image URLs, so it only refers
     * to the grid of the most recently bound card.
     */
    SummerCampaignGridImageAdapter summerCampaignGridImageAdapter;
    ProductActivityAdapter mListAdapter;

    public SummerCampaignAdapter(@Nullable List<GoodStytle> data) {
        super(R.layout.item_summer_campaign, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodStytle item) {
        // Despite its name this is the large round image at the top of the card; it receives the
        // first URL of the split list further down.
        RoundImageView id_common_recycleview = (RoundImageView) ViewFindUtils.find(helper.itemView, R.id.iv_big_image);
        helper.setText(R.id.tv_name, item.getVdor().getName());
        helper.setText(R.id.tv_price, NumberUtil.getNumberZero(item.getVdor().getArpu()));
        helper.setText(R.id.tv_sales_count, "已消费" + item.getVdor().getSales_count() + "人");
        TextView tv_location = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text3);
        UIUtil.getInstance().setLocText(tv_location, item.getVdor().getCoordinate(), item.getVdor().getBusiness_area());
        RoundImageView id_common_imageview = (RoundImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        GlideUtil.load(mContext, id_common_imageview, item.getVdor().getIcon(),R.mipmap.ico_error);
        RecyclerView id_common_recycleview_list = helper.getView(R.id.id_common_recycleview);
        // A new two-column layout manager is created on every bind, so a recycled holder gets a
        // fresh manager each time.
        id_common_recycleview_list.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
        id_common_recycleview_list.setHasFixedSize(true);
        // Passes every touch on the grid to the card's own onTouchEvent and returns its result, so
        // when the card handles the event the grid's own touch handling is skipped and tapping an
        // image behaves like tapping the card.
        id_common_recycleview_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        // With nested scrolling off, the grid does not scroll on its own inside the outer list.
        id_common_recycleview_list.setNestedScrollingEnabled(false);
        // Cleared before the URL checks so that items with no image string, or with a single URL,
        // show an empty grid instead of the grid left over from a recycled holder.
        id_common_recycleview_list.setAdapter(null);
        if (item.getImg_url() != null) {
            // For example, "a.jpg,b.jpg,c.jpg" puts a.jpg into the large image and gives the grid
            // two cells, b.jpg and c.jpg.
            String[] img_url = item.getImg_url().split(",");
            if (img_url != null && img_url.length > 0) {
                GlideUtil.load(mContext, id_common_recycleview, img_url[0]);
            }
            // Only a second URL or more produces grid content, because the loop starts at index 1
            // and skips the URL already used for the large image.
            if (img_url != null && img_url.length >= 2) {
                List<ImageEntity2> mList1 = new ArrayList<ImageEntity2>();
                for (int i = 1; i < img_url.length; i++) {
                    ImageEntity2 item1 = new ImageEntity2();
                    item1.setUrlname(img_url[i]);
                    mList1.add(item1);
                }
                summerCampaignGridImageAdapter = new SummerCampaignGridImageAdapter(mList1);
                id_common_recycleview_list.setAdapter(summerCampaignGridImageAdapter);
            }
        }

        ((RecyclerView) ViewFindUtils.find(helper.itemView, R.id.id_common_recycleview1)).setAdapter(null);
        // The guard checks the vendor's activity list, but the label text comes from the separate
        // service_label string split on commas; a null service_label leaves the list with no
        // adapter even when activities exist.
        if (item.getVdor().getActivity() != null&&!item.getVdor().getActivity().isEmpty()) {
            RecyclerView id_common_recycleview1 = (RecyclerView) ViewFindUtils.find(helper.itemView, R.id.id_common_recycleview1);
            id_common_recycleview1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
            if (item.getVdor().getService_label() != null) {
                String[] activityStrs = item.getVdor().getService_label().split(",");
                HomeShopActivtiyAdapter homeShopActivtiyAdapter = new HomeShopActivtiyAdapter(Arrays.asList(activityStrs));
                id_common_recycleview1.setLayoutManager(new AutoLineFeedLayoutManager(mContext, false));
                id_common_recycleview1.setAdapter(homeShopActivtiyAdapter);
            }
        }
    }
}
