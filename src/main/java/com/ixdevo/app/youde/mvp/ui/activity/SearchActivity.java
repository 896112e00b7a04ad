/*
 * Search screen with a keyword box, a grid of categories and a grid of recent searches. Each of
 * these launches a search-results screen for either shops or goods. The isShop flag, toggled by
 * the two tab texts, is passed with every launch: a typed keyword, a category tap, a history tap
 * or a tab switch. The history grid is backed by historyList, which is reloaded from
 * SearchHistoryDaoHelper at setup, on every onResume, and after requestRefresh records a keyword.
 * The list is emptied when the history is cleared. The shop list and ShopPresenter come from
 * obtainPresenter. Tapping a shop goes to login when no app token is stored, and to shop details
 * otherwise.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.db.util.SearchHistoryDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.NearHeaderItem;
import com.ixdevo.app.youde.mvp.model.entity.SearchHistory;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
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

/**
 * 搜索
 */
public class SearchActivity extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_text)
    EditText searchEt;
    @BindView(R.id.id_toolbar_rightimage)
    TextView rightTv;
    @BindView(R.id.hot_recyclerView)
    RecyclerView hotRecyclerView;
    @BindView(R.id.clear_layout)
    LinearLayout clearlayout;
    @BindView(R.id.history_recycleview)
    RecyclerView historyRecycleview;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.id_common_layout)
    LinearLayout layout;

    SearchHistoryAdapter historyAdapter;
    SearchHotAdapter mSearchHotAdapter;

    private b_2 mRxPermissions;

    private String mKeyword;

    /**
     * Starts true. The listeners read it when they fire, not when they are registered, so a tab
     * switch changes where every later tap searches.
     */
    private Boolean isShop = true;//是否搜索店铺

    /**
     * Backs mSearchHotAdapter. initHotData appends to it without clearing, so it should run only
     * once.
     */
    private List<NearHeaderItem> categorylist = new ArrayList<>();
    /**
     * Shared with historyAdapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged always refers to the list the adapter holds.
     */
    private List<SearchHistory> historyList = new ArrayList<>();


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before the base initData runs, so that call sees zero rather than the field's
        // earlier value.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initToolbar();
        initView();
        initHotData();
        initHistoryData();
        // Attached after the views and adapters exist. All four views route to onClick.
        clearlayout.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        tv_good.setOnClickListener(this);
        tv_shop.setOnClickListener(this);

    }

    private void initView() {
    }


    private void initHotData() {
        NearHeaderItem tempNear = new NearHeaderItem();
        // The fixed first entry has id 1 and starts in the selected state. The category children
        // below are the children of node 1.
        tempNear.setId(1);
        tempNear.setName("附近的店");
        tempNear.setState(true);
        categorylist.add(tempNear);

        List<Category> list = CategoryDaoHelper.getInstance().selectChildNode(1L);
        for (Category entity : list) {
            NearHeaderItem item = new NearHeaderItem();
            // Category ids are long values and are narrowed to the int ids that NearHeaderItem
            // holds.
            item.setId(entity.getId().intValue());
            item.setName(entity.getName());
            categorylist.add(item);
        }
        // Four columns. The history grid below uses the same layout.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mSearchHotAdapter = new SearchHotAdapter(categorylist);
        hotRecyclerView.setAdapter(mSearchHotAdapter);
        mSearchHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped item's id and name. For example, the fixed first entry launches
                // with id 1.
                AppActivityUtil.startSearchResult(SearchActivity.this, ((NearHeaderItem) adapter.getData().get(position)).getId(), ((NearHeaderItem) adapter.getData().get(position)).getName(), isShop);

            }
        });
    }

    private void initHistoryData() {
        historyList.clear();
        historyList.addAll(SearchHistoryDaoHelper.getInstance().searchHistoryTopList());
        historyRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        historyAdapter = new SearchHistoryAdapter(historyList);
        historyRecycleview.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // History taps pass id 0 and the stored key as the text, the same form as a typed
                // keyword.
                AppActivityUtil.startSearchResult(SearchActivity.this, 0, ((SearchHistory) adapter.getData().get(position)).getKey(), isShop);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history each time the screen comes back to the foreground. This relies on
        // initData having created historyAdapter first.
        historyList.clear();
        historyList.addAll(SearchHistoryDaoHelper.getInstance().searchHistoryTopList());
        historyAdapter.notifyDataSetChanged();
    }

    private void initToolbar() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty: after trimming, its length is 0, so a
                    // toast is shown instead of a launch.
                    if (searchEt.getText().toString().trim().length() <= 0) {
                        ToastUtil.error(SearchActivity.this, "请输入要搜索的关键字");
                    } else {
                        AppActivityUtil.startSearchResult(SearchActivity.this, 0, searchEt.getText().toString().trim(), isShop);
                    }
                }
                // Returns true for every action, so the editor event is consumed even when it is
                // not a search action.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_layout:
                // Deletes the stored history, then empties the shared list and notifies the
                // adapter, so the grid clears without another database read.
                SearchHistoryDaoHelper.getInstance().deleteAll();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.id_toolbar_rightimage:
                this.finish();
                break;
            case R.id.tv_shop:
                // The flag is updated before the relaunch, so any typed text is searched again as
                // the newly chosen kind. With an empty box, only the colours and the hint change.
                isShop = true;
                tv_good.setTextColor(getResources().getColor(R.color.personFont));
                tv_shop.setTextColor(getResources().getColor(R.color.group_tab_color));
                if (!searchEt.getText().toString().trim().isEmpty())
                    AppActivityUtil.startSearchResult(this, 0, searchEt.getText().toString().trim(), isShop);
                searchEt.setHint("搜索店铺");
                break;
            case R.id.tv_good:
                // Mirror of the shop tab: the colours are swapped and the flag becomes false.
                isShop = false;
                tv_good.setTextColor(getResources().getColor(R.color.group_tab_color));
                tv_shop.setTextColor(getResources().getColor(R.color.personFont));
                if (!searchEt.getText().toString().trim().isEmpty())
                    AppActivityUtil.startSearchResult(this, 0, searchEt.getText().toString().trim(), isShop);
                searchEt.setHint("搜索商品");
                break;
        }
    }

    @Override
    public void requestRefresh(boolean isFirst) {
        // Example: the input " tea " is trimmed to "tea", saved, and the history reloads. Input of
        // only spaces instead empties the result list, shows a warning, and calls hideLoading
        // itself to end the refresh state.
        mKeyword = searchEt.getText().toString().trim();
        if (StringUtils.isTrimEmpty(mKeyword)) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            ToastUtil.warning(this, "请输入要搜索的店铺名");
            hideLoading();
        } else {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setKey(mKeyword);
            // The keyword is stored first, then the top history list is read back, so the new
            // entry shows in the grid.
            SearchHistoryDaoHelper.getInstance().insertSingle(searchHistory);
            historyList.clear();
            historyList.addAll(SearchHistoryDaoHelper.getInstance().searchHistoryTopList());
            historyAdapter.notifyDataSetChanged();

        }
    }

    private void requesSearchHot(String keyword) {
        mPresenter.requestSearchList(Message.a(this, new Object[]{true}), getCityId(), keyword, mKeyword);
    }

    private void requestSearchVendor() {
        mPresenter.requestSearchVendor(Message.a(this, new Object[]{true}), getCityId(), mKeyword);
    }

    private void requestSearchGood() {
        mPresenter.requestSearchGood(Message.a(this, new Object[]{true}), getCityId(), mKeyword);
    }

    private String getCityId() {
        // Uses the stored related city when it is non-empty, and the located city otherwise.
        // Example: located city A with related city B resolves B's id. The chosen name is then
        // looked up in the city table.
        String currentCityName = PropertyPersistanceUtil.getLocCity();
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            currentCityName = PropertyPersistanceUtil.getRelateCity();
        }
        String cityId = CityDaoHelper.getInstance().selectCityIdByName(currentCityName);
        return cityId;
    }

    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new HomeProductAdapter(new ArrayList<Shop>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty app token sends the user to login instead of opening the tapped
                // shop.
                if (StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())) {
                    AppActivityUtil.startActivityLogin(SearchActivity.this, false);
                } else {
                    AppActivityUtil.startActivityShopDetail(SearchActivity.this, (Shop) adapter.getItem(position));
                }

            }
        });
        // The presenter is built with mAdapter, the same adapter the result list uses.
        return new ShopPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);

    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the pull-to-refresh state, including on the empty-keyword path in
        // requestRefresh.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // When the message's a equals 30, the category and history layout is hidden and the
        // refresh list is shown in its place.
        if (message.a == 30) {
            layout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    protected void onDestroy() {
        // mRecyclerView is passed to c_2.a before the base teardown runs. mRxPermissions is
        // dropped after it.
        c_2.a(mRecyclerView);
        super.onDestroy();
        mRxPermissions = null;
    }
}
