/*
 * Shows a fixed set of images as a two-column grid, with refresh turned off and no paging.
 * newInstance copies the given list into mlist. initData reads the list back from the arguments
 * when mlist is empty, then gives it to the adapter built in obtainPresenter. Tapping a cell opens
 * the image pager preview at that position. The refresh, cancel, data and result hooks do nothing
 * beyond the base call.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.ImageAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ImageFragment extends BaseRefreshListFragment<OrderPresenter> implements d_2 {

    private b_2 mRxPermissions;
    /**
     * Holds the images to show; after setNewData the adapter works on this same list.
     */
    List<ImageEntity2> mlist = new ArrayList<ImageEntity2>();


    /**
     * The given list is copied into mlist and into the arguments, so a fragment the system
     * recreates gets it back in initData; null yields an empty grid.
     */
    public static ImageFragment newInstance(List<ImageEntity2> imageEntity2List) {
        ImageFragment fragment = new ImageFragment();
        if(imageEntity2List!=null) {
            fragment.mlist.addAll(imageEntity2List);
        }
        fragment.getArguments().putSerializable("list", new ArrayList<ImageEntity2>(fragment.mlist));
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The arguments are read only when mlist is empty, so a fragment filled by newInstance
        // keeps its own copy. The stored value must be a List of ImageEntity2.
        if (mlist.isEmpty() && getArguments() != null) {
            mlist.addAll((List<ImageEntity2>) getArguments().getSerializable("list"));
        }

        // mLoadMoreLayoutRes and mRecyclerView are both set before super.initData, so the base
        // setup sees the zero footer layout and this layout's recycler view.
        mLoadMoreLayoutRes = 0;

        mRecyclerView = (RecyclerView) ViewFindUtils.find(getView(), R.id.id_common_recycleview);
        super.initData(savedInstanceState);
        // Refresh is off because requestRefresh is empty; the images change only through a new
        // instance.
        mRefreshLayout.setEnableRefresh(false);
        initRecycleViews();
        mAdapter.setNewData(mlist);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initRecycleViews() {
        // Returns without setup when the layout has no id_common_recycleview.
        if (mRecyclerView == null)
            return;

        a_2.a(mRecyclerView, new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void setData(@Nullable Object data) {

    }

    @Override
    public void requestRefresh(boolean isNeedCache) {

    }


    public void requestCancel(Integer id, BaseQuickAdapter baseQuickAdapter) {
    }

    @Override
    public OrderPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new ImageAdapter(new ArrayList());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter's whole data list with the tapped position, so the preview
                // can start at that image.
                AppActivityUtil.startActivityImageViewPagerPreview(getActivity(),adapter.getData(),position);
            }

        });

        // The presenter receives the image adapter and the permission helper created above.
        return new OrderPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        // Also ends the refresh layout's animation after the waiting dialog is hidden.
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        // Unlike hideLoading, this leaves any waiting dialog and refresh animation as they are.
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
    }
}
