/*
 * Shows the goods of one session on a page of the tabbed group-buy screen. The parent passes the
 * session's time string to setTime, and if the page has no items yet a refresh runs 300 ms later.
 * requestList then sends the city id and that time to SuperGroupListPresenter, which holds the
 * adapter built in obtainPresenter. Tapping an item opens the flash-sale detail page, and the join
 * button opens the payment confirmation only on the page at position 0.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.presenter.SuperGroupListPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.SuperGroupBuyAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseNoRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class SuperGroupBuyFragment extends BaseNoRefreshListFragment<SuperGroupListPresenter> implements d_2 {
    private b_2 mRxPermissions;
    /**
     * Session time sent with every list request; until setTime assigns it, requestList does
     * nothing.
     */
    public String time;
    /**
     * Tab index of this page; only page 0 reacts to the join button. obtainPresenter reads it back
     * from the "position" argument, so it survives the fragment being rebuilt from its arguments.
     */
    public int postion = 0;


    public void setTime(String time) {
        this.time = time;
        // A load is triggered only when the adapter is empty, so going back to a tab that already
        // shows goods keeps its data without a new request.
        if(mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestRefresh(true);
                }
            },300);
        }
    }
    /**
     * The position goes into the field for immediate use and into the arguments bundle for
     * re-creation.
     */
    public static SuperGroupBuyFragment newInstance(int position) {
        SuperGroupBuyFragment fragment = new SuperGroupBuyFragment();
        fragment.postion = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_super_group_buy, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData runs, so any use of it during the base setup already sees
        // 0.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

    }


    public void setRecycleViewToTop(){
        mRecyclerView.setFocusable(false);
    }
    @Override
    public void requestRefresh(boolean isFromNet) {
        requestList();
    }

    public void requestList(){
        // The presenter may not exist yet, and a page whose tab was never selected has no time, so
        // both cases return quietly.
        if (mPresenter == null || time == null) return;
        // Integer.parseInt throws NumberFormatException if the stored city id is null or not
        // numeric.
        mPresenter.requestList(Message.a(this, new Object[]{true}),Integer.parseInt(PropertyPersistanceUtil.getCityId()), time);
    }


    @Override
    public SuperGroupListPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        if (getArguments() != null) {
            postion = getArguments().getInt("position", postion);
        }
        mAdapter = new SuperGroupBuyAdapter(new ArrayList<>(), this, postion);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AppActivityUtil.startActivityFlashSaleDetail(getActivity(), (Good) mAdapter.getItem(position));
             }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The join button works only on the first session page; on the other pages the
                // click is ignored. 2001 is passed as a fixed argument along with the good's id
                // and the good itself.
                if(view.getId() == R.id.bt_join && postion == 0) {
                    AppActivityUtil.startPackAndGroupPayComfirm(getActivity(), 2001,
                            ((Good) mAdapter.getItem(position)).getGood_id(),(Good)mAdapter.getItem(position));
                }
            }
        });
        return new SuperGroupListPresenter(a_2.a(getActivity()),
                mAdapter, mRxPermissions);
    }

    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());

    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(),message);

    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {


        }
    }


    @Override
    public void onDestroyView() {
        c_2.a(mRecyclerView);
        super.onDestroyView();
        this.mRxPermissions = null;
    }



}
