/*
 * Binds each Good into a group-buy row with its icon, name, discounted price, struck-through
 * original price, a progress bar of joined members against group size, distance and business area.
 * The postion passed to the constructor decides, for every row alike, whether the join button is
 * active or grayed out. The join button is registered as a child click, so the host receives its
 * taps through the adapter's child-click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SuperGroupBuyAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    private Fragment mFragment;
    /**
     * Fixed at construction: 0 makes the join button active on every row, and any other value
     * disables it on every row and blanks their progress.
     */
    private int postion = 0;

    public SuperGroupBuyAdapter(@Nullable List<Good> data, Fragment mFragment, int postion) {
        super(R.layout.item_super_group_buy, data);
        this.postion = postion;
        this.mFragment = mFragment;
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Applies the autolayout screen scaling once, when a holder is created, rather than on
        // every bind of a recycled row.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }


    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        ImageView id_common_imageview = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
        ProgressBar mProgressBar = (ProgressBar) ViewFindUtils.find(helper.itemView, R.id.progressBar);
        TextView bt_join = (TextView) ViewFindUtils.find(helper.itemView, R.id.bt_join);
        TextView tv_price = (TextView) ViewFindUtils.find(helper.itemView, R.id.tv_price);
        GlideUtil.load(mContext, id_common_imageview, item.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.id_common_text, item.getName());
        helper.setText(R.id.id_common_text1, "￥" + NumberUtil.round(item.getDiscount_price().floatValue(), 2));
        helper.setText(R.id.tv_price, "原价：￥" + NumberUtil.round(item.getPrice(), 2));
        tv_price.setText("￥" + NumberUtil.round(item.getPrice(), 2));
        // setFlags replaces all paint flags with strike-through alone, which drops anti-aliasing;
        // the next line turns it back on.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.getPaint().setAntiAlias(true);
        // Progress is written only when both max and count are present. Otherwise the progress
        // and joined count are cleared to zero.
        if (item.getGroup_max() != null && item.getGroup_count() != null) {
            mProgressBar.setMax(item.getGroup_max());
            mProgressBar.setProgress(item.getGroup_count().intValue());
            helper.setText(R.id.tv_group_count, item.getGroup_count() + "人已团");
        } else {
            mProgressBar.setProgress(0);
            helper.setText(R.id.tv_group_count, "0人已团");
        }
        // Runs after the progress block so its values win. For example, with postion 1 a row whose
        // group count is 3 of 10 still shows a gray, unclickable button, a bar with max 5 and
        // progress 0, and "0人已团".
        if (postion == 0) {
            bt_join.setBackgroundResource(R.drawable.btn_round_shape_orange1);
            bt_join.setClickable(true);
        } else {
            bt_join.setBackgroundResource(R.drawable.btn_round_gray);
            bt_join.setClickable(false);
            mProgressBar.setMax(5);
            mProgressBar.setProgress(0);
            helper.setText(R.id.tv_group_count, "0人已团");
        }
        // Both branches set the separator and the text explicitly, because a recycled row would
        // otherwise keep the previous good's distance.
        if (item.getCoordinate() != null) {
            helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
            // The distance is worked out by UIUtil from the coordinate's latitude and longitude,
            // each converted with Double.valueOf first.
            helper.setText(R.id.id_common_text3, UIUtil.getDistance(Double.valueOf(item.getCoordinate().getLatitude()), Double.valueOf(item.getCoordinate().getLongitude())));
        } else {
            helper.getView(R.id.line_view).setVisibility(View.GONE);
            helper.setText(R.id.id_common_text3, "");
        }

        // A missing area also hides the separator line, even when a distance was shown above.
        if (item.getBusiness_area() != null) {
            helper.getView(R.id.tv_area).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_area, item.getBusiness_area() != null ? item.getBusiness_area() : "");
        } else {
            helper.getView(R.id.line_view).setVisibility(View.GONE);
            helper.getView(R.id.tv_area).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.bt_join);
    }
}
