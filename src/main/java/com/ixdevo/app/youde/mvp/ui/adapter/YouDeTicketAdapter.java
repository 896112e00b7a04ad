/*
 * Lists purchased YouDe cards with icon, name, quantity, amount paid and order date, plus a status
 * line derived from the expiration date. Taps on the id_common_text view go to the adapter's child
 * click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;

import java.util.List;

public class YouDeTicketAdapter extends BaseQuickAdapter<YouDeCard, BaseViewHolder> {

    public YouDeTicketAdapter(@Nullable List<YouDeCard> data) {
        super(R.layout.item_youde_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YouDeCard item) {
        RoundImageView iconIV = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview1);
        TextView cardNameTv = ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        TextView cardStutasTv = ViewFindUtils.find(helper.itemView, R.id.card_stutas_tv);

        GlideUtil.load(mContext, iconIV, item.getIcon(), R.mipmap.ico_error);

        helper.setText(R.id.tv_name, item.getCard_name());
        helper.setText(R.id.tv_count, "数量：" + item.getCount());
        helper.setText(R.id.tv_money, "实付：￥" + item.getMoney());
        helper.setText(R.id.tv_time, "下单时间：" + UIUtil.getInstance().getDateStr(item.getSys_created()));

        // DateUtil.isStaleDated decides the status: true shows "已过期" (expired), and false shows
        // "待使用" (not yet used).
        Boolean isExpired = DateUtil.isStaleDated(item.getExpiration_date());

        if (isExpired) {
            cardStutasTv.setText("已过期");
        } else {
            cardStutasTv.setText("待使用");
        }

        helper.addOnClickListener(R.id.id_common_text);

    }

}
