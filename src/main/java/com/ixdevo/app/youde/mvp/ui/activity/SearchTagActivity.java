/*
 * Searches shops by keyword and shows earlier search keywords as tags until the first search. The
 * search field lives in a toolbar view built from the category data. The keyboard's search, send
 * or done action, the toolbar's right image and a tag tap all call requestRefresh. requestRefresh
 * hides the tag area and the common text view, shows the list, and clears it on blank input.
 * Otherwise it saves the keyword to the stored history and asks ShopPresenter for shops in the
 * chosen city's id. requestRefresh and onDestroy use mToolBarView, which initToolbar creates, so
 * initData must run first.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.a_2;

import com.a.a.b_2;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopProductListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarSearchBarEditView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SearchTagActivity extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tagcontainerLayout)
    TagContainerLayout tagContainerLayout;
    @BindView(R.id.id_common_text)
    SuperTextView textView;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_good)
    TextView tv_good;
    /**
     * Created in initToolbar; it holds the search field that requestRefresh reads.
     */
    private ToolBarSearchBarEditView mToolBarView;
    /**
     * Last submitted text, kept untrimmed; only the blank check trims it.
     */
    private String mKeyword;
    private b_2 mRxPermissions;
    private Boolean isShop=true;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base setup already sees load-more enabled.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        initToolbar();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarSearchBarEditView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.getmToolbarSearchView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send and done all submit. Returning true consumes every action,
                // including the others.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_DONE:
                        requestRefresh(true);
                        break;
                    default:
                        return true;
                }
                return true;
            }
        });
        mToolBarView.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right image acts as a second submit button, with the same result as the
                // keyboard action.
                requestRefresh(true);
            }
        });
    }

    private void initView() {
        // Tapping a tag writes its text into the search field and searches at once; long clicks
        // and cross clicks do nothing.
        tagContainerLayout.a(new a_2.a_3() {
            @Override
            public void onTagClick(int position, String text) {
                mToolBarView.getmToolbarSearchView().setText(text);
                requestRefresh(true);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
            }

        });
        // The stored search history list is passed here; requestRefresh adds each non-blank
        // keyword to that store.
        tagContainerLayout.a(PropertyPersistanceUtil.getSearchHistoryList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void requestRefresh(boolean isRefreshing) {
        me.jessyan.art.c.d_2.a(this, mToolBarView.getmToolbarSearchView());
        // The tag area and text view are hidden before the blank check, so even an empty submit
        // leaves the history view and shows an empty list.
        tagContainerLayout.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);

            mRefreshLayout.setVisibility(View.VISIBLE);

        mKeyword = mToolBarView.getmToolbarSearchView().getText().toString();
        // A null or whitespace-only keyword clears the current results, sends nothing and saves
        // nothing to history.
        if (StringUtils.isTrimEmpty(mKeyword)) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // A non-blank keyword is saved as typed, surrounding spaces included, and the same text is
        // sent to the presenter.
        PropertyPersistanceUtil.saveSearchHistory(mKeyword);
        String locCity = PropertyPersistanceUtil.getLocCity();
        // The related city is used when it is non-empty; a related city of '' or null falls back
        // to the located city. CityDaoHelper then turns the chosen name into the id sent with the
        // request.
        String city = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity()) ? locCity : PropertyPersistanceUtil.getRelateCity();
        mPresenter.requestSearchVendor(Message.a(this, new Object[]{isRefreshing}), CityDaoHelper.getInstance().selectCityIdByName(city), mKeyword);
    }

    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter is made before the presenter, which receives the same instance.
        mAdapter = new ShopProductListAdapter(new ArrayList<Shop>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // Each row is cast to Shop, so the list must hold
                                                // only Shop items.
                                                AppActivityUtil.startActivityShopDetail(SearchTagActivity.this, (Shop) adapter.getItem(position));
                                            }
                                        }
        );
        return new ShopPresenter(me.jessyan.art.c.a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
        // Both indicators are ended, since the request may have been a refresh or a load-more.
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);
        // The message is shown as an error toast and both indicators are ended, so a failed
        // request does not leave them spinning.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Common handling runs first; no cases are added here.
        handleMessageDefault(msg);
        switch (msg.a) {

        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true).a();
    }

    @Override
    protected void onDestroy() {
        // mToolBarView must exist here, so this relies on initData having run. The search field is
        // handled before the recycler view and the base teardown.
        me.jessyan.art.c.d_2.a(this, mToolBarView.getmToolbarSearchView());
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }

}
