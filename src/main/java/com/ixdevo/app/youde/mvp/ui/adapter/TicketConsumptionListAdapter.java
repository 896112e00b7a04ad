/*
 * Binds each consumed-coupon Product into a row with the vendor name, the record's modification
 * time as a date-time string, the coupon code and the face value.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

public class TicketConsumptionListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    public TicketConsumptionListAdapter(@Nullable List<Product> data) {
        super(R.layout.row_ticket_consumption, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Product item) {
        SuperTextView id_common_text1 = (SuperTextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        TextView id_common_text2 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text2);
        TextView tv_coupon_code = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text3);
        TextView id_common_text4 = (TextView) ViewFindUtils.find(helper.itemView, R.id.id_common_text4);

        id_common_text1.b(item.getCard_vendor_name());
        // The time shown is sys_modified, formatted by UIUtil's date-time helper.
        id_common_text2.setText("时间："+UIUtil.getInstance().getDateTimeStr(item.getSys_modified()));
        tv_coupon_code.setText("优惠码：" + item.getCard_number());
        // The face value is concatenated as it is, unlike the discount list, which passes it
        // through NumberUtil.getNumberZero.
        id_common_text4.setText("￥" + item.getFace_value());
    }
}
