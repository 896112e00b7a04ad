/*
 * Header that shows the header_me layout and does no setup of its own when initialised with data.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class CitySelecteHeaderView extends AbsHeaderView {


    public CitySelecteHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_me;
    }

    @Override
    protected void initView(Object data) {
    }
}
