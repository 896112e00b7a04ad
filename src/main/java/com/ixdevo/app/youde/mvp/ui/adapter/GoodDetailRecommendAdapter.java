/*
 * Binds recommended goods with a screen-scaled square image, a name, a struck-through original
 * price and either a flash-sale price with countdown or a plus price. A java.util.Timer is started
 * when a view holder is created or the adapter is attached, and cancelled on detach. Every second
 * it posts a task to the UI thread that advances each item's stored sys_time by one second,
 * removes expired flash-sale items and calls notifyItemChanged with a payload. The payload
 * overload of onBindViewHolder then redraws only the countdown text through showTime instead of
 * rebinding the row.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.AppParamConst.ACTIVITY_STATUS;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @todo: 商品详情 限时抢购列表
 */

public class GoodDetailRecommendAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {
    /**
     * Screen width in pixels, read again each time a holder is created.
     */
    private int screenWidth;

    /**
     * 262/750 of the screen width, used for the image's width and height; a 1080 px screen gives
     * 1080*262/750 = 377 after integer division.
     */
    private int itemWidth;

    /**
     * Null while no countdown runs. startTime sets it and onDetachedFromRecyclerView cancels and
     * clears it, so the null checks allow at most one running timer.
     */
    private Timer timer;

    public GoodDetailRecommendAdapter(@Nullable List<Good> datas) {
        super(R.layout.item_good_detail_recommend, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils.auto scales the inflated view's layout values before the holder wraps it.
        AutoUtils.auto(view);
        screenWidth=AbScreenUtils.getScreenWidth(mContext);
        itemWidth=screenWidth*(262)/750;

        if(timer==null){
            startTime();
        }

        return super.createBaseViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Restarts the countdown after a detach, provided the context is already set.
        if(timer==null && mContext!=null){
            startTime();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(timer!=null){
            // A cancelled Timer cannot be scheduled again, so the field is cleared to let the next
            // attach or holder creation build a new one.
            timer.cancel();
            timer=null;
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        // An empty payload list means a full bind ending in convert. Any payload, such as the one
        // the timer sends, refreshes only time_tv.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, positions);
        }else{

            showTime(holder, getItem(positions));



        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Good good) {


        ImageView icon_iv = ViewFindUtils.find(helper.itemView,R.id.icon_iv);
        GlideUtil.load(mContext, icon_iv,good.getIcon(),R.mipmap.ico_error);
        helper.setText(R.id.name_tv, good.getName());
        // Starts by showing the plus price; the status branch below overwrites or hides this view.
        helper.setText(R.id.discount_price_tv, "￥" + NumberUtil.getNumberZero(Float.valueOf(good.getPlus_price())));
        helper.setText(R.id.price_tv, "原价￥" + NumberUtil.getNumberZero(Float.valueOf(good.getPrice())));
        //中划线
        UIUtil.setTextViewStrikeThru (((TextView)helper.getView(R.id.price_tv)));

        ACTIVITY_STATUS activity_status=null;

        // A null activity status maps to index 0 of ACTIVITY_STATUS. A value outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        Integer byteIndex = good.getActivity_status() == null ? 0 : good.getActivity_status().intValue();
        activity_status= AppParamConst.ACTIVITY_STATUS.values()[byteIndex];
        if(activity_status==ACTIVITY_STATUS.FLASH_SALE){
            helper.setText(R.id.discount_price_tv, "￥" + NumberUtil.getNumberZero(good.getDiscount_price()));
            helper.getView(R.id.discount_price_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_plus).setVisibility(View.GONE);
            helper.getView(R.id.plus_price_tv).setVisibility(View.GONE);

        }else{
            helper.getView(R.id.discount_price_tv).setVisibility(View.GONE);
            helper.getView(R.id.plus_price_tv).setVisibility(View.VISIBLE);
            // A plus price of exactly 0 counts as none: the discount price is shown instead and
            // the plus badge is hidden.
            if(0f!=good.getPlus_price()){
                helper.setText(R.id.plus_price_tv, "￥" + NumberUtil.getNumberZero(Float.valueOf(good.getPlus_price())));
                helper.getView(R.id.iv_plus).setVisibility(View.VISIBLE);
            }else{
                helper.setText(R.id.plus_price_tv, "￥" + NumberUtil.getNumberZero(good.getDiscount_price()));
                helper.getView(R.id.iv_plus).setVisibility(View.GONE);
            }
        }


        if (activity_status==ACTIVITY_STATUS.FLASH_SALE) {

            helper.getView(R.id.time_tv).setVisibility(View.VISIBLE);
            // Writes the countdown once now; later ticks update it through payload binds.
            showTime(helper, good);
        } else {
            helper.getView(R.id.time_tv).setVisibility(View.GONE);
        }
        //尺寸
        RelativeLayout.LayoutParams icon_iv_layoutparams= (RelativeLayout.LayoutParams) icon_iv.getLayoutParams();
        // Width and height both equal itemWidth, and ico_layout gets the same width below.
        icon_iv_layoutparams.width=itemWidth;
        icon_iv_layoutparams.height=itemWidth;
        icon_iv.setLayoutParams(icon_iv_layoutparams);

        FrameLayout.LayoutParams ico_layout_layoutparams= (FrameLayout.LayoutParams) helper.getView(R.id.ico_layout).getLayoutParams();
        ico_layout_layoutparams.width=itemWidth;
        helper.getView(R.id.ico_layout).setLayoutParams(ico_layout_layoutparams);



    }

    /**
     * 计时器
     */
    private void startTime() {

    // The task captures this local copy so it cancels the very timer that runs it, even if the
    // field has since been replaced or cleared.
    final Timer timer=new Timer();
    this.timer=timer;
        TimerTask taima =new TimerTask() {
        @Override
        public void run() {
            try {
                // Once the activity is finishing, the timer cancels itself and posts no further UI
                // work.
                if(((FragmentActivity) mContext).isFinishing()){
                    timer.cancel();
                    return;
                }
                //fora view do mainthread
                ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, the same thread as normal binding, so mData and
                        // notifyItemChanged are touched from one thread.
                        for (int op = 0; op < mData.size(); op++) {
                            long time=0l;
                            //要每秒刷新的数据集合
                            if(getData().get(op).getSys_time()!=null){
                                // sys_time holds milliseconds as a string; without it the device
                                // clock stands in as the current time.
                                time=Long.parseLong(getData().get(op).getSys_time());
                            }else{
                                time=System.currentTimeMillis();
                            }
                            // An item without end_time is skipped; later items are still updated.
                            if(mData.get(op).getEnd_time()==null){
                                continue;
                            }
                            long endTime = Long.parseLong(mData.get(op).getEnd_time());
                            // After the simulated time passes end_time, flash-sale items are
                            // removed from the list. Items with other statuses stay and stop
                            // advancing.
                            if(time>endTime){
                                Integer byteIndex = getData().get(op).getActivity_status() == null ? 0 : getData().get(op).getActivity_status().intValue();
                                ACTIVITY_STATUS activity_status = AppParamConst.ACTIVITY_STATUS.values()[byteIndex];
                                if(activity_status==ACTIVITY_STATUS.FLASH_SALE){
                                remove(op);}
                                continue;
                            }

                            // Each tick adds 1000 ms to the stored time, so the countdown follows
                            // the time carried by the item instead of re-reading the clock;
                            // "1000000" becomes "1001000".
                            mData.get(op).setSys_time(time+1000+"");

                            notifyItemChanged(op,"payload");

                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    };
        // Delay 0 and period 1000 ms: the first tick runs at once, then one runs every second.
        timer.schedule(taima,0,1000);

}

    /**
     * Computes the time left from sys_time, or the device clock, to end_time and writes it to
     * time_tv. It leaves the text untouched when end_time is missing or already passed.
     */
    private void showTime(BaseViewHolder helper, Good good) {

        long time=0l;
        if(good.getSys_time()!=null){
            time=Long.parseLong(good.getSys_time());
        }else{
            time=System.currentTimeMillis();
        }
        if(good.getEnd_time()==null){
            return;
        }
        long endTime = Long.parseLong(good.getEnd_time());
        if(time>endTime){
            return;
        }



        // Whole seconds remaining are split into days, hours, minutes and seconds; 3725 s gives 0
        // days, 1 hour, 2 minutes, 5 seconds.
        Long endZero86400wz = (endTime-time) / 1000;
        long days=endZero86400wz/86400;
        long hours = (endZero86400wz - days * 86400) / 3600;
        long minutes = (endZero86400wz - days * 86400 - hours * 3600) / 60;
        long second = endZero86400wz % 60;

        String day_txt="0天";

        if(days>0){
            day_txt=days+"天";
        }
        String hour_txt = hours < 10 ? ("0" + hours) : ("" + hours);
        String minute_txt = minutes < 10 ? ("0" + minutes) : ("" + minutes);
        String second_txt = second < 10 ? "0" + second : ("" + second);
        String tv_time = "";
        // From one day up, only the day count is shown, as "1天" for 90061 s. Under a day, the
        // padded form is used, "01:02:05" for 3725 s.
        if(days>0){
            tv_time=day_txt;

        }else{
            tv_time=hour_txt + ":" + minute_txt + ":" + second_txt;

        }

        helper.setText(R.id.time_tv, tv_time);
    }


}
