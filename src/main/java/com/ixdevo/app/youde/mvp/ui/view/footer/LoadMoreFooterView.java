/*
 * Footer for a paged list that shows one of two child frames: a "more" frame while further pages
 * can load, and an end frame once none remain. Callers switch between them with more() and end().
 * They can also restyle the more frame or give it its own click handler.
 */
package com.ixdevo.app.youde.mvp.ui.view.footer;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.ui.activity.TicketOrderActivity;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsFooterView;

public class LoadMoreFooterView extends AbsFooterView implements View.OnClickListener{

    @BindView(R.id.load_more_load_fail_view)
    FrameLayout mMoreLayout;
    @BindView(R.id.load_more_load_end_view)
    FrameLayout mEndLayout;

    public LoadMoreFooterView(Activity activity) {
        super(activity);
        // Stored after the super constructor returns, so only base-class code that runs later can
        // see this layout resource.
        this.mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    }

    public LoadMoreFooterView(Activity activity, int resId) {
        super(activity);
        this.mLoadMoreLayoutRes = resId;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        // A click on the fail-view frame opens TicketOrderActivity; clicks on any other id do
        // nothing.
        switch (v.getId()){
            case R.id.load_more_load_fail_view:
                AppActivityUtil.startActivity(mActivity, TicketOrderActivity.class);
                break;

        }
    }

    public void setMoreBackground(int color) {
        mMoreLayout.setBackgroundColor(color);
    }


    public void setMoreOnClickListener(View.OnClickListener clickListener) {
        mMoreLayout.setOnClickListener(clickListener);
    }

    public void more(){
        setEnd(false);
    }

    public void end(){
        setEnd(true);

    }

    /**
     * Exactly one of the two frames stays visible, and GONE also frees the hidden frame's space in
     * the layout.
     */
    private void setEnd(boolean isEnd){
        if (isEnd) {
            mMoreLayout.setVisibility(View.GONE);
            mEndLayout.setVisibility(View.VISIBLE);
        } else {
            mMoreLayout.setVisibility(View.VISIBLE);
            mEndLayout.setVisibility(View.GONE);
        }
    }

}
