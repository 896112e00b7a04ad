/*
 * Binds Comment records to rows of item_new_order_list, showing order time, name, icon, an
 * order-type badge and a status line with its action buttons. convert first sets both action
 * buttons to hidden and calls b(false) on the swipe row, fills the fields every type shares, then
 * picks a branch from the order type. The in-store payment type is filled inline; every other
 * listed type calls bingData, which shows count and paid amount and lets use status override the
 * review status. Taps on the row body and both buttons are registered as child clicks, so the
 * adapter's item-child listener handles them.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;

import java.util.List;

public class NewOrderNoEvaluateListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    private Fragment mFragment;

    public NewOrderNoEvaluateListAdapter(@Nullable List<Comment> data, Fragment fragment) {
        super(R.layout.item_new_order_list, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Comment item) {

        // Views are looked up on every bind because rows are recycled; each call below works on
        // the row now showing this item.
        ImageView id_common_imageview1 = (ImageView) ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);
        TextView id_common_text = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        TextView id_common_text1 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        ImageView order_type_iv = (ImageView) ViewFindUtils.find(helper.itemView, R.id.order_type_iv);
        TextView order_type_tv = (TextView) ViewFindUtils.find(helper.itemView, R.id.order_type_tv);

        // Both action buttons start hidden so a recycled row never keeps the buttons of the item
        // it showed before; only the branches below turn one back on.
        id_common_text.setVisibility(View.GONE);
        id_common_text1.setVisibility(View.GONE);

        EasySwipeMenuLayout id_common_layout1 = (EasySwipeMenuLayout) ViewFindUtils.find(helper.itemView, R.id.id_common_layout1);

        id_common_layout1.b(false);

        helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);

        // getSys_created is turned into a date string by UIUtil and prefixed with the label 下单时间：.
        String time = "下单时间：" + UIUtil.getInstance().getDateStr(item.getSys_created());//下单时间
        helper.setText(R.id.tv_time, time);

        // getJsonObject is used without a null check here and below, so each Comment must carry
        // one; a null name is replaced by an empty string before it reaches setText.
        String name = item.getJsonObject().getObj_name() == null ? "" : item.getJsonObject().getObj_name();
        helper.setText(R.id.tv_name, name);


        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.id_common_text1);
        helper.addOnClickListener(R.id.id_common_text);

        GlideUtil.load(mContext, id_common_imageview1, item.getJsonObject().getIcon(), R.mipmap.ico_error);


        // With no order type the badge icon and label are left as they are, and only the shared
        // fields above are refreshed.
        if(item.getOrder_type() != null) {
            // The integer is used as an ORDER_TYPE ordinal, so 0 maps to the first constant; a
            // value at or beyond the number of constants throws ArrayIndexOutOfBoundsException,
            // and a constant without a case here leaves badge, amounts and status untouched.
            AppParamConst.ORDER_TYPE order_type = AppParamConst.ORDER_TYPE.values()[item.getOrder_type()];
            switch (order_type) {
                case COMSUME://到店买单
                    order_type_iv.setImageResource(R.mipmap.ico_home_order_shop);
                    order_type_tv.setText("到店买单");

                    // In-store payment rows show money as the spend and pay_money as the paid
                    // amount, e.g. money 100 and pay_money 80 give 消费：100 and 实付：80; the other
                    // types show count and money instead.
                    String count = "消费：" + item.getJsonObject().getMoney();
                    helper.setText(R.id.tv_count, count);

                    String cash = "实付：" + item.getJsonObject().getPay_money();

                    helper.setText(R.id.tv_cash, cash);

                    // Review status 0 shows the pending label and the 评价 button; 1 shows the
                    // reviewed label with both buttons hidden; any other value leaves the status
                    // text unchanged.
                    if (item.getReview_status() != null && item.getReview_status() == 0) {

                        helper.setText(R.id.tv_order_status, "待评价");
                        id_common_text.setText("评价");
                        id_common_text.setVisibility(View.VISIBLE);
                        id_common_text1.setVisibility(View.GONE);
                        id_common_layout1.b(false);

                        helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                    }

                    if (item.getReview_status() != null && item.getReview_status() == 1) {

                        helper.setText(R.id.tv_order_status, "已评价");
                        id_common_text.setVisibility(View.GONE);
                        id_common_text1.setVisibility(View.GONE);
                        id_common_layout1.b(false);

                        helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
                    }

                    break;
                case PACK://套餐订单
                    order_type_iv.setImageResource(R.mipmap.ico_home_order_pack);
                    order_type_tv.setText("套餐订单");
                    bingData(helper, item);
                    break;
                case SPECIAL://特价菜订单
                    order_type_iv.setImageResource(R.mipmap.ico_home_order_pack);
                    order_type_tv.setText("特价菜");
                    bingData(helper, item);
                    break;
                case DISCOUNT://折扣订单
                    order_type_iv.setImageResource(R.mipmap.ico_home_order_special);
                    order_type_tv.setText("店铺折扣");
                    bingData(helper, item);
                    break;
                case FLASH_SALE://限时抢购订单
                    order_type_iv.setImageResource(R.mipmap.ico_home_order_group);
                    order_type_tv.setText("限时抢购");
                    bingData(helper, item);
                    break;
                case SELF_SUPPORT://自营订单
                    order_type_iv.setImageResource(R.mipmap.ico_order_general_goods);
                    order_type_tv.setText("商品订单");
                    bingData(helper, item);

                    break;
                case DASH://霸王餐订单
                    order_type_iv.setImageResource(R.mipmap.ico_order_dine_and_dash);
                    order_type_tv.setText("霸王餐");
                    bingData(helper, item);
                    break;
                case CONVERSION://兑换订单
                    order_type_iv.setImageResource(R.mipmap.icon_order_conversion);
                    order_type_tv.setText("兑换");
                    bingData(helper, item);
                    break;
            }
        }

    }

    /**
     * Fills count, paid amount and status for every type that is not in-store payment. The review
     * checks run first and the use-status check runs last, so a use status of 0 overrides them:
     * review 0 with use 0 ends with the 待使用 label, the 评价 button hidden and the 查看消费券 button
     * shown.
     */
    private void bingData(BaseViewHolder helper, Comment item) {
        // Looked up again from itemView because convert keeps its references local.
        EasySwipeMenuLayout id_common_layout1 = (EasySwipeMenuLayout) ViewFindUtils.find(helper.itemView, R.id.id_common_layout1);
        TextView id_common_text = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        TextView id_common_text1 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        // Unlike the in-store branch, tv_count holds the quantity and tv_cash holds money, e.g.
        // count 2 and money 58 give 数量：2 and 实付：58.
        String count = "数量：" + item.getJsonObject().getCount();
        helper.setText(R.id.tv_count, count);

        String cash = "实付：" + item.getJsonObject().getMoney();
        helper.setText(R.id.tv_cash, cash);

        if (item.getReview_status() != null && item.getReview_status() == 0) {

            helper.setText(R.id.tv_order_status, "待评价");
            id_common_text.setText("评价");
            // The second button gets its text here but stays hidden in both review cases; only the
            // use-status branch below makes it visible.
            id_common_text1.setText("再来一单");
            id_common_text.setVisibility(View.VISIBLE);
            id_common_text1.setVisibility(View.GONE);
            id_common_layout1.b(false);

            helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
        }

        if (item.getReview_status() != null && item.getReview_status() == 1) {

            helper.setText(R.id.tv_order_status, "已评价");
            id_common_text.setVisibility(View.GONE);
            id_common_text1.setText("再来一单");
            id_common_text1.setVisibility(View.GONE);
            id_common_layout1.b(false);

            helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);
            id_common_text1.setVisibility(View.GONE);
        }

        // A null or non-zero use status keeps whatever the review checks set.
        if (item.getUse_status() != null && item.getUse_status() == 0) {

            id_common_layout1.b(false);

            helper.getView(R.id.id_button_delete1).setVisibility(View.GONE);

            if (item.getUse_status() == 0) {
                helper.setText(R.id.tv_order_status, "待使用");
                id_common_text.setVisibility(View.GONE);
                id_common_text1.setText("查看消费券");
                id_common_text1.setVisibility(View.VISIBLE);

            } else {
                id_common_text1.setVisibility(View.GONE);
                helper.setText(R.id.tv_order_status, "已过期");
            }
        }

    }
}
