/*
 * Header with no behaviour of its own: it supplies the header_me layout to AbsHeaderView and does
 * nothing in initView.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class OrderHeaderView extends AbsHeaderView{
    public OrderHeaderView (Activity activity){
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_me;
    }

    @Override
    protected void initView(Object object) {

    }
}
