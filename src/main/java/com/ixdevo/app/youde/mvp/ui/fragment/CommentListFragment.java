/*
 * Shows a pull-to-refresh list of user reviews for one shop and type. newInstance stores the shop
 * id and type, and initData restores them when needed and starts the first load. Each refresh
 * passes them with the refresh flag to CommentPresenter, which works on the adapter created in
 * obtainPresenter. Loading ends by closing the waiting dialog and the refresh animation, and
 * errors appear as toasts.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 用户点评列表页面
 *
 */
public class CommentListFragment extends BaseRefreshListFragment<CommentPresenter> implements d_2{

    /**
     * mShopId also serves as the test for whether initData must read both values back from the
     * arguments.
     */
    public Integer mShopId = null;
    public Integer mType = null;

    private b_2 mRxPermissions;
    /**
     * Shop id and type are kept in fields and in the arguments, from which a fragment the system
     * rebuilds takes them back in initData, and are passed to requestList as they are, including
     * null.
     */
    public static CommentListFragment newInstance(Integer shopId, Integer type) {
        CommentListFragment fragment = new CommentListFragment();
        fragment.mShopId = shopId;
        fragment.mType = type;
        fragment.getArguments().putSerializable("shopId", shopId);
        fragment.getArguments().putSerializable("type", type);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment the system rebuilt (after process death) has no fields set; they are in the arguments.
        if (mShopId == null) {
            mShopId = (Integer) getArguments().getSerializable("shopId");
            mType = (Integer) getArguments().getSerializable("type");
        }
        // The shop id and type are settled before the base setup and before the first page request
        // that reads them.
        super.initData(savedInstanceState);
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        //发起获取下一页数据请求
        mPresenter.requestList(Message.a(this, new Object[]{isRefresh}),mShopId, mType);
    }

    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions =  new b_2(getActivity());
        //设置适配器
        mAdapter = new CommentListAdapter(new ArrayList<>());
        return new CommentPresenter(a_2.a(getActivity()), mAdapter,mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Besides closing the dialog, this stops the pull-to-refresh indicator.
        mRefreshLayout.finishRefreshing();

    }

    @Override
    public void showMessage(String message) {
        // Every message from the presenter is shown in the error toast style.
        ToastUtil.error(getActivity(),message);

    }

    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // No codes are handled here, so every message gets only the default handling above.
        switch (message.a) {

        }
    }

    @Override
    public void onDestroyView() {
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // The permissions helper created in obtainPresenter is released only after the base
        // teardown.
        mRxPermissions = null;
    }




}
