/*
 * Searches shops or goods by keyword, or lists results for a hot-search id, in one refreshable
 * product list. initData reads the intent extras, puts the keyword into the text field, wires the
 * keyboard and the two tabs, and sends a first request. That request is the hot search when
 * info_id is positive, otherwise a shop or goods search chosen by the isShop extra. Later searches
 * go through requestRefresh, which picks among the same three ShopPresenter requests. Shop and
 * goods searches first store the keyword in the search-history table and pass the current city id.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.SearchHistoryDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.NearHeaderItem;
import com.ixdevo.app.youde.mvp.model.entity.SearchHistory;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SearchHistoryAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SearchHotAdapter;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SearchResultActivity extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_text)
    EditText searchEt;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_good)
    TextView tv_good;
    /**
     * Keyword for shop and goods requests: the raw category_id extra at startup, then the trimmed
     * field text from each requestRefresh. Tab taps reuse it rather than reading the field.
     */
    private String mKeyword;
    /**
     * Startup keyword, kept unchanged. While mId is positive, submitting exactly this text again
     * goes back to the hot search.
     */
    private String hotKeyword;
    private b_2 mRxPermissions;
    /**
     * The info_id extra, 0 when absent; any value above 0 turns on the hot-search path.
     */
    private Integer mId;
    SearchHotAdapter mSearchHotAdapter;
    private List<NearHeaderItem> categorylist = new ArrayList<>();
    private List<SearchHistory> historyList = new ArrayList<>();
    SearchHistoryAdapter historyAdapter;
    /**
     * True searches shops and false searches goods. It comes from the isShop extra, default true,
     * and the tabs change it.
     */
    private boolean isShop = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base setup already sees load-more enabled.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        // initParams must run before initView and the request below, since both use mKeyword and
        // mId from the intent.
        initParams();
        initToolbar();
        initView();
        setListener();
        // Example: info_id 5 starts a hot search with id '5' and ignores isShop. Info_id 0 with
        // isShop false highlights the goods tab and searches goods for the untrimmed category_id
        // text.
        if (mId > 0) {
            requesSearchHot(mId + "", true);
        } else if (isShop) {
            requestSearchVendor(true);
            isShop = true;
            tv_good.setTextColor(getResources().getColor(R.color.personFont));
            tv_shop.setTextColor(getResources().getColor(R.color.group_tab_color));
        } else {
            tv_good.setTextColor(getResources().getColor(R.color.group_tab_color));
            tv_shop.setTextColor(getResources().getColor(R.color.personFont));
            requestSearchGood(true);
        }
    }

    private void initParams() {
        Intent intent = getIntent();
        mId = intent.getIntExtra("info_id", 0);
        mKeyword = intent.getStringExtra("category_id");
        hotKeyword = mKeyword;
        isShop = getIntent().getBooleanExtra("isShop", true);
    }

    private void initToolbar() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action submits, but returning true consumes every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestRefresh(true);
                }
                return true;
            }
        });
    }

    private void setListener() {
        tv_shop.setOnClickListener(this);
        tv_good.setOnClickListener(this);
    }

    private void initView() {
        // With no category_id extra the field stays empty and mKeyword stays null until the first
        // requestRefresh.
        searchEt.setText(mKeyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop:
                isShop = true;
                tv_good.setTextColor(getResources().getColor(R.color.personFont));
                tv_shop.setTextColor(getResources().getColor(R.color.group_tab_color));
                // The untrimmed field text only decides whether to search, so a field of spaces
                // still counts as filled. The request itself sends mKeyword, the last submitted or
                // startup keyword, not what is typed now. The hint changes either way.
                if (!searchEt.getText().toString().isEmpty()) {
                    requestSearchVendor(true);
                }
                searchEt.setHint("搜索店铺");
                break;
            case R.id.tv_good:
                isShop = false;
                tv_good.setTextColor(getResources().getColor(R.color.group_tab_color));
                tv_shop.setTextColor(getResources().getColor(R.color.personFont));
                if (!searchEt.getText().toString().isEmpty()) {
                    requestSearchGood(true);
                }
                searchEt.setHint("搜索商品");
                break;
            case R.id.id_toolbar_rightimage:
                break;
        }
    }


    @Override
    public void requestRefresh(boolean isRefreshing) {
        mKeyword = searchEt.getText().toString().trim();
        // The hot search is chosen again only when info_id was positive and the trimmed text
        // equals the startup keyword exactly; after any edit the tab decides. If category_id was
        // absent, hotKeyword is null and this test is never true.
        if (mId > 0 && mKeyword.equals(hotKeyword)) {
            requesSearchHot(mId + "", isRefreshing);
        } else if (isShop) {
            requestSearchVendor(isRefreshing);
        } else {
            requestSearchGood(isRefreshing);
        }
    }

    private void requesSearchHot(String id, boolean isRefreshing) {
        // Sends the current city id, the info_id as text, and null as the last argument, so the
        // typed keyword is not part of the hot search.
        mPresenter.requestSearchList(Message.a(this, new Object[]{isRefreshing}), UIUtil.getInstance().getCityId(), id, null);
    }

    private void requestSearchVendor(boolean isRefreshing) {
        // A null or empty keyword gets a toast and no request or history entry. Otherwise the
        // keyword is saved to search history before the request is sent, so it is recorded even if
        // the request fails.
        if (mKeyword != null && !mKeyword.isEmpty()) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setKey(mKeyword);
            SearchHistoryDaoHelper.getInstance().insertSingle(searchHistory);
            mPresenter.requestSearchVendor(Message.a(this, new Object[]{isRefreshing}), UIUtil.getInstance().getCityId(), mKeyword);
        } else {
            ToastUtil.error(this, "请输入要搜索的关键字");
        }

    }

    private void requestSearchGood(boolean isRefreshing) {
        // Goods counterpart of the shop search: the keyword is stored in history first, then
        // requested with the city id.
        if (!mKeyword.isEmpty()) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setKey(mKeyword);
            SearchHistoryDaoHelper.getInstance().insertSingle(searchHistory);
            mPresenter.requestSearchGood(Message.a(this, new Object[]{isRefreshing}), UIUtil.getInstance().getCityId(), mKeyword);
        } else {
            ToastUtil.error(this, "请输入要搜索的关键字");
        }
    }


    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The product adapter is made before the presenter because the ShopPresenter receives this
        // same instance.
        mAdapter = new HomeProductAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row, whatever request filled the list, is cast to Good, so the list must
                // hold only Good items.
                AppActivityUtil.startActivityGoodDatail(SearchResultActivity.this, (Good) adapter.getItem(position));
            }
        });
        return new ShopPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
        // Once both indicators are ended, a null or empty data list shows the no-results toast.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            ToastUtil.error(this, "没有搜索到相关内容");
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The text is shown as an error toast and both indicators are ended, so a failed request
        // leaves no spinner.
        ToastUtil.error(this, message);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Common handling runs first; no screen-specific cases follow.
        handleMessageDefault(msg);
        switch (msg.a) {

        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    protected void onDestroy() {
        // Runs with the recycler view before super.onDestroy; mRxPermissions is cleared only after
        // the base teardown.
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }

}
