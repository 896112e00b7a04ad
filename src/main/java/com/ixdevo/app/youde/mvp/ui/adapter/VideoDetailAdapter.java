/*
 * Binds each Video into a detail row. convert sets up the player's data source and thumbnail,
 * registers the tap targets, then hands off to setViewData for the vendor, goods, price, counters
 * and toggle icons. When a bind arrives with payloads, onBindViewHolder skips convert and calls
 * only setViewData, so a partial refresh updates text and icons without calling setUp on the
 * player again. setImageDrawable sizes the collection and praise icons relative to screen width.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.MyApplication;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.ui.view.MyJzvdStd;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class VideoDetailAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoDetailAdapter(@Nullable List<Video> data) {
        super(R.layout.item_video_detail, data);
    }

    /**
     * A non-empty payload list means a partial refresh: the player keeps what convert gave it, and
     * only setViewData runs for the item at that position. An empty list falls back to the full
     * bind, which reaches convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, positions);
        } else {
            Video video = mData.get(positions);
            setViewData(holder, video);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, Video item) {

        MyJzvdStd mJzvdStd = ViewFindUtils.find(helper.itemView, R.id.videoplayer);
        // Play through the local caching proxy
        String proxyUrl = MyApplication.getProxy(mContext).a("https://v.media.example/" + item.getVideoUrl());
        // The data source holds a single entry labelled "标准", so the index 0 set below selects
        // this URL.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("标准", proxyUrl);

        JZDataSource dataSource = new JZDataSource(linkedHashMap);
        dataSource.currentUrlIndex = 0;
        dataSource.headerMap.put("key", "value");

        mJzvdStd.setUp(dataSource, 0);

        mJzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mJzvdStd.startWindowTiny();
        mJzvdStd.changeStartButtonSize(AbScreenUtils.dp2px(mContext, 50));
        mJzvdStd.changeLoadingProgressBarSize(AbScreenUtils.dp2px(mContext, 32));
        // The thumbnail is fitted whole inside the player (FIT_CENTER above), with
        // living_background_top passed as the fallback resource.
        GlideUtil.load(mContext, mJzvdStd.thumbImageView, item.getvImageUrl(), R.mipmap.living_background_top);

        // Registering these child views sends their taps to the adapter's item-child click
        // listener, where the owning screen tells them apart by view id.
        helper.addOnClickListener(R.id.collection_bt);
        helper.addOnClickListener(R.id.praise_bt);
        helper.addOnClickListener(R.id.share_bt);
        helper.addOnClickListener(R.id.evaluate_bt);
        helper.addOnClickListener(R.id.icon_iv);
        helper.addOnClickListener(R.id.vendor_name_layout);
        helper.addOnClickListener(R.id.good_layout);

        // setViewData comes last so the full bind and the payload bind fill the shared views the
        // same way.
        setViewData(helper, item);
    }

    private void setViewData(BaseViewHolder helper, Video item) {
        ImageView goodIconIv = ViewFindUtils.find(helper.itemView, R.id.good_icon_iv);
        ImageView iconIv = ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        Button collectionBt = ViewFindUtils.find(helper.itemView, R.id.collection_bt);
        Button praiseBt = ViewFindUtils.find(helper.itemView, R.id.praise_bt);
        Button shareBt = ViewFindUtils.find(helper.itemView, R.id.share_bt);
        Button evaluateBt = ViewFindUtils.find(helper.itemView, R.id.evaluate_bt);
        ImageView relatioIv = ViewFindUtils.find(helper.itemView, R.id.relatio_iv);

        TextView attentionTv = ViewFindUtils.find(helper.itemView, R.id.attention_tv);

        AutoRelativeLayout goodLayout = ViewFindUtils.find(helper.itemView, R.id.good_layout);

        // The goods block is hidden only when the goods name is null; an empty name still shows
        // it.
        if (item.getGood_name() == null) {
            goodLayout.setVisibility(View.GONE);
        } else {
            goodLayout.setVisibility(View.VISIBLE);
        }

        GlideUtil.load(mContext, iconIv, item.getImageHead(), R.mipmap.ico_avater);
        GlideUtil.load(mContext, goodIconIv, item.getGood_icon(), R.mipmap.ico_error);
        helper.setText(R.id.good_title_tv, item.getGood_name());
        helper.setText(R.id.vendor_name_tv, item.getVendorName());
        // The distance text and its separator line appear together, and only when both coordinates
        // are present; otherwise the text is cleared so a recycled row does not keep another
        // item's distance.
        if (item.getLatitude() != null && item.getLongitude() != null) {
            helper.setText(R.id.dis_tv, UIUtil.getDistance(item.getLatitude(), item.getLongitude()));
            helper.getView(R.id.line_view).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.dis_tv, "");
            helper.getView(R.id.line_view).setVisibility(View.GONE);
        }
        // The vendor row is hidden for both null and empty names, unlike the goods check above.
        if (item.getVendorName() == null || item.getVendorName().isEmpty()) {
            helper.getView(R.id.vendor_name_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vendor_name_layout).setVisibility(View.VISIBLE);
        }

        // A missing status is read as ordinal 0; any other value must be a valid ordinal of
        // ACTIVITY_STATUS, since it indexes values() directly.
        Integer activity_status;
        if (item.getActivity_status() == null) {
            activity_status = 0;
        } else {
            activity_status = item.getActivity_status();
        }

        // Flash-sale items show the discount price without the plus icon, with "0.00" when no
        // discount price is set. Other items show the plus price with its icon when it is above
        // zero, and otherwise fall back to the discount price with the icon hidden, e.g.
        // plus_price 0.
        if (AppParamConst.ACTIVITY_STATUS.values()[activity_status] ==
                AppParamConst.ACTIVITY_STATUS.FLASH_SALE) {
            helper.getView(R.id.plus_ico_iv).setVisibility(View.GONE);
            helper.setText(R.id.plus_tv,
                    "￥" + (item.getDiscount_price() != null ?
                            NumberUtil.getNumberZero(item.getDiscount_price()) : "0.00"));
        } else {
            if (item.getPlus_price() != null && item.getPlus_price() > 0) {
                helper.getView(R.id.plus_ico_iv).setVisibility(View.VISIBLE);
                helper.setText(R.id.plus_tv, "￥" + NumberUtil.getNumberZero(item.getPlus_price()));
            } else {
                helper.getView(R.id.plus_ico_iv).setVisibility(View.GONE);
                helper.setText(R.id.plus_tv, "￥" + NumberUtil.getNumberZero(item.getDiscount_price()));
            }
        }

        helper.setText(R.id.sale_count_tv, item.getSalesCount() == null ? "0" : "" + item.getSalesCount());
        helper.setText(R.id.user_name_tv, "@" + item.getTitle());
        helper.setText(R.id.tv_details, item.getContent());

        collectionBt.setText(item.getCollectionCount() == null ? "0" : "" + item.getCollectionCount());
        praiseBt.setText("" + item.getPraiseCount());
        shareBt.setText(item.getShareCount() == null ? "0" : "" + item.getShareCount());
        evaluateBt.setText("" + item.getReviewsCount());

        // Relation "1" swaps the relation icon for the attention label; any other value, including
        // null, shows the icon.
        if ("1".equals(item.getRelation())) {
            relatioIv.setVisibility(View.GONE);
            attentionTv.setVisibility(View.VISIBLE);
        } else {
            relatioIv.setVisibility(View.VISIBLE);
            attentionTv.setVisibility(View.GONE);
        }

        // The collection and praise flags use the same "1" rule to choose between the active and
        // inactive icon drawn above each button's count.
        if ("1".equals(item.getCollection())) {
            setImageDrawable(collectionBt, R.mipmap.ico_video_like);
        } else {
            setImageDrawable(collectionBt, R.mipmap.ico_video_nulike);
        }

        if ("1".equals(item.getPraise())) {
            setImageDrawable(praiseBt, R.mipmap.ico_video_dianzhan);
        } else {
            setImageDrawable(praiseBt, R.mipmap.ico_video_nudianzhan);
        }
    }

    /**
     * Draws the icon as the button's top compound drawable, sized from a 750-unit-wide design: a
     * 1080 px wide screen gives 1080 * 50 / 750 = 72 px.
     */
    private void setImageDrawable(Button button, Integer ico) {
        int size = AbScreenUtils.getScreenWidth(mContext) * 50 / 750;
        Drawable drawable;
        // Context.getDrawable(int) exists only from Lollipop (API 21), so older devices go through
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = mContext.getDrawable(ico);
        } else {
            drawable = mContext.getResources().getDrawable(ico);
        }
        // setCompoundDrawables uses the bounds as given, so they must be set first; here they run
        // from (1, 1) to (size, size).
        drawable.setBounds(1, 1, size, size);
        button.setCompoundDrawables(null, drawable, null, null);
    }


}
