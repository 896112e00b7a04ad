/*
 * Binds Good items into recommendation cards with an image, a name and a price chosen by activity
 * status, and adds a countdown for flash-sale items. A single Timer, scheduled when the first view
 * holder is created, ticks every second on the UI thread. On each tick it advances every item's
 * stored sys_time by 1000 ms and requests a partial refresh with a payload. The override of
 * onBindViewHolder sends those payload refreshes to showTime, so only the countdown text is
 * redrawn. Flash-sale items whose end time has passed are removed from the list during the ticks.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppParamConst.ACTIVITY_STATUS;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VenderDetailRecommendAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {


    /**
     * Screen width in pixels, refreshed on every holder creation and used only to derive
     * itemWidth.
     */
    private int screenWidth;
    /**
     * The value is 262/750 of the screen width, using integer division. For example, a 1080 px
     * screen gives 1080*262/750 = 377.
     */
    private int itemWidth;// item布局宽度
    private Timer timer;// 倒计时定时器，只启动一次

    public VenderDetailRecommendAdapter(@Nullable List<Good> data) {
        super(R.layout.item_vender_detail_recommend, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        itemWidth = screenWidth * 262 / 750;
        startTime();
        return super.createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list gets a full bind; otherwise only this position's countdown is re-rendered through showTime.
        if (payloads.isEmpty()) {
            // This is the two-argument overload, which performs the normal full bind through
            // convert.
            onBindViewHolder(holder, position);
        } else {
            // 局部刷新时间
            showTime(holder, getItem(position));
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        ImageView iv = ViewFindUtils.find(helper.itemView, R.id.icon_iv);
        GlideUtil.load(mContext, iv, item.getIcon(), R.mipmap.ico_error);
        helper.setText(R.id.name_tv, item.getName());


        // A null activity status is treated as 0.
        Integer aStatus = (item.getActivity_status() == null ? 0 : item.getActivity_status());


        // The status is used directly as an ordinal into ACTIVITY_STATUS.values(), so the order of
        // the enum constants defines its meaning.
        ACTIVITY_STATUS aStatus2 = ACTIVITY_STATUS.values()[aStatus];
        // Flash sales and discounts show only the discount price, with the plus badge and plus
        // price hidden.
        if (aStatus2 == ACTIVITY_STATUS.FLASH_SALE || aStatus2 == ACTIVITY_STATUS.DISCOUNT) {// 显示Discount
            helper.setText(R.id.discount_price_tv, "￥" + NumberUtil.getNumberZero(item.getDiscount_price()));// 优惠价
            helper.getView(R.id.discount_price_tv).setVisibility(View.VISIBLE);// 显示优惠价
            helper.getView(R.id.iv_plus).setVisibility(View.GONE);
            helper.getView(R.id.plus_price_tv).setVisibility(View.GONE);
        } else {// 显示plus或者零售价
            helper.getView(R.id.discount_price_tv).setVisibility(View.GONE);
            helper.getView(R.id.plus_price_tv).setVisibility(View.VISIBLE);
            // A nonzero plus price is shown with the iv_plus badge. A zero plus price falls back
            // to showing discount_price in the same text view without the badge.
            if (0 != item.getPlus_price()) {// 判断显示plus价格
                helper.setText(R.id.plus_price_tv, "￥" + NumberUtil.getNumberZero(item.getPlus_price()));
                helper.getView(R.id.iv_plus).setVisibility(View.VISIBLE);
            } else {// 判断显示零售价格
                helper.setText(R.id.plus_price_tv, "￥" + NumberUtil.getNumberZero(item.getDiscount_price()));
                helper.getView(R.id.iv_plus).setVisibility(View.GONE);
            }
        }



        // Only flash-sale items get a visible countdown. Every other status hides time_tv so that
        // recycled rows do not keep an old timer text.
        if (aStatus2 == ACTIVITY_STATUS.FLASH_SALE) {// 显示抢购时间
            helper.getView(R.id.time_tv).setVisibility(View.VISIBLE);
            showTime(helper, item);
        } else {// 不显示抢购时间
            helper.getView(R.id.time_tv).setVisibility(View.GONE);
        }


        //设置宽度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv.getLayoutParams(); //取控件当前的布局参数
        // The image is made square with side itemWidth, and ico_layout is given the same width.
        // The casts require the parents in the layout to be a RelativeLayout and a FrameLayout.
        linearParams.width = itemWidth;// 控件的宽度
        linearParams.height = itemWidth;// 控件的高度
        iv.setLayoutParams(linearParams); //使设置好的布局参数应用到图片控件中

        FrameLayout.LayoutParams linearParams2 = (FrameLayout.LayoutParams) helper.getView(R.id.ico_layout).getLayoutParams(); //取控件当前的布局参数
        linearParams2.width = itemWidth; // 控件的宽度
        helper.getView(R.id.ico_layout).setLayoutParams(linearParams2); //使设置好的布局参数应用到ico_layout中

    }

    /**
     * 更新时间
     */
    private void startTime() {
        // Repeated calls from createBaseViewHolder return here, so only one Timer exists per
        // adapter.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // Fires at once and then every 1000 ms until the activity is finishing. The work is posted
        // to the UI thread because it edits mData and notifies the adapter. Any exception,
        // including a failed context cast, is silently dropped.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // The activity is checked on each tick. The timer cancels itself once the
                    // activity is finishing.
                    if (((FragmentActivity) mContext).isFinishing()) {
                        timer.cancel();
                        return;
                    }
                    (((FragmentActivity) mContext)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mData.size(); i++) {

                                // Each item keeps its own clock. It uses sys_time when present and
                                // device time otherwise, with both in milliseconds.
                                long cur = System.currentTimeMillis();
                                if (getData().get(i).getSys_time() != null) {
                                    cur = Long.parseLong(getData().get(i).getSys_time());
                                }

                                // end_time is parsed as milliseconds. Items that are past their
                                // end but not flash sales stay in the list unchanged.
                                if (cur > Long.parseLong(mData.get(i).getEnd_time())) {

                                    Integer aStatus = (getData().get(i).getActivity_status() == null ? 0 : getData().get(i).getActivity_status());
                                    ACTIVITY_STATUS aStatus2 = ACTIVITY_STATUS.values()[aStatus];
                                    if (aStatus2 == ACTIVITY_STATUS.FLASH_SALE) {// 抢购状态，抢购已经结束 从列表删除
                                        remove(i);
                                    }

                                } else {
                                    // Advancing sys_time by 1000 each tick keeps a server-supplied
                                    // time moving with the timer. For example, "1000000" becomes
                                    // "1001000".
                                    mData.get(i).setSys_time((cur + (long) 1000) + "");
                                    // The non-empty payload makes onBindViewHolder take the
                                    // showTime path instead of running a full convert.
                                    notifyItemChanged(i, "payload");// 带payload局部刷新时间
                                }

                            }
                        }
                    });

                } catch (Exception e) {

                }

            }
        }, 0, 1000);
    }


    /**
     * 显示抢购剩余时间
     */
    private void showTime(BaseViewHolder helper, Good item) {

        // The clock is chosen the same way as in the timer tick: sys_time if set, otherwise device
        // time.
        long cur = System.currentTimeMillis();
        if (item.getSys_time() != null) {
            cur = Long.parseLong(item.getSys_time());
        }
        long end = Long.parseLong(item.getEnd_time());


        // Once the current time passes end, nothing is written, so the last shown text remains.
        if (cur <= end) {// 当前时间未超过结束时间

            // Worked example: end - cur = 3,725,000 ms gives temp 3725, which is days 0, hours 1,
            // minute 2 and second 5, shown as "01:02:05".
            long temp = (end - cur) / 1000;// 剩余秒数


            long days = temp / (24 * 60 * 60);
            long hours = (temp - days * (24 * 60 * 60)) / (60 * 60);
            long minute = (temp - days * (24 * 60 * 60) - hours * (60 * 60)) / 60;
            long second = temp % 60;

            String hDay = "0天";
            if (days > 0) {
                hDay = days + "天";
            }


            String sHours = hours < 10 ? "0" + hours : "" + hours;
            String sMinute = minute < 10 ? "0" + minute : "" + minute;
            String sSecond = second < 10 ? "0" + second : "" + second;

            // When at least one day remains, only the day count is shown. For example, temp 90000
            // gives days 1 and the text "1天", with no hours, minutes or seconds.
            if (days > 0) {
                helper.setText(R.id.time_tv, hDay);
            } else {
                helper.setText(R.id.time_tv, sHours + ":" + sMinute + ":" + sSecond);
            }
        }


    }


}
