/*
 * Points list page without pull-to-refresh. initData finds the recycler view by id, sets up the
 * list, the load-more footer and the empty views, then requests the list. Each request is for the
 * current user id and this fragment's type, through PointPresenter. The presenter is built with
 * the same PotinListAdapter instance that obtainPresenter creates.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.PointPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.PotinListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseNoRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class PointListFragment extends BaseNoRefreshListFragment<PointPresenter> implements d_2 {

    /**
     * Set by newInstance (also in the arguments, from which a fragment the system rebuilds takes
     * it back in initData) and sent unchanged as the list type, together with the user id, in
     * requestList.
     */
    public int type = 0;

    public static PointListFragment newInstance(int type) {
        PointListFragment fragment = new PointListFragment();
        fragment.type = type;
        fragment.getArguments().putInt("type", type);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_super_group_buy, viewGroup, false);
    }

    private int height;


    @Override
    public void initData(Bundle bundle) {
        // A fragment the system rebuilt (after process death) has no type set; it is in the arguments.
        type = getArguments().getInt("type", type);
        // Set to 0 before the setup calls below, which run directly here rather than through
        // super.initData.
        super.mLoadMoreLayoutRes = 0;
        mRecyclerView = (RecyclerView) ViewFindUtils.find(getView(), R.id.id_common_recycleview);
        initRecycleViews();
        initLoadMoreFooterViews();
        initEmptyViews();
        // Nested scrolling is off, so the list does not pass its scrolling to an enclosing parent.
        // Fixed size declares that adapter changes do not change the list's own size.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        requestRefresh(true);
    }


    /**
     * Only makes the list non-focusable; it does not scroll the list.
     */
    public void setRecycleViewToTop() {
        mRecyclerView.setFocusable(false);
    }


    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // pullToRefresh is ignored, so every refresh is the same full list request.
        requestList();
    }

    public void requestList() {
        // The message always carries true, and type is passed boxed.
        mPresenter.requestList(Message.a(this, new Object[]{true}), PropertyPersistanceUtil.getUid(), Integer.valueOf(type));
    }


    public void setData(Object data) {

    }

    private b_2 mRxPermissions;

    @Override
    public PointPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new PotinListAdapter(new ArrayList<>());
        return new PointPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        // Only the waiting dialog is closed; this fragment has no refresh spinner to finish.
        LoadingView.hideWaiting(getActivity());
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message msg) {
        // There are no cases of its own; every reply takes the default path.
        handleMessageDefault(msg);
    }

}
