/*
 * Lists job vendors in a refreshable list with load-more, through JobPresenter. obtainPresenter
 * builds the adapter and its click handler. initData enables load-more and starts the first
 * refresh. requestRefresh asks the presenter for the vendor list filtered by key, and a tapped row
 * opens that vendor's detail screen.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.presenter.JobPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.SearchJobAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class JobVendorFragment extends BaseRefreshListFragment<JobPresenter> implements d_2 {

    public Integer mType = AppParamConst.NOTICE_TYPE.NOTICE.ordinal(); //当前页面的类型
    public String key = null;
    private b_2 mRxPermissions;

    /**
     * The type is kept only in the field; no arguments Bundle is set.
     */
    public static JobVendorFragment newInstance(Integer type) {
        JobVendorFragment  fragment = new JobVendorFragment ();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isEnableLoadmore = true;
        // Both settings are made before super.initData so the base class reads them during setup.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {

        // Unlike JobFragment there is no vendor branch; every call makes the same request.
        mPresenter.requestVendorJobList(Message.a(this, new Object[]{isRefresh}), key);
    }

    @Override
    public JobPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new SearchJobAdapter(new ArrayList());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items must be JobVendor objects for this cast, even though the adapter is a
                // SearchJobAdapter.
                AppActivityUtil.startActivityJobVendorDetail(getActivity(), (JobVendor)adapter.getData().get(position));
            }
        });
        return new JobPresenter(a_2.a(getActivity()), mAdapter,mRxPermissions);

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
        // Errors also stop both indicators, so a failed refresh or load-more does not keep
        // spinning.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }

    public void setData(Object data) {

    }

    @Override
    public void onDestroyView() {
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // Drops the reference created in obtainPresenter.
        this.mRxPermissions = null;
    }
}
