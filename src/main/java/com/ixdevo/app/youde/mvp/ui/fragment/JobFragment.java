/*
 * Lists jobs in a refreshable list with load-more, showing either all jobs or the jobs of one
 * vendor. A vendorId of 0 selects the general list, filtered by key; any other value selects that
 * vendor's jobs. obtainPresenter builds the adapter and hands it to JobPresenter, and
 * requestRefresh sends each list request through that presenter. Tapping a row opens that job's
 * detail screen.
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
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.presenter.JobPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.SearchJobAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class JobFragment extends BaseRefreshListFragment<JobPresenter> implements d_2 {

    /**
     * 0 means no vendor. The value is boxed, so it must be non-null when compared or put in a
     * Bundle.
     */
    public Integer vendorId= 0;
    /**
     * Null unless set from outside; passed unchanged to requestJobList.
     */
    public String key = null;
    private b_2 mRxPermissions;

    public static JobFragment newInstance(Integer vendorId) {
        JobFragment fragment = new JobFragment();
        fragment.vendorId = vendorId;
        Bundle args = new Bundle();
        args.putInt("vendorId", vendorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base class sees load-more enabled while it sets up.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        // First load; true marks it as a refresh.
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {

        if(vendorId == 0) {
            mPresenter.requestJobList(Message.a(this, new Object[]{isRefresh}), key);
        }else{
            mPresenter.requestLobListByVid(Message.a(this, new Object[]{isRefresh}), vendorId);
        }
    }

    @Override
    public JobPresenter obtainPresenter() {
        // Reads the id back from the arguments, so a re-created fragment keeps its vendor.
        if (getArguments() != null && getArguments().containsKey("vendorId")) {
            vendorId = getArguments().getInt("vendorId");
        }
        mRxPermissions = new b_2(getActivity());
        if(vendorId == 0) {
            mAdapter = new SearchJobAdapter(new ArrayList());
        }else{
            // The vendor list passes true to the adapter; the general list uses the one-argument
            // constructor.
            mAdapter = new SearchJobAdapter(new ArrayList(),true);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items must be Job objects, or this cast throws.
                AppActivityUtil.startActivityJobDetail(getActivity(), (Job)adapter.getData().get(position));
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
        // Both indicators are finished, so whichever of refresh or load-more was running stops.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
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
