/*
 * Fills one row per FaceValue in item_point_ticker: the points cost and an exchange button. Taps
 * on the button go to the adapter's child click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.FaceValue;

import java.util.List;

/**
 * 积分兑换代金券: one face value per row; the R.id.text button asks for the exchange.
 */
public class PointTickerAdapter extends BaseQuickAdapter<FaceValue, BaseViewHolder> {

    public PointTickerAdapter(@Nullable List<FaceValue> data) {
        super(R.layout.item_point_ticker, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceValue item) {
        // Shows the value of getL followed by the points label.
        helper.setText(R.id.id_common_text1, item.getL() + "积分");
        helper.setText(R.id.text, "兑换");
        // Registers R.id.text so a tap on it reaches the adapter's item child click listener with
        // this row's position. The code that owns the adapter must set that listener.
        helper.addOnClickListener(R.id.text);
    }
}
