/*
 * Shows a membership card's records, one Product per row, with the vendor name on top. The mode
 * passed at construction fixes the layout for every row. Mode 1 lists spending, with the time on
 * the second line and the total spent on the third. Any other mode lists top-ups, with the total
 * recharged, the amount paid and the time. Amounts get a "¥ " prefix and a coloured label through
 * UIUtil.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Product;

import java.util.List;

public class VipCardConsumptionListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Set only in the constructor, so all rows share one layout and the time line hidden in mode 1
     * never has to be shown again.
     */
    private int mMode = 0;

    public VipCardConsumptionListAdapter(@Nullable List<Product> data, int mode) {
        super(R.layout.row_vipcard_consumption, data);
        mMode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        SuperTextView tvVendorName = ViewFindUtils.find(helper.itemView, R.id.id_common_text1);
        TextView tvRecharge = ViewFindUtils.find(helper.itemView, R.id.id_common_text2);
        TextView tvPrice = ViewFindUtils.find(helper.itemView, R.id.id_common_text3);
        TextView tvOrderTime = ViewFindUtils.find(helper.itemView, R.id.id_common_text5);
        tvVendorName.b(item.getVendor_name());

        if (mMode != 1) {
            String totalCharge = "¥ "  + item.getPrice();
            UIUtil.getInstance().setSpannableStringByColorOrange(tvRecharge, "充值总额：", totalCharge);
            String realPayment = "¥ " + item.getDiscount_price();
            UIUtil.getInstance().setSpannableStringByColorBlack(tvPrice, "实付金额：", realPayment);
            helper.setText(R.id.id_common_text5, "时间：" + UIUtil.getInstance().getDateTimeStr(item.getSys_created()));

        } else {
            helper.setText(R.id.id_common_text2, "时间："+ UIUtil.getInstance().getDateTimeStr(item.getSys_created()));
            String totalExpend = "¥ " + item.getMoney();
            UIUtil.getInstance().setSpannableStringByColorOrange(tvPrice, "消费总额：", totalExpend);

            tvOrderTime.setVisibility(View.GONE);
        }

    }


}
