/*
 * Lists a user's orders and picks each row's status label, action button, icon and amounts from
 * the order's status, type, review, use and refund fields. convert applies these in a fixed order,
 * and each later block overwrites the status text and button set by earlier ones. The refund
 * status therefore wins over everything, then the use status, then the review status, then the
 * plain status. With the Fragment constructor, a Timer posts a pass over the list to the UI thread
 * every second. That pass advances the stored sys_time of each unpaid flash-sale or discount order
 * and marks it cancelled five minutes after creation; convert then redraws the countdown through
 * showTime.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeOrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    private Fragment mFragment;

    /**
     * Builds the list without starting the ticker, so a countdown only changes when the row is
     * rebound for some other reason.
     */
    public HomeOrderListAdapter(@Nullable List<Order> data) {
        super(R.layout.item_home_order_list, data);
    }

    /**
     * Only this constructor starts the once-per-second ticker.
     */
    public HomeOrderListAdapter(@Nullable List<Order> data, Fragment fragment) {
        super(R.layout.item_home_order_list, data);
        mFragment = fragment;
        startTime();
    }

    @Override
    protected void convert(BaseViewHolder holder, final Order item) {
        ImageView imageView = ViewFindUtils.find(holder.itemView, R.id.id_common_imageview);
        TextView typeTV = ViewFindUtils.find(holder.itemView, R.id.tv_order_type);
        RoundImageView iconIV = ViewFindUtils.find(holder.itemView, R.id.id_common_imageview1);
        final TextView checkCodeTV = ViewFindUtils.find(holder.itemView, R.id.tv_check_code);
        // Routes taps on this view to the adapter's item-child click listener. The same view
        // serves as the pay, voucher, review or after-sale button, depending on the state set
        // below.
        holder.addOnClickListener(R.id.tv_check_code);

        // The paid amount starts from pay_money; the unpaid branch and the non-COMSUME block below
        // overwrite it with cash and money respectively.
        holder.setText(R.id.tv_time, "下单时间：" + UIUtil.getInstance().getDateStr(item.getSys_created()));
        holder.setText(R.id.tv_num, "数量：" + item.getCount());
        if (item.getPay_money() != null) {
            holder.setText(R.id.tv_cash, "实付：￥" + item.getPay_money());
        } else {
            holder.setText(R.id.tv_cash, "实付：￥0.00");
        }

        // Type and status are stored as enum ordinals; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException here.
        AppParamConst.ORDER_TYPE orderType = AppParamConst.ORDER_TYPE.values()[item.getType()];

        // A null status skips this block, so the status views keep whatever the recycled holder
        // last showed unless a later block sets them.
        if (item.getStatus() != null) {
            AppParamConst.ORDER_STATUS orderStatus = AppParamConst.ORDER_STATUS.values()[item.getStatus()];
            switch (orderStatus) {
                case UNPAY:
                case PAYING:
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_blue2));
                    holder.setText(R.id.tv_order_status, "待付款");
                    checkCodeTV.setVisibility(View.VISIBLE);
                    checkCodeTV.setText("付款");
                    checkCodeTV.setBackgroundResource(R.drawable.btn_radius_line_order);
                    checkCodeTV.setTextColor(mContext.getResources().getColor(R.color.group_tab_color));

                    if (item.getCash() != null) {
                        holder.setText(R.id.tv_cash, "实付：￥" + item.getCash());
                    } else {
                        holder.setText(R.id.tv_cash, "实付：￥0.00");
                    }
                    // Only flash-sale and discount orders carry the payment countdown; for other
                    // types it must be hidden, because holders are reused across rows.
                    if (orderType == AppParamConst.ORDER_TYPE.FLASH_SALE || orderType == AppParamConst.ORDER_TYPE.DISCOUNT) {
                        showTime(holder, item);
                    }else{
                        holder.getView(R.id.count_down_layout).setVisibility(View.GONE);
                    }

                    break;
                case PAYED:
                    // Each non-counting branch hides the countdown explicitly. This is also how an
                    // order the ticker has switched to CANCELED loses its countdown on its next
                    // bind.
                    holder.getView(R.id.count_down_layout).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_blue2));
                    holder.setText(R.id.tv_order_status, "已支付");
                    checkCodeTV.setVisibility(View.GONE);
                    break;
                case UNUSE:
                    holder.getView(R.id.count_down_layout).setVisibility(View.GONE);

                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_blue2));
                    holder.setText(R.id.tv_order_status, "待使用");
                    checkCodeTV.setVisibility(View.VISIBLE);
                    checkCodeTV.setText("查看消费券");
                    checkCodeTV.setBackgroundResource(R.drawable.btn_radius_line_order);
                    checkCodeTV.setTextColor(mContext.getResources().getColor(R.color.group_tab_color));
                    break;
                case CANCELED:
                    holder.getView(R.id.count_down_layout).setVisibility(View.GONE);

                    holder.setText(R.id.tv_order_status, "已取消");
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                    checkCodeTV.setVisibility(View.GONE);
                    break;
            }
        }
        // The icon and type label depend only on the order type, whatever status was applied
        // above.
        switch (orderType) {
            case COMSUME:
                imageView.setImageResource(R.mipmap.ico_home_order_shop);
                typeTV.setText("到店支付");
                holder.setText(R.id.tv_name, item.getVendor_name());
                // Store-payment orders reuse the quantity line for the amount spent, and take
                // their name and picture from the vendor instead of the goods.
                holder.setText(R.id.tv_num, "消费：￥" + item.getMoney());
                GlideUtil.load(mContext, iconIV, item.getVendor_icon(), R.mipmap.ico_error);
                break;
            case PACK:
                imageView.setImageResource(R.mipmap.ico_home_order_pack);
                typeTV.setText("套餐订单");
                break;
            case SPECIAL:
                imageView.setImageResource(R.mipmap.ico_home_order_group);
                typeTV.setText("特价菜订单");
                break;
            case FLASH_SALE:
                imageView.setImageResource(R.mipmap.ico_home_order_group);
                typeTV.setText("限时抢购");
                break;
            case DISCOUNT:
                imageView.setImageResource(R.mipmap.ico_home_order_group);
                typeTV.setText("全场折扣");
                break;
            case SELF_SUPPORT:
                imageView.setImageResource(R.mipmap.ico_home_order_group);
                typeTV.setText("普通商品");
                break;
        }
        // The review state overrides the label and button chosen from status: 0 asks for a review,
        // and 1 hides the button.
        if (item.getReview_status() != null && item.getReview_status() == 0) {
            holder.setText(R.id.tv_order_status, "待评价");
            ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_blue2));
            checkCodeTV.setText("评价");
            checkCodeTV.setVisibility(View.VISIBLE);
            checkCodeTV.setBackgroundResource(R.drawable.btn_radius_line_order);
            checkCodeTV.setTextColor(mContext.getResources().getColor(R.color.group_tab_color));
        }
        if (item.getReview_status() != null && item.getReview_status() == 1) {
            holder.setText(R.id.tv_order_status, "已评价");
            ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
            checkCodeTV.setVisibility(View.GONE);
        }

        // Every type other than COMSUME shows the goods name and icon and replaces the paid amount
        // with money, whatever the earlier branches wrote.
        if (orderType != AppParamConst.ORDER_TYPE.COMSUME) {
            holder.setText(R.id.tv_name, item.getGood_name());
            GlideUtil.load(mContext, iconIV, item.getGoods_icon(), R.mipmap.ico_error);
            holder.setText(R.id.tv_cash, "实付：￥" + item.getMoney());

            // Use status 0 turns the row back into a voucher row even after the review block asked
            // for a review, and 2 marks it expired. Other values leave the earlier label in place.
            if (item.getUse_status() != null) {
                if (item.getUse_status() == 0) {
                    holder.setText(R.id.tv_order_status, "待使用");
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_blue2));
                    checkCodeTV.setText("查看消费券");
                    checkCodeTV.setBackgroundResource(R.drawable.btn_radius_line_order);
                    checkCodeTV.setTextColor(mContext.getResources().getColor(R.color.group_tab_color));
                    checkCodeTV.setVisibility(View.VISIBLE);
                } else if (item.getUse_status() == 2) {
                    checkCodeTV.setVisibility(View.GONE);
                    holder.setText(R.id.tv_order_status, "已过期");
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                }
            }

        }
        // A non-zero refund status is applied last, so it decides the final label and turns the
        // button into the grey after-sale entry.
        if (item.getRefund_status() != null && item.getRefund_status() != 0) {
            // A refund value that matches none of the three cases keeps the earlier label, but the
            // button below still changes.
            AppParamConst.REFUNT_STATUS refuntStatus = AppParamConst.REFUNT_STATUS.values()[item.getRefund_status()];
            switch (refuntStatus) {
                case APPLYED:
                    holder.setText(R.id.tv_order_status, "退款中");
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                    break;
                case APPLY_END:
                    holder.setText(R.id.tv_order_status, "退款成功");
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                    break;
                case REFUSE:
                    holder.setText(R.id.tv_order_status, "拒绝退款");
                    ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                    break;
            }
            checkCodeTV.setText("售后详情");
            checkCodeTV.setVisibility(View.VISIBLE);
            checkCodeTV.setBackgroundResource(R.drawable.btn_radius_round_line_gray);
            checkCodeTV.setTextColor(mContext.getResources().getColor(R.color.text_black1));
        }
    }

    private void startTime() {
        // The Timer is held only by its own task, so the finishing check below is the one place it
        // gets cancelled.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Catches a context that is not an AppCompatActivity and any failure while
                // posting, so the Timer thread keeps running.
                try {
                    // Stops once the screen is closing.
                    if (((AppCompatActivity) mContext).isFinishing()) {
                        timer.cancel();
                        return;
                    }
                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mData.size(); i++) {
                                // Only rows that convert shows with a countdown are advanced:
                                // unpaid or paying orders of flash-sale or discount type.
                                if ((mData.get(i).getStatus() == AppParamConst.ORDER_STATUS.UNPAY.ordinal() || mData.get(i).getStatus() == AppParamConst.ORDER_STATUS.PAYING.ordinal())
                                        && (mData.get(i).getType() == AppParamConst.ORDER_TYPE.FLASH_SALE.ordinal() || mData.get(i).getType()  == AppParamConst.ORDER_TYPE.DISCOUNT.ordinal())) {
                                    long created = Long.parseLong(mData.get(i).getSys_created());
                                    long sys_time = Long.parseLong(mData.get(i).getSys_time());
                                    // An order expires once its stored time passes created +
                                    // 300,000 ms. With created 1,000,000 and sys_time 1,299,500,
                                    // the time moves to 1,300,500, and the next tick marks the
                                    // order CANCELED.
                                    if (sys_time <= created + 300000) {
                                        mData.get(i).setSys_time(sys_time + 1000 + "");
                                        notifyItemChanged(i);
                                    } else {
                                        // The status change exists only in the list entry;
                                        // rebinding then shows 已取消 and hides the countdown.
                                        mData.get(i).setStatus(AppParamConst.ORDER_STATUS.CANCELED.ordinal());
                                        notifyItemChanged(i);
                                    }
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
     * Only the case inside the window is drawn here. Once the window passes, the ticker marks the
     * order CANCELED, and the CANCELED branch of convert hides the countdown.
     */
    private void showTime(BaseViewHolder holder, Order item){
        long created = Long.parseLong(item.getSys_created());
        long sys_time = Long.parseLong(item.getSys_time());
        // unpaid orders expire five minutes after creation
        long exipre_time = created + 300000;
        if (sys_time <= exipre_time) {
            holder.getView(R.id.count_down_layout).setVisibility(View.VISIBLE);
            // Whole seconds left are shown as two-digit minutes and seconds: 187,400 ms left gives
            // 187 s, shown as 03 and 07. The window is at most 300 s, so the %60 on minutes never
            // removes anything.
            Long lastTime = (exipre_time - sys_time) / 1000;
            int min = (int) ((lastTime / 60) % 60);
            int sec = ((int) (lastTime % 60));
            if (min < 10) {
                holder.setText(R.id.tv_min,  "0"+min);
            } else {
                holder.setText(R.id.tv_min, min+"");
            }
            if (sec < 10) {
                holder.setText(R.id.tv_second,  "0"+sec);
            } else {
                holder.setText(R.id.tv_second, sec+"");
            }
        }
    }
}
