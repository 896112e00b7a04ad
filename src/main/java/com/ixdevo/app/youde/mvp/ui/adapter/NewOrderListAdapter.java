/*
 * Binds Order rows into a list item layout and keeps a five-minute payment countdown running for
 * unpaid flash-sale and discount orders. A full bind goes through convert, which applies the order
 * status, then the order type (goods-based types go through bingData), and finally any refund
 * status, so each later step overwrites labels and buttons set earlier. A one-second Timer started
 * in the constructor moves each counting order's sys_time forward by 1000 ms and asks for a
 * payload rebind, which onBindViewHolder sends to showTime alone. Once an order passes its
 * creation time plus 300,000 ms, it is either removed (status 2) or marked canceled and fully
 * rebound. Swipe-delete taps are passed back to the owning fragment with the row position.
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
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.fragment.NewOrderListFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewOrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Owning fragment: its context is used to post timer ticks to the UI thread, and when it is a
     * NewOrderListFragment it also receives cancel requests.
     */
    private Fragment mFragment;
    /**
     * List mode set by the caller; the constructor overwrites the default 0. The timer compares it
     * with 2 to choose between removing an expired order and marking it canceled, and it is
     * unboxed there, so it must not be null.
     */
    private Integer mStatus = 0;
    public NewOrderListAdapter(@Nullable List<Order> data, Fragment fragment, Integer status) {
        super(R.layout.item_new_order_list, data);
        mFragment = fragment;
        mStatus = status;
        // The timer starts as soon as the adapter is built, with no delay, and ticks every 1000 ms
        // until the fragment no longer has a host activity.
        startTime();
    }


    /**
     * Handles partial rebinds: an empty payload list means a full bind through convert, while the
     * timer's "payload" marker only refreshes the countdown and leaves every other view of the row
     * as it was.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        super.onBindViewHolder(holder, positions, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, positions);
        } else {
            // Type is stored as the enum ordinal, so getType must be a valid index into
            // ORDER_TYPE.values() or this lookup throws ArrayIndexOutOfBoundsException.
            AppParamConst.ORDER_TYPE orderType = AppParamConst.ORDER_TYPE.values()[mData.get(positions).getType()];
            if (orderType == AppParamConst.ORDER_TYPE.FLASH_SALE || orderType == AppParamConst.ORDER_TYPE.DISCOUNT) {
                showTime(holder,mData.get(positions));
            } else {
                holder.getView(R.id.count_down_layout).setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        ImageView imageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);
        TextView tv_action1 = ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        TextView tv_action2 = ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        ImageView order_type_iv = ViewFindUtils.find(helper.itemView, R.id.order_type_iv);
        TextView order_type_tv = ViewFindUtils.find(helper.itemView, R.id.order_type_tv);
        // Rows are recycled, so both action buttons are hidden first and each branch below turns
        // on only the ones it needs.
        tv_action1.setVisibility(View.GONE);
        tv_action2.setVisibility(View.GONE);

        EasySwipeMenuLayout easySwipeMenuLayout = ViewFindUtils.find(helper.itemView, R.id.id_common_layout1);
        helper.setText(R.id.tv_time, "下单时间：" + UIUtil.getInstance().getDateStr(item.getSys_created()));
        //添加好要点击的事件
        helper.addOnClickListener(R.id.content);
        // Registered children report through the adapter's item-child click listener. The pay,
        // review and after-sales actions all use id_common_text, so that listener must read the
        // row's order state to tell them apart.
        helper.addOnClickListener(R.id.id_common_text1);
        helper.addOnClickListener(R.id.id_common_text);

        // Computed once at bind time and captured by the delete listener, so requestCancel gets
        // the list index this row had when it was last bound, with header rows subtracted.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.getView(R.id.id_button_delete1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easySwipeMenuLayout.a();
                // Only a NewOrderListFragment receives the cancel request, together with the
                // captured position and this adapter; with any other fragment the tap does nothing
                // further here.
                if (mFragment instanceof NewOrderListFragment) {
                    ((NewOrderListFragment) mFragment).requestCancel(position, NewOrderListAdapter.this);
                }
            }
        });

        // Both enums are looked up by ordinal, so a type or status outside the enum's range throws
        // here.
        AppParamConst.ORDER_TYPE orderType = AppParamConst.ORDER_TYPE.values()[item.getType()];
        AppParamConst.ORDER_STATUS orderStatus = AppParamConst.ORDER_STATUS.values()[item.getStatus()];

        // Status pass: sets the status label, the action buttons and the delete button. Only
        // unpaid or paying orders get the pay button and the delete button, and among those only
        // flash-sale or discount orders show the countdown.
        switch (orderStatus) {
            case REFUND:
                helper.getView(R.id.count_down_layout).setVisibility(View.GONE);
                helper.setText(R.id.tv_order_status, "退款完成");
                easySwipeMenuLayout.b(false);
                helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                break;
            case PAYED:
                helper.getView(R.id.count_down_layout).setVisibility(View.GONE);
                helper.setText(R.id.tv_order_status, "已付款");
                tv_action1.setVisibility(View.GONE);
                tv_action2.setVisibility(View.GONE);
                easySwipeMenuLayout.b(false);
                helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                break;
            case PAYING:
            case UNPAY:
                helper.setText(R.id.tv_order_status, "待付款");
                tv_action1.setText("立即支付");
                tv_action1.setVisibility(View.VISIBLE);
                tv_action1.setBackgroundResource(R.drawable.btn_radius_line_order);
                tv_action1.setTextColor(mContext.getResources().getColor(R.color.order_count_down_text));

                tv_action2.setVisibility(View.GONE);
                easySwipeMenuLayout.b(true);
                helper.getView(R.id.id_button_delete1).setVisibility(View.VISIBLE);
                if (orderType == AppParamConst.ORDER_TYPE.FLASH_SALE || orderType == AppParamConst.ORDER_TYPE.DISCOUNT) {
                    showTime(helper,item);
                } else {
                    helper.getView(R.id.count_down_layout).setVisibility(View.GONE);
                }
                break;
            case CANCELED:
                helper.getView(R.id.count_down_layout).setVisibility(View.GONE);
                helper.setText(R.id.tv_order_status, "已取消");
                tv_action1.setVisibility(View.GONE);
                tv_action2.setVisibility(View.GONE);
                easySwipeMenuLayout.b(false);
                helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                break;
            case UNUSE:
                helper.getView(R.id.count_down_layout).setVisibility(View.GONE);
                helper.setText(R.id.tv_order_status, "待使用");
                easySwipeMenuLayout.b(false);
                helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                break;
        }


        // Type pass runs after the status pass, so bingData and the in-store branch can replace
        // the status label and buttons chosen above.
        switch (orderType) {
            case PACK:
                order_type_iv.setImageResource(R.mipmap.ico_home_order_pack);
                order_type_tv.setText("套餐订单");
                bingData(helper, item);
                break;
            case SPECIAL:
                order_type_iv.setImageResource(R.mipmap.ico_home_order_special);
                order_type_tv.setText("特价菜订单");
                bingData(helper, item);
                break;
            case FLASH_SALE:
                order_type_iv.setImageResource(R.mipmap.ico_home_order_group);
                order_type_tv.setText("限时抢购");
                bingData(helper, item);
                break;
            case COMSUME:
                order_type_iv.setImageResource(R.mipmap.ico_home_order_shop);
                order_type_tv.setText("到店买单");
                // In-store payment orders show vendor icon and name instead of goods data, and
                // they are the only type that does not go through bingData.
                GlideUtil.load(mContext, imageView, item.getVendor_icon());
                helper.setText(R.id.tv_name, item.getVendor_name());
                helper.setText(R.id.tv_count, "消费：￥" + item.getMoney());

                if (orderStatus == AppParamConst.ORDER_STATUS.UNPAY || orderStatus == AppParamConst.ORDER_STATUS.PAYING) {
                    helper.setText(R.id.tv_cash, "实付：￥" + item.getPay_money());
                } else {
                    helper.setText(R.id.tv_cash, "实付：￥" + item.getPay_money());
                }

                // Paid, unused or refunded in-store orders switch to review labels: review status
                // 0 shows the review button, 1 hides both buttons, and null keeps the label from
                // the status pass.
                if (orderStatus == AppParamConst.ORDER_STATUS.PAYED || orderStatus == AppParamConst.ORDER_STATUS.UNUSE || orderStatus == AppParamConst.ORDER_STATUS.REFUND) {
                    if (item.getReview_status() != null && item.getReview_status() == 0) {
                        helper.setText(R.id.tv_order_status, "待评价");
                        tv_action1.setText("评价");
                        tv_action1.setBackgroundResource(R.drawable.btn_radius_line_order);
                        tv_action1.setTextColor(mContext.getResources().getColor(R.color.order_count_down_text));

                        tv_action1.setVisibility(View.VISIBLE);
                        tv_action2.setVisibility(View.GONE);
                        easySwipeMenuLayout.b(false);
                        helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                    }

                    if (item.getReview_status() != null && item.getReview_status() == 1) {
                        helper.setText(R.id.tv_order_status, "已评价");
                        tv_action1.setVisibility(View.GONE);
                        tv_action2.setVisibility(View.GONE);
                        easySwipeMenuLayout.b(false);
                        helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                    }

                    // A nonzero refund status turns the first button into the after-sales entry,
                    // and the label becomes the paid text unless the order is already refunded.
                    if (item.getRefund_status() != null && item.getRefund_status() != 0) {
                        if (orderStatus != AppParamConst.ORDER_STATUS.REFUND) {
                            helper.setText(R.id.tv_order_status, "已付款");
                        }
                        tv_action1.setVisibility(View.VISIBLE);
                        tv_action2.setVisibility(View.GONE);
                        tv_action1.setText("售后详情");
                    }
                }
                break;
            case CONVERSION:
                order_type_iv.setImageResource(R.mipmap.icon_order_conversion);
                order_type_tv.setText("兑换");
                bingData(helper, item);
                break;
            case SELF_SUPPORT:
                order_type_iv.setImageResource(R.mipmap.ico_order_general_goods);
                order_type_tv.setText("商品订单");
                bingData(helper, item);
                break;
            case PLUS:
                order_type_iv.setImageResource(R.mipmap.ico_home_order_plus);
                if (item.getPlus_type() != null && item.getPlus_type() == 2) {
                    order_type_tv.setText("PLUS会员续费");
                } else {
                    order_type_tv.setText("PLUS会员");
                }
                bingData(helper, item);
                // Overwrites the goods name that bingData just set; when there is no vendor name,
                // a fixed PLUS label is shown.
                helper.setText(R.id.tv_name, item.getVendor_name() != null ? item.getVendor_name() : "PLUS会员");
                break;
            case DASH:
                order_type_iv.setImageResource(R.mipmap.ico_order_dine_and_dash);
                order_type_tv.setText("霸王餐");
                bingData(helper, item);
                break;
            case DISCOUNT:
                order_type_iv.setImageResource(R.mipmap.ico_home_order_special);
                order_type_tv.setText("店铺折扣");
                bingData(helper, item);
                break;
        }

        // Refund pass runs last, so it wins over both earlier passes. refund_status is also an
        // ordinal, into REFUNT_STATUS. Values other than the three handled cases keep the earlier
        // label but still get the after-sales button. A null or 0 refund status skips this block.
        if (item.getRefund_status() != null && item.getRefund_status() != 0) {
            AppParamConst.REFUNT_STATUS refuntStatus = AppParamConst.REFUNT_STATUS.values()[item.getRefund_status()];
            switch (refuntStatus) {
                case APPLYED:
                    helper.setText(R.id.tv_order_status, "退款中");
                    break;
                case APPLY_END:
                    helper.setText(R.id.tv_order_status, "退款成功");
                    break;
                case REFUSE:
                    helper.setText(R.id.tv_order_status, "拒绝退款");
                    break;
            }
            tv_action1.setVisibility(View.VISIBLE);
            tv_action2.setVisibility(View.GONE);
            tv_action1.setText("售后详情");
        }

    }

    /**
     * Fills a goods-based row (icon, name, count, paid amount). For paid or unused orders it then
     * replaces the status label and buttons according to review and use status. The views are
     * looked up again from the item view rather than passed in from convert.
     */
    private void bingData(BaseViewHolder helper, Order item) {
        ImageView imageView = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);
        TextView tv_action1 = ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        TextView tv_action2 = ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        EasySwipeMenuLayout easySwipeMenuLayout = ViewFindUtils.find(helper.itemView, R.id.id_common_layout1);
        AppParamConst.ORDER_STATUS orderStatus = AppParamConst.ORDER_STATUS.values()[item.getStatus()];
        AppParamConst.ORDER_TYPE orderType = AppParamConst.ORDER_TYPE.values()[item.getType()];
        GlideUtil.load(mContext, imageView, item.getGoods_icon());
        helper.setText(R.id.tv_name, item.getGood_name());
        helper.setText(R.id.tv_count, "数量：" + item.getCount());
        // A null pay amount is printed as Double 0, so the row shows the prefix followed by 0.0.
        helper.setText(R.id.tv_cash, "实付：￥" + (item.getPay_money() != null ?
                NumberUtil.getNumberZero(item.getPay_money()) : Double.valueOf
                (0)));

        // The three checks below run in order on the same views, so a use status of 0 overrides
        // whatever the review checks set, the label included.
        if (orderStatus == AppParamConst.ORDER_STATUS.PAYED || orderStatus == AppParamConst.ORDER_STATUS.UNUSE) {
            if (item.getReview_status() != null && item.getReview_status() == 0) {
                helper.setText(R.id.tv_order_status, "待评价");
                tv_action1.setText("评价");
                tv_action1.setBackgroundResource(R.drawable.btn_radius_line_order);
                tv_action1.setTextColor(mContext.getResources().getColor(R.color.order_count_down_text));
                tv_action2.setText("再来一单");
                tv_action2.setBackgroundResource(R.drawable.btn_radius_round_line_gray);
                tv_action2.setTextColor(mContext.getResources().getColor(R.color.text_black1));

                tv_action1.setVisibility(View.VISIBLE);
                tv_action2.setVisibility(View.VISIBLE);
                easySwipeMenuLayout.b(false);
                helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);

                tv_action2.setVisibility(View.GONE);
            }

            if (item.getReview_status() != null && item.getReview_status() == 1) {
                helper.setText(R.id.tv_order_status, "已评价");
                // A reviewed PLUS order shows a completed label instead of the reviewed one.
                if (orderType == AppParamConst.ORDER_TYPE.PLUS) {
                    helper.setText(R.id.tv_order_status, "已完成");
                }
                tv_action1.setVisibility(View.GONE);
                tv_action2.setText("再来一单");
                tv_action2.setBackgroundResource(R.drawable.btn_radius_round_line_gray);
                tv_action2.setTextColor(mContext.getResources().getColor(R.color.text_black1));
                tv_action2.setVisibility(View.VISIBLE);
                easySwipeMenuLayout.b(false);
                helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);

                tv_action2.setVisibility(View.GONE);
            }

            // With use status 0 the row shows the awaiting-use label and a single button styled
            // like the pay button, and swipe deletion is hidden.
            if (item.getUse_status() != null && item.getUse_status() == 0) {
                easySwipeMenuLayout.b(false);
                helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);

                if (item.getUse_status() == 0) {
                    helper.setText(R.id.tv_order_status, "待使用");
                    tv_action1.setVisibility(View.GONE);
                    tv_action2.setText("查看消费券");
                    tv_action2.setBackgroundResource(R.drawable.btn_radius_line_order);
                    tv_action2.setTextColor(mContext.getResources().getColor(R.color.order_count_down_text));
                    tv_action2.setVisibility(View.VISIBLE);
                } else {
                    tv_action2.setVisibility(View.GONE);
                    helper.setText(R.id.tv_order_status, "已过期");
                    ((TextView) helper.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.text_gray1));
                }
            }
        }
    }

    /**
     * Each tick is posted to the UI thread through the fragment's context, which must be an
     * AppCompatActivity. The catch only covers getting that activity; the posted Runnable runs
     * outside it. If the activity cannot be reached, the timer is cancelled.
     */
    private void startTime() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    ((AppCompatActivity) mFragment.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only unpaid or paying orders of the flash-sale or discount type are
                            // counted. Their sys_created and sys_time must be decimal millisecond
                            // counts, or Long.parseLong throws.
                            for (int i = 0; i < mData.size(); i++) {
                                if ((mData.get(i).getStatus() == AppParamConst.ORDER_STATUS.UNPAY.ordinal() || mData.get(i).getStatus() == AppParamConst.ORDER_STATUS.PAYING.ordinal()) && (mData.get(i).getType() == AppParamConst.ORDER_TYPE.FLASH_SALE.ordinal() || mData.get(i).getType() == AppParamConst.ORDER_TYPE.DISCOUNT.ordinal())) {
                                    long systime = Long.parseLong(mData.get(i).getSys_created());
                                    long syssysTime = Long.parseLong(mData.get(i).getSys_time());
                                    // Example: with created time 1,000,000, a sys_time of
                                    // 1,300,000 is still inside the window, so it becomes
                                    // 1,301,000 and a payload rebind follows. On the next tick
                                    // 1,301,000 > 1,300,000, so the expiry branch runs.
                                    if (syssysTime <= systime + 5 * 60 * 1000) {
                                        // sys_time is moved forward locally by one second per
                                        // tick, so the countdown follows this timer, not the
                                        // device clock.
                                        mData.get(i).setSys_time((syssysTime + 1000) + "");
                                        notifyItemChanged(i, "payload");
                                    } else {
                                        // In removal mode an expired row is dropped, and the scan
                                        // goes on with the row that moved into its place.
                                        if(mStatus == 2){
                                            remove(i);
                                            i--;
                                        }else{
                                            // Marking the order canceled and doing a full rebind
                                            // lets convert's canceled branch hide the countdown
                                            // and the pay and delete buttons. The order then fails
                                            // the filter above, so later ticks skip it.
                                            mData.get(i).setStatus(AppParamConst.ORDER_STATUS.CANCELED.ordinal());
                                            notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Shows the remaining payment time as zero-padded minutes and seconds, taken from the gap
     * between sys_time and creation time plus 300,000 ms. Example: created 1,000,000 and sys_time
     * 1,060,000 leave 240,000 ms, so time is 240 s, min 4 and s 0, shown as 04 and 00. Past the
     * window nothing is changed, so the layout keeps its earlier visibility and digits.
     */
    private void showTime(BaseViewHolder helper, Order item) {
        long systime = Long.parseLong(item.getSys_created());
        long syssysTime = Long.parseLong(item.getSys_time());
        if (syssysTime <= systime + 5 * 60 * 1000) {
            helper.getView(R.id.count_down_layout).setVisibility(View.VISIBLE);
            Long time = ((systime + 5 * 60 * 1000) - syssysTime) / 1000;
            // While sys_time is not earlier than the creation time, time is at most 300 s, so min
            // stays between 0 and 5.
            int min = (int) ((time / 60) % 60);
            int s = (int) (time % 60);
            if (min < 10) {
                helper.setText(R.id.tv_min, "0" + min);
            } else {
                helper.setText(R.id.tv_min, "" + min);
            }
            if (s < 10) {
                helper.setText(R.id.tv_second, "0" + s);
            } else {
                helper.setText(R.id.tv_second, "" + s);
            }

        }
    }
}
