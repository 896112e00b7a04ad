/*
 * Shows a refreshable list of consumption records for one card. The card id and a mode come from
 * newInstance, and the order type is fixed to the VIPCARD ordinal. obtainPresenter restores the id
 * and mode from the arguments, gives the mode to the adapter and builds MyTicketPresenter.
 * initData then starts the first load, and each requestRefresh sends isRefresh with the id, type
 * and mode.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.MyTicketPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.VipCardConsumptionListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class VipCardConsumptionListFragment extends BaseRefreshListFragment<MyTicketPresenter> implements d_2 {
    private b_2 mRxPermissions;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public Integer mId = 0;
    public Integer mType = AppParamConst.ORDER_TYPE.VIPCARD.ordinal();
    public Integer mMode = 0;
    private static final String ARG_ID = "arg_id";
    private static final String ARG_MODE = "arg_mode";

    /**
     * The values go both into the fields and into the arguments, so a fragment the system rebuilds
     * can get them back in obtainPresenter.
     */
    public static VipCardConsumptionListFragment newInstance(Integer id, Integer mode) {
        VipCardConsumptionListFragment context = new VipCardConsumptionListFragment();
        context.mId = id;
        context.mMode = mode;
        Bundle args = new Bundle();
        args.putSerializable(ARG_ID, id);
        args.putSerializable(ARG_MODE, mode);
        context.setArguments(args);
        return context;
    }

    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        mPresenter.requestCardConsumptionList(Message.a(this, new Object[]{isRefresh}),mId, mType,mMode);
    }

    @Override
    public MyTicketPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        Bundle args = getArguments();
        // The mode is read only when the id key is present; without arguments both fields keep
        // their defaults.
        if (args != null && args.containsKey(ARG_ID)) {
            mId = (Integer) args.getSerializable(ARG_ID);
            mMode = (Integer) args.getSerializable(ARG_MODE);
        }
        // The mode must be restored before this line, because the adapter receives it here.
        mAdapter = new VipCardConsumptionListAdapter(new ArrayList<>(),mMode);
        return new MyTicketPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Only the refresh indicator is finished here.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
    }

    @Override
    public void onDestroyView() {
        // Runs on the RecyclerView before the base class tears down the view; the permission
        // object is released afterwards.
        c_2.a(mRecyclerView);
        super.onDestroyView();
        this.mRxPermissions = null;
    }


}
