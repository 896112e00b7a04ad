/*
 * Binds Order records to row_order rows, each holding two swipe layouts of which only one is
 * shown: the second for the in-store payment type and the first for every other type. Click wiring
 * shared by all rows runs first, then the type and the status decide which fields, pay buttons and
 * delete buttons appear. Delete and refund taps call back into the host fragment or start an
 * activity, while taps on the two content areas go to the adapter's item-child listener. Pay
 * buttons launch payment screens through AppActivityUtil with the host fragment and request code
 * 1091.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.ui.fragment.OrderFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.OrderListFragment;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Host screen: delete taps reach its requestCancel only when it is an OrderFragment or
     * OrderListFragment, and its getActivity starts the refund detail screen.
     */
    private Fragment mFragment;

    public OrderListAdapter(@Nullable List<Order> data, Fragment fragment) {
        super(R.layout.row_order, data);
        this.mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Order item) {

        // Adapter position minus header rows, giving the index into the data list, e.g. layout
        // position 3 with one header gives 2; it is captured at bind time, so clicks report the
        // index the row had then.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        final EasySwipeMenuLayout easySwipeMenuLayout1 = (EasySwipeMenuLayout) ViewFindUtils.find(helper.itemView, R.id.id_common_layout1);

        final EasySwipeMenuLayout easySwipeMenuLayout2 = (EasySwipeMenuLayout) ViewFindUtils.find(helper.itemView, R.id.id_common_layout2);


        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.content2);

        // Each delete button calls a() on its own swipe layout, then hands this adapter and the
        // index to requestCancel of whichever known fragment type the host is; with any other host
        // only a() runs.
        helper.getView(R.id.id_button_delete1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easySwipeMenuLayout1.a();
                if(mFragment instanceof OrderFragment)
                ((OrderFragment)mFragment).requestCancel(position, OrderListAdapter.this);
                if(mFragment instanceof OrderListFragment)
                ((OrderListFragment)mFragment).requestCancel(position, OrderListAdapter.this);
            }
        });

        helper.getView(R.id.id_button_delete2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easySwipeMenuLayout2.a();
                if(mFragment instanceof OrderFragment)
                    ((OrderFragment)mFragment).requestCancel(position, OrderListAdapter.this);
                if(mFragment instanceof OrderListFragment)
                    ((OrderListFragment)mFragment).requestCancel(position, OrderListAdapter.this);
            }
        });

        // The refund button opens the detail screen for this order id; it is wired for every row
        // but only made visible in the in-store branch.
        helper.getView(R.id.id_common_text8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActivityUtil.startActivityCSDetail(mFragment.getActivity(), item.getId());
            }
        });


        // Rows with no item or no type keep the listeners above but get no data or layout changes.
        if(item == null || item.getType() == null) return;

        // The type integer is an ORDER_TYPE ordinal; a value past the last constant throws
        // ArrayIndexOutOfBoundsException.
        AppParamConst.ORDER_TYPE order_type = AppParamConst.ORDER_TYPE.values()[item.getType()];

        switch (order_type) {
            case COMSUME:
                // In-store payment rows show only the second swipe layout, whose fields and
                // buttons are filled below.
                easySwipeMenuLayout1.setVisibility(View.GONE);
                easySwipeMenuLayout2.setVisibility(View.VISIBLE);

                SuperTextView id_common_edittext1 = (SuperTextView) ViewFindUtils.find(helper.itemView, R.id.id_common_edittext1);
                TextView id_common_edittext2 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_edittext2);
                TextView id_common_text7 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text7);
                TextView id_common_text8 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text8);
                ImageView id_common_imageview1 = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);

                id_common_edittext1.b(item.getVendor_name());

                // A null cash amount is shown as ¥0.00 rather than left out.
                if(item.getCash() != null){
                    UIUtil.getInstance().setSpannableStringByColorOrange(id_common_edittext2, "现付金额：", "¥"+item.getCash());
                }else{
                    UIUtil.getInstance().setSpannableStringByColorOrange(id_common_edittext2, "现付金额：", "¥0.00");
                }

                GlideUtil.load(mContext, id_common_imageview1, item.getVendor_icon());

                helper.setText(R.id.id_common_edittext3, "消费金额：¥" + item.getMoney());
                helper.setText(R.id.id_common_edittext4, "下单时间：" + UIUtil.getInstance().getDateTimeStr(item.getSys_created()));//下单时间
                helper.setText(R.id.id_common_edittext5, UIUtil.getInstance().getOrderStatusStr(item.getStatus()));


                // Any non-null, non-zero refund status shows the refund button; otherwise it is
                // INVISIBLE, so it still keeps its space in the row.
                if (item.getRefund_status() != null && item.getRefund_status()!=0 ) {
                    //有退款【有退款按钮】
                    id_common_text8.setVisibility(View.VISIBLE);
                } else {
                    //无退款
                    id_common_text8.setVisibility(View.INVISIBLE);
                }

                // With a null status, the pay button and delete button are hidden and b(false) is
                // called, the same as for the default status case.
                if (item.getStatus() != null) {
                    // Status integers are ORDER_STATUS ordinals, with the same range rule as the
                    // type.
                    AppParamConst.ORDER_STATUS order_status = AppParamConst.ORDER_STATUS.values()[item.getStatus()];
                    switch (order_status) {
                        // Unpaid and paying orders get a visible pay button, b(true) and the
                        // delete button; every other status hides both and calls b(false).
                        case UNPAY:
                        case PAYING:
                            id_common_text7.setVisibility(View.VISIBLE);
                            id_common_text7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转支付
                                    double money = Double.parseDouble(String.valueOf(item.getMoney()));
                                    // money is parsed from its String.valueOf form, so 25.5 stays
                                    // 25.5; a null cash counts as 0 for the pay screen.
                                    double cash = item.getCash() != null ? Double.parseDouble(String.valueOf(item.getCash())) : 0;
                                    AppActivityUtil.startActivityPay(mContext, mFragment, 1091, item.getId(), item.getVendor_name(), item.getVendor_icon(), money, cash, item);
                                }
                            });
                            easySwipeMenuLayout2.b(true);
                            helper.getView(R.id.id_button_delete2).setVisibility(View.VISIBLE);
                            break;
                        default:
                            easySwipeMenuLayout2.b(false);
                            helper.getView(R.id.id_button_delete2).setVisibility(View.GONE);
                            id_common_text7.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    easySwipeMenuLayout2.b(false);
                    helper.getView(R.id.id_button_delete2).setVisibility(View.GONE);
                    id_common_text7.setVisibility(View.GONE);
                }
                break;
            default:
                // Every type other than in-store payment uses the first swipe layout, with vendor,
                // goods name, status, count and total.
                easySwipeMenuLayout1.setVisibility(View.VISIBLE);
                easySwipeMenuLayout2.setVisibility(View.GONE);

                SuperTextView id_common_text1 = (SuperTextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
                TextView id_common_text2 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text2);
                ImageView id_common_imageview = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);
                TextView id_common_text6 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text6);

                // VIPCARD rows get the card icon; every other type here gets the ticket icon.
                if(order_type == AppParamConst.ORDER_TYPE.VIPCARD) {
                    id_common_imageview.setImageResource(R.mipmap.ico_order_vipcard);
                }else{
                    id_common_imageview.setImageResource(R.mipmap.ico_order_ticket);
                }

                id_common_text1.b(item.getVendor_name());
                helper.setText(R.id.id_common_text5, item.getGood_name());//商品名称
                helper.setText(R.id.id_common_text4, UIUtil.getInstance().getOrderStatusStr(item.getStatus()));


                if (item.getStatus() != null) {
                    AppParamConst.ORDER_STATUS order_status = AppParamConst.ORDER_STATUS.values()[item.getStatus()];
                    switch (order_status) {
                        case UNPAY:
                        case PAYING:
                            id_common_text6.setVisibility(View.VISIBLE);
                            // This pay path passes the order id, sys_modified and the order itself
                            // to startActivityOrderPay, unlike the in-store path, which passes
                            // amounts.
                            id_common_text6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转支付
                                    AppActivityUtil.startActivityOrderPay(mContext, mFragment, 1091, item.getId(), item.getSys_modified(), item);
                                }
                            });
                            easySwipeMenuLayout1.b(true);
                            helper.getView(R.id.id_button_delete1).setVisibility(View.VISIBLE);
                            break;
                        default:
                            // Here the pay button goes INVISIBLE, keeping its space, where the
                            // in-store branch uses GONE.
                            id_common_text6.setVisibility(View.INVISIBLE);
                            easySwipeMenuLayout1.b(false);
                            helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                            break;

                    }
                } else {
                    id_common_text6.setVisibility(View.INVISIBLE);
                    easySwipeMenuLayout1.b(false);
                    helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                }

                // Count and total are set for every status; the total gets its ¥ prefix and
                // styling from UIUtil, e.g. money 99 gives 总价：¥99.
                helper.setText(R.id.id_common_text3, "数量：" + item.getCount());//数量
                UIUtil.getInstance().setSpannableStringByColorOrange(id_common_text2, "总价：", "¥"+item.getMoney());

                break;
        }

    }
}
