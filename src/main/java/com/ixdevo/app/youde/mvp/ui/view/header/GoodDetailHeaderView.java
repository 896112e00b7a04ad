/*
 * Header stub that declares no content layout, returning 0 in its place; its data setup and its
 * click handler are both empty.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.view.View;

import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class GoodDetailHeaderView extends AbsHeaderView implements View.OnClickListener {

    public GoodDetailHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        return 0;
    }

    @Override
    protected void initView(Object data) {

    }

    @Override
    public void onClick(View v) {
    }


}
