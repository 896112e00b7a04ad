/*
 * A header that only inflates the summer-campaign layout, with no views bound and no listeners;
 * initView does nothing.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class SummerCampaignHeaderView extends AbsHeaderView {

    public SummerCampaignHeaderView( Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_summer_campaign;
    }

    @Override
    protected void initView(Object object) {

    }
}
