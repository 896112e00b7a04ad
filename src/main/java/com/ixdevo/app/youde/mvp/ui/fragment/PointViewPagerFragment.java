/*
 * List page for ticket orders that hands every load to the order presenter and leaves its view
 * callbacks empty.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class PointViewPagerFragment extends BaseRefreshListFragment<OrderPresenter> implements d_2 {
    private b_2 mRxPermissions;

    public static PointViewPagerFragment newInstance() {
        return new PointViewPagerFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_point_ticker, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void setData(Object data) {

    }


    @Override
    public void requestRefresh(boolean isBackground) {

        // Every refresh wraps the background flag with this fragment and passes the fixed value 2
        // to the presenter.
        mPresenter.requestTicketOrderList(Message.a(this, new Object[]{isBackground}), 2);

    }

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions=new b_2(getActivity());
        // The presenter gets the base list adapter and the instance created just above.
        return new OrderPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Replies are not handled here, so nothing on this page reacts to presenter messages.
     */
    @Override
    public void handleMessage(Message message) {

    }
}
