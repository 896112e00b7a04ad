/*
 * Binds each ShopRecommend to a recommendation card showing the vendor name, an optional styled
 * remark and a fire badge for the first three positions. The card also shows up to four goods
 * images with names, laid out in two rows of two. convert sets the visibility of every part on
 * each bind, so a recycled card never keeps another entry's badge, remark or images. Every view
 * passes through AutoUtils when its holder is created. The private helper builds a horizontal
 * nested list of food images with ShopRecommendFoodAdapter and keeps that adapter in
 * homeComboAdapter.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopRecommendAdapter extends BaseQuickAdapter<ShopRecommend, BaseViewHolder> {

    ShopRecommendFoodAdapter homeComboAdapter;

    public ShopRecommendAdapter(@Nullable List<ShopRecommend> data) {
        super(R.layout.item_shop_recommend, data);
    }

    /**
     * Runs AutoUtils.auto once on each inflated row, at holder creation and before the base class
     * wraps it, so the autolayout library's screen scaling applies to the card's views.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopRecommend item) {


        // The badge is hidden first so that only the switch below turns it back on. Positions 3
        // and later match no case and stay hidden.
        helper.getView(R.id.fire_iv).setVisibility(View.GONE);

        helper.setText(R.id.vender_name_tv, item.getVendor_name());

        // A null remark hides its whole layout. Any non-null remark, even an empty one, is shown
        // after the 推荐评语： label using two colours from resources.
        if (item.getRecommend_remark() == null) {
            helper.getView(R.id.recommend_remark_layout).setVisibility(View.GONE);
        } else {
            UIUtil.getInstance().setSpannableStringByStyle((TextView) helper.getView(R.id.recommend_remark_tv),
                    "推荐评语：", item.getRecommend_remark(),
                    mContext.getResources().getColor(R.color.globalBtnNor),
                    mContext.getResources().getColor(R.color.text_black1), 13, 11);
            helper.getView(R.id.recommend_remark_layout).setVisibility(View.VISIBLE);
        }


        // Layout positions 0, 1 and 2 get the first, second and third fire icon.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.getView(R.id.fire_iv).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.fire_iv, R.mipmap.ico_fire_one);
                break;
            case 1:
                helper.getView(R.id.fire_iv).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.fire_iv, R.mipmap.ico_fire_two);
                break;
            case 2:
                helper.getView(R.id.fire_iv).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.fire_iv, R.mipmap.ico_fire_three);
                break;
        }

        View goodLayout = helper.getView(R.id.good_layout);
        View goodLayout1 = helper.getView(R.id.good_layout1);


        // Goods are shown in pairs: fewer than 2 entries hide both rows, 2 or 3 entries show only
        // the first row, and 4 or more fill both rows. Entries past the fourth are ignored. For
        // example, a list of 3 shows entries 0 and 1 and drops entry 2.
        if (item.getUrlList() != null && item.getUrlList().size() >= 2) {
            goodLayout.setVisibility(View.VISIBLE);

            GlideUtil.load(mContext, (ImageView) helper.getView(R.id.good_iv), item.getUrlList().get(0).getUrl(), R.mipmap.ico_error);
            helper.setText(R.id.good_name_tv, item.getUrlList().get(0).getName());

            GlideUtil.load(mContext, (ImageView) helper.getView(R.id.good_iv1), item.getUrlList().get(1).getUrl(), R.mipmap.ico_error);
            helper.setText(R.id.good_name_tv1, item.getUrlList().get(1).getName());

            if (item.getUrlList().size() >= 4) {
                goodLayout1.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext, (ImageView) helper.getView(R.id.good_iv2), item.getUrlList().get(2).getUrl(), R.mipmap.ico_error);
                helper.setText(R.id.good_name_tv2, item.getUrlList().get(2).getName());

                GlideUtil.load(mContext, (ImageView) helper.getView(R.id.good_iv3), item.getUrlList().get(3).getUrl(), R.mipmap.ico_error);
                helper.setText(R.id.good_name_tv3, item.getUrlList().get(3).getName());
            } else {
                goodLayout1.setVisibility(View.GONE);
            }
        } else {
            goodLayout.setVisibility(View.GONE);
            goodLayout1.setVisibility(View.GONE);
        }



    }


    /**
     * Sets up a horizontal FullyLinearLayoutManager with fixed size and no focus in touch mode,
     * then attaches a new food adapter over the given list.
     */
    private void initComboRecyclerView(RecyclerView recyclerView2, List<ImageEntity2> list) {
        recyclerView2.setLayoutManager(new FullyLinearLayoutManager(mContext, FullyLinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setFocusableInTouchMode(false);
        homeComboAdapter = new ShopRecommendFoodAdapter(list);

        recyclerView2.setAdapter(homeComboAdapter);


    }


}
