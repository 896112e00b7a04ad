/*
 * Lists the user's saved collection, goods and shops, in a swipeable HomeProductAdapter that is
 * handed to ProductPresenter. The list reloads each time the fragment starts. Tapping a row opens
 * the good's detail, and its delete button asks the presenter to cancel that entry. When a message
 * whose a field is 30 comes back, the row at index b is removed from the adapter.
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
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.presenter.ProductPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 我的收藏
 */
public class MyCollectionFragment extends BaseRefreshListFragment<ProductPresenter> implements View.OnClickListener, d_2 {
    private b_2 mRxPermissions;

    public static MyCollectionFragment newInstance() {
        MyCollectionFragment fragment = new MyCollectionFragment();
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs in onStart, coming back from the detail screen or another activity
        // reloads the list.
        requestRefresh(true);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    public void setData(Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public ProductPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        // Starts empty and is handed to the presenter below.
        mAdapter = new HomeProductAdapter(new ArrayList());
        ((HomeProductAdapter) mAdapter).setSwipe(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppActivityUtil.startActivityGoodDatail(getContext(), (Good) adapter.getItem(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the delete button is handled; taps on other child views do nothing.
                    case R.id.id_button_delete1 :
                        requestCancel((Good) adapter.getItem(position),position);
                        break;
                }
            }
        });
        return new ProductPresenter(a_2.a(getContext()), mAdapter, mRxPermissions, true);
    }


    @Override
    public void requestRefresh(boolean isRefresh) {
        // isRefresh goes in the message payload, and this fragment is the target of the reply.
        mPresenter.getNewCollectionList(Message.a(this, new Object[]{isRefresh}));
    }


    // 取消收藏(position  用来刷新数据)
    public void requestCancel(Good good,int position) {
        // A non-null good id marks a product entry, which is cancelled by that id; otherwise the
        // entry is a shop and is cancelled by its vendor id. Both paths also pass the entry type.
        if(good.getGood_id()!=null){//商品
            // The payload is a bare Object, since this request carries no refresh flag.
            mPresenter.cancelCollection(Message.a(this,new Object()),good.getType(),good.getGood_id(),position);
        }else{//店铺
            mPresenter.cancelCollection(Message.a(this,new Object()),good.getType(),good.getVendor_id(),position);
        }

    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getContext());
    }


    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getContext());
        // Also ends the pull-to-refresh animation, so a finished load stops the spinner.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getContext(), message);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        if (msg.a == 30) {
            //移除该条数据
            mAdapter.remove(msg.b);
            // Example: deleting row 2 of 5 removes it and leaves four rows, with the later ones
            // shifted up by one.
            mAdapter.notifyDataSetChanged();
        }
    }


}
