/*
 * Binds service centre entries to rows. Each row shows a name, a phone number and one or two
 * service-time lines, and the phone icon is wired to the adapter's child click listener.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.ServiceCenterItem;

import java.util.List;

public class SerciceCenterAdapter extends BaseQuickAdapter<ServiceCenterItem, BaseViewHolder> {

    public SerciceCenterAdapter(@Nullable List<ServiceCenterItem> data) {
        super(R.layout.item_service_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCenterItem item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.phone_tv, item.getPhone());
        helper.setText(R.id.service_time_tv, item.getService_time());

        // The second service time is optional. When it is null its view is hidden, and otherwise
        // the view is made visible again for recycled rows.
        if (item.getService_time1() == null) {
            helper.getView(R.id.service_time_tv1).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.service_time_tv1).setVisibility(View.VISIBLE);
            helper.setText(R.id.service_time_tv1, item.getService_time1());
        }

        // Phone icon taps reach the adapter's OnItemChildClickListener, which is where the number
        // can be acted on.
        helper.addOnClickListener(R.id.phone_iv);
    }
}
