/*
 * Shows the shops the user has collected in a pull-to-refresh list, built on the same pattern as
 * the product list. obtainPresenter builds a ShopListAdapter and passes it to ShopPresenter, which
 * fills it when requestCollectionList answers. A refresh is requested on every resume rather than
 * in initData. Tapping a row opens the shop detail screen for that whole Shop object. The loading
 * dialog and the refresh indicator are closed together, and errors appear as a toast.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.a.a.b_2;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class CollectionShopListFragment extends BaseRefreshListFragment<ShopPresenter> implements d_2 {
    private b_2 mRxPermissions;
    /**
     * Holds the ordinal of the SHOP collection type; the shown methods do not read it.
     */
    private Integer mType = AppParamConst.COLLECTION_TYPE.SHOP.ordinal();

    public static CollectionShopListFragment newInstance() {
        return new CollectionShopListFragment();
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_refresh, viewGroup, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No load here; the first load comes from onResume, which runs after the view is set up.
        super.initData(savedInstanceState);
    }
    // Reload on every resume so the list reflects collection changes made elsewhere
    @Override
    public void onResume() {
        super.onResume();
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isPullDownRefresh) {
        // Unlike the product list, the presenter call takes only the Message, which carries this
        // fragment and the pull-down flag.
        mPresenter.requestCollectionList(Message.a(this, new Object[]{isPullDownRefresh}));
    }

    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        // Created before the presenter, because ShopPresenter receives the adapter in its
        // constructor.
        mAdapter = new ShopListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is assumed to hold only Shop items; the whole object, not an id, is
                // passed to the detail screen.
                Shop shop = (Shop) adapter.getItem(position);
                AppActivityUtil.startActivityShopDetail(getActivity(),shop);
            }
        });
        return new ShopPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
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
        // Closes the pull-down indicator as well as the dialog, so a user-started refresh stops
        // animating when loading ends.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessageDefault(message);
        // No cases are handled, so only the base class's default message handling applies.
        switch (message.a) {

        }
    }

    @Override
    public void onDestroyView() {
        // The recycler view goes to c_2.a before the base teardown runs.
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // Released after the view is gone, so the fragment keeps no b_2 instance built from the
        // activity.
        mRxPermissions = null;
    }

}
