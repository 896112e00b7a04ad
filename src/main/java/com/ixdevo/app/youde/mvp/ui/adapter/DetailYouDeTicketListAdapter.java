/*
 * Lists YouDeCard numbers and marks each card as used or unused by its charge_off value.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;

import java.util.List;

public class DetailYouDeTicketListAdapter extends BaseQuickAdapter<YouDeCard, BaseViewHolder> {
    public DetailYouDeTicketListAdapter(@Nullable List<YouDeCard> data) {
        super(R.layout.item_detail_youde_ticket, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, YouDeCard item) {
        TextView id_common_text = ViewFindUtils.find(helper.itemView, R.id.id_common_text);
        ImageView id_common_imageview = ViewFindUtils.find(helper.itemView, R.id.id_common_imageview);

        id_common_text.setText(item.getCard_number());
        // A non-null, non-zero charge_off hides the icon and grays the number, while null or 0
        // shows the icon in black. Both branches set both properties, so a recycled row does not
        // keep the previous card's look.
        if (item.getCharge_off()!=null && item.getCharge_off() != 0) {
            id_common_imageview.setVisibility(View.GONE);
            id_common_text.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            id_common_imageview.setVisibility(View.VISIBLE);
            id_common_text.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }

}
