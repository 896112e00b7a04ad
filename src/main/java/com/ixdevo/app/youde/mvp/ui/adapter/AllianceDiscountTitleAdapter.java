/*
 * Draws a row of discount tabs, one per AllinceList, and marks one of them as selected. Each row
 * shows either a text label with its layout, or an icon chosen by the discount value.
 * setSelectedPos records which adapter position is selected and redraws every row, so convert can
 * compare each holder's position against it.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.AllinceList;

import java.util.List;

/**
 * 联盟折扣标题
 */

public class AllianceDiscountTitleAdapter extends BaseQuickAdapter<AllinceList, BaseViewHolder> {

    /**
     * Adapter position of the selected tab, compared with getAdapterPosition in convert; it starts
     * at 0, so the first tab is selected until setSelectedPos is called.
     */
    private int mSelectedPos = 0;

    public AllianceDiscountTitleAdapter(@Nullable List<AllinceList> data) {
        super(R.layout.item_alliance_discount_title, data);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old and new selected tabs both redraw in one
     * call.
     */
    public void setSelectedPos(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AllinceList item) {
        // Integer division turns the discount into a single-digit label, e.g. 80 becomes "8折", and
        // 85 would also give "8折".
        helper.setText(R.id.discount_tv, item.getDiscount() / 10 + "折");
        ImageView ivDiscount = ViewFindUtils.find(helper.itemView, R.id.discount_iv);

        int discount = item.getDiscount();
        // Only exact multiples of 10 from 10 to 90 set an icon. Any other value leaves the
        // ImageView showing whatever image the recycled view held before.
        switch (discount) {
            case 10:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount1);
                break;
            case 20:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount2);
                break;
            case 30:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount3);
                break;
            case 40:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount4);
                break;
            case 50:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount5);
                break;
            case 60:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount6);
                break;
            case 70:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount7);
                break;
            case 80:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount8);
                break;
            case 90:
                ivDiscount.setImageResource(R.mipmap.ico_alliance_discount9);
                break;
        }

        // The selected tab hides its text and layout and shows only the icon; unselected tabs do
        // the reverse.
        if (mSelectedPos == helper.getAdapterPosition()) {
            //选中
            helper.getView(R.id.discount_tv).setVisibility(View.GONE);
            helper.getView(R.id.discount_layout).setVisibility(View.GONE);
            helper.setVisible(R.id.discount_iv, true);
        } else {
            //未选中
            helper.getView(R.id.discount_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.discount_layout).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.discount_iv, false);
        }
    }
}
