/*
 * Shows the user's collected products in a pull-to-refresh list. obtainPresenter builds the
 * adapter and hands it to ProductPresenter, which fills it; each refresh goes through
 * requestCollectionList with the pull-down flag wrapped in a Message addressed to this fragment.
 * Tapping a row opens the ticket detail for that product's good and vendor ids. The loading dialog
 * and the refresh indicator are closed together in hideLoading, and errors appear as a toast.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.ProductPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.ProductListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.a.a.b_2;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class CollectionProductListFragment extends BaseRefreshListFragment<ProductPresenter> implements d_2 {

    public static CollectionProductListFragment newInstance(){
        return new CollectionProductListFragment();
    }

    private b_2 mRxPermissions;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inherited mRefreshLayout and mRecyclerView are used later on this layout.
        return layoutInflater.inflate(R.layout.layout_refresh,viewGroup,false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The list is loaded once, when the data is first set up, as a pull-down refresh.
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isPullDownRefresh) {
        // The Message carries this fragment and the pull-down flag, so the presenter can tell
        // which view and which kind of refresh a reply belongs to; 1 is passed as the last
        // argument.
        mPresenter.requestCollectionList(Message.a(this, new Object[]{isPullDownRefresh}),1);
    }

    @Override
    public ProductPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        // The adapter must exist before the presenter is built, since the presenter receives it as
        // an argument.
        mAdapter = new ProductListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is assumed to hold only Product items; another type would throw
                // ClassCastException here.
                Product product = (Product) adapter.getItem(position);
                AppActivityUtil.startActivityTicketDetail(getActivity(),product.getGood_id(),product.getVendor_id(),true);
            }
        });
        return new ProductPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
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
        // Also ends the pull-down animation, so a refresh started by the user does not keep
        // spinning once loading stops.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        // The switch has no cases, so every message gets only the base class's default handling.
        super.handleMessageDefault(message);
        switch (message.a) {

        }
    }

    @Override
    public void onDestroyView() {
        // The recycler view is passed to c_2.a before the base class tears the view down.
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // Dropped after the view is destroyed, so the fragment no longer holds the b_2 instance
        // built from the activity.
        mRxPermissions = null;
    }


}
