/*
 * Shows group-buy goods as cards with a countdown that ticks every second. A java.util.Timer
 * started in the constructor posts work to the UI thread once a second. That work moves each
 * Good's stored sys_time forward by 1000 ms and calls notifyItemChanged, which reruns convert and
 * showTime so the label is recomputed from the stored sys_time and end_time. The timer field is
 * shared by the attach and detach callbacks: detaching cancels the timer and reattaching starts a
 * new one.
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
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeNewGroupBuyAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    private int itemWidth;

    private int screenWidth;

    /**
     * Handle to the running ticker; null means none is running, which is how
     * onAttachedToRecyclerView decides to start a new one.
     */
    private Timer timer;

    public HomeNewGroupBuyAdapter(@Nullable List<Good> data) {
        super(R.layout.item_new_home_group_buy, data);
        startTime();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (timer == null) {
            startTime();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the field after cancelling lets a later attach create a fresh Timer, since a
        // cancelled Timer cannot schedule tasks again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        screenWidth = AbScreenUtils.getScreenWidth(mContext);
        // Removes 66/750 of the screen width and halves the rest, in integer maths: for a 1080 px
        // screen, 1080*66/750 = 95 and (1080-95)/2 = 492.
        itemWidth = (screenWidth- (screenWidth *66/750))/2;
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Good item) {
        ImageView iconIV = ViewFindUtils.find(holder.itemView, R.id.icon_iv);
        GlideUtil.load(mContext, iconIV, item.getIcon(), R.mipmap.ico_error);
        holder.setText(R.id.name_tv, item.getName());
        holder.setText(R.id.discount_price_tv, "￥" + NumberUtil.getNumberZero(item.getDiscount_price()));
        holder.setText(R.id.price_tv, "原价￥" + NumberUtil.getNumberZero(Float.valueOf(item.getPrice())));
        UIUtil.setTextViewStrikeThru((TextView) holder.getView(R.id.price_tv));
        showTime(holder, item);

        // Forces a square image of itemWidth on each bind; the cast assumes icon_iv sits directly
        // in a RelativeLayout in item_new_home_group_buy.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconIV.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        iconIV.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getView(R.id.layout).getLayoutParams();
        params.width = itemWidth;
        holder.getView(R.id.layout).setLayoutParams(params);

    }

    private void startTime() {
        // The task keeps its own reference in a local, so it cancels its own Timer even after the
        // field has been cleared or replaced.
        final Timer t = new Timer();
        timer = t;
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // A finishing activity stops the ticking from the timer thread itself, without
                // waiting for a detach.
                if (mContext instanceof FragmentActivity && ((FragmentActivity) mContext).isFinishing()) {
                    t.cancel();
                    return;
                }
                // Any exception while posting is caught here so it cannot leave run, which would
                // end the Timer thread.
                try {
                    ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mData.size(); i++) {
                                long sys_time;
                                // An item without sys_time starts from the device clock; the first
                                // tick stores the advanced value, and later ticks use that stored
                                // value.
                                if (mData.get(i).getSys_time() != null) {
                                    sys_time = Long.parseLong(mData.get(i).getSys_time());
                                } else {
                                    sys_time = System.currentTimeMillis();
                                }
                                long end_time = Long.parseLong(mData.get(i).getEnd_time());
                                if (sys_time <= end_time) {
                                    mData.get(i).setSys_time(sys_time + 1000 + "");
                                    notifyItemChanged(i);
                                } else {
                                    // Expired items are still rebound on every tick, so they keep
                                    // showing 00:00:00.
                                    notifyItemChanged(i);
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
     * Shows the time left until end_time. While at least one whole day remains, only the day count
     * ("N天") is shown; otherwise HH:MM:SS. After end_time 00:00:00 is shown.
     */
    private void showTime(BaseViewHolder holder, Good item) {
        long sys_time;
        if (item.getSys_time() != null) {
            sys_time = Long.parseLong(item.getSys_time());
        } else {
            sys_time = System.currentTimeMillis();
        }
        long end_time = Long.parseLong(item.getEnd_time());

        if (sys_time <= end_time) {
            String dayStr, hourStr, minuteStr, secondStr;
            // Whole seconds left are split into days, hours, minutes and seconds. For example,
            // 93,784,000 ms gives 93,784 s: day 1, hour 2, minute 3, second 4, shown as 1天. A
            // value of 7,384,000 ms gives 02:03:04.
            Long lastTime = (end_time - sys_time) / 1000;
            long day = lastTime / 86400;
            long hour = (lastTime - day * 86400) / 3600;
            long minute = (lastTime - day * 86400 - hour * 3600) / 60;
            long second = (lastTime) % 60;
            if (day > 0) {
                dayStr = day + "天";
            } else {
                dayStr = "0天";
            }
            if (hour < 10) {
                hourStr =  "0" + hour;
            } else {
                hourStr =  "" + hour;
            }
            if (minute < 10) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = minute + "";
            }
            if (second < 10) {
                secondStr =  "0" + second;
            } else {
                secondStr =  "" + second;
            }

            if (day > 0) {
                holder.setText(R.id.time_tv, dayStr);
            } else {
                holder.setText(R.id.time_tv, hourStr + ":" + minuteStr + ":" + secondStr);
            }
        } else {
            holder.setText(R.id.time_tv, "00:00:00");
        }
    }
}
