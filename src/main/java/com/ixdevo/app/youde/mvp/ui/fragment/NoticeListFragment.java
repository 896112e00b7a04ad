/*
 * Shows a refreshable list of notices of one type, loaded through NoticeListPresenter into a
 * NoticeListAdapter. newInstance records the type both in the field and as a serializable
 * argument, and initData reads it back before the base setup and the first request. Every refresh
 * sends the current mType to the presenter's requestList.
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
import com.ixdevo.app.youde.mvp.presenter.NoticeListPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.NoticeListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class NoticeListFragment extends BaseRefreshListFragment<NoticeListPresenter> implements d_2 {

    private b_2 mRxPermissions;

    /**
     * Defaults to the NOTICE ordinal when the arguments carry no type.
     */
    public Integer mType = AppParamConst.NOTICE_TYPE.NOTICE.ordinal();



    private static final String ARG_TYPE = "type";

    public static NoticeListFragment newInstance(Integer type) {
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.mType = type;
        Bundle args = new Bundle();
        // putSerializable also accepts null, so a null type is stored under the key; initData then
        // reads mType back as null.
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The Bundle value takes precedence over the field, so a fragment the system re-creates
        // recovers its type.
        if (args != null && args.containsKey(ARG_TYPE)) {
            mType = (Integer) args.getSerializable(ARG_TYPE);
        }
        super.initData(savedInstanceState);
        // The first load is requested after the base setup, once per initData.
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean refresh) {
        mPresenter.requestList(Message.a(this, new Object[]{refresh}), mType);
    }

    @Override
    public NoticeListPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new NoticeListAdapter(new ArrayList<>());
        return new NoticeListPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }



    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Only the pull-to-refresh animation is finished here.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
    }

    @Override
    public void onDestroyView() {
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // The permissions reference is dropped after the base teardown; obtainPresenter creates a
        // new one.
        this.mRxPermissions = null;
    }
}
