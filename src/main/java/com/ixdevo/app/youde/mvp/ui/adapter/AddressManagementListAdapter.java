/*
 * Lists addresses in a RecyclerView through the BaseQuickAdapter base class, scaling each inflated
 * row with AutoUtils and treating the row at layout position 0 differently from the rest. Taps on
 * each row's edit view are sent to the adapter's child-click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.Address;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 选择地址
 */

public class AddressManagementListAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    public AddressManagementListAdapter(@Nullable List<Address> data) {
        super(R.layout.item_address_management,data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Each inflated row is scaled by AutoUtils before the base class wraps it, so every holder
        // sees an adjusted view.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Address item) {
        // setGone shows the view when the condition is true, so only the first layout row keeps
        // its spacer and default-address label and every other row hides both.
        holder.setGone(R.id.space,holder.getLayoutPosition() == 0);
        holder.setGone(R.id.tv_default_address,holder.getLayoutPosition() == 0);

        // Registers tv_edit so its taps go to the child-click listener set on this adapter, not
        // the item-click listener.
        holder.addOnClickListener(R.id.tv_edit);
    }
}
