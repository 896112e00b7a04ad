/*
 * Shows a refreshable list of GoodStytle entries under a header view and a fading toolbar, and
 * lets the user like, collect, share or open each row. A refresh first asks the presenter for
 * header images, and only when that reply reaches handleMessage is the main list requested, so the
 * two loads always run one after the other. A row click records currPosition and sends a request;
 * the reply in handleMessage, or the entity the detail screen returns to onActivityResult, then
 * updates that same row and redraws the adapter. The adapter is built in obtainPresenter and
 * handed to the presenter.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.presenter.GoodStytlePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.GoodStyleListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.GoodStytleHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * 优格调-列表页面
 */
public class GoodStytleActivity extends BaseImmersionBarRefreshListActivity<GoodStytlePresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_view)
    View view;

    private ToolBarTitleView mToolBarView;

    private GoodStytleHeaderView mHeaderView;

    /**
     * Last session received in a share reply; a non-null one opens the share dialog.
     */
    private ShareSession shareSession = null;

    /**
     * Created in obtainPresenter and passed to the presenter together with the adapter.
     */
    private b_2 mRxPermissions;

    /**
     * Running sum of vertical scroll deltas since the list was created; it drives the toolbar
     * alpha.
     */
    int scrollY = 0;

    /**
     * Row of the last click, -1 until one happens. Like, collect and detail results are written to
     * this row, so it must be set before the matching request is sent.
     */
    private int currPosition = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initView();
        initToolbar();
        setListener();
        // Views and listeners are set up before the first request so that mHeaderView already
        // exists when the header reply reaches handleMessage.
        requestRefresh(true);
    }

    private void initView() {
        mHeaderView = new GoodStytleHeaderView(this);
        mHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
        // With load-more switched off, data is only ever fetched by a refresh.
        mRefreshLayout.setEnableLoadmore(false);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("优格调");
    }

    /**
     * 监听
     */
    private void setListener() {
        // Adds the listener that fades the toolbar as the list scrolls.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward later rows and negative when going back, so
                // the sum follows the list offset.
                scrollY += dy;
                // Alpha is the offset divided by the toolbar height minus the common view's
                // height; for a 200 px toolbar, a 50 px view and scrollY 75 this gives 75 / 150 =
                // 0.5.
                float y = (float) scrollY / ((float) (mToolbar.getHeight() - view.getHeight()) * 1.0f);
                mToolbar.setAlpha(y);
            }

        });
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // A refresh always starts with the header request; the list request follows from
        // handleMessage.
        requestHeaderAdList();
    }

    /**
     * 请求顶部广告，请求成功，再请求main列表
     */
    public void requestHeaderAdList() {
        // The city id string goes through Integer.parseInt, which throws NumberFormatException if
        // it is not a whole number.
        mPresenter.requestHeaderAdList(Message.a(this, new Object[]{true}),
                6, Integer.parseInt(UIUtil.getInstance().getCityId()));
    }

    /**
     * 请求优格调列表
     */
    public void requestGoodStytleList() {
        mPresenter.requestGoodStytleList(Message.a(this, new Object[]{true}),
                Integer.parseInt(UIUtil.getInstance().getCityId()), 2);
    }

    /**
     * 请求【点赞】
     */
    public void requestLike(Integer object_id, Integer like) {
        // like is the wanted new state, 1 or 0, chosen by the row click handler from the row's
        // current status.
        mPresenter.requestLike(Message.a(this, new Object[]{true}),
                object_id, 1, like);
    }

    /**
     * 请求【收藏】
     */
    public void requestCollection(Integer object_id, Integer collection) {
        mPresenter.requestCollection(Message.a(this, new Object[]{true}),
                object_id, 5, collection);
    }

    /**
     * 分享请求token数据
     */
    private void requesShareSession(Integer material_id) {
        // The share domain is registered only when it is missing or differs from the fixed share
        // host, so repeated shares leave it as it is.
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        if (httpUrl == null || !httpUrl.toString().equals("http://share.app.example:8000")) {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
        }
        // The reply arrives in handleMessage, where a non-null session opens the share dialog.
        mPresenter.getShareSession(Message.a(this, new Object[]{true}),
                material_id, PropertyPersistanceUtil.getUid(), 4);
    }


    private String getCityId() {
        String loc_city = PropertyPersistanceUtil.getLocCity();
        String select_city;
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            select_city = PropertyPersistanceUtil.getRelateCity();
        } else {
            select_city = loc_city;
        }
        return CityDaoHelper.getInstance().selectCityIdByName(select_city);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true).a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The detail screen uses this same layout.
        return R.layout.activity_good_stytle; //这里必须返回
    }

    @Override
    public GoodStytlePresenter obtainPresenter() {
        // The permission helper and the adapter are created here, before the presenter, because
        // the presenter's constructor takes both.
        mRxPermissions = new b_2(this);
        mAdapter = new GoodStyleListAdapter(new ArrayList<GoodStytle>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded first so that the reply to the request sent below updates this row.
                currPosition = position;
                GoodStytle mGoodStytle = (GoodStytle) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.share_text:
                        requesShareSession(mGoodStytle.getId());
                        break;
                    case R.id.layout_like:
                        // A null or 0 status counts as not liked, so the request asks for 1; any
                        // other value asks for 0. Example: status 1 sends like 0.
                        if (mGoodStytle.getLike_status() == null || mGoodStytle.getLike_status() == 0) {
                            requestLike(mGoodStytle.getId(), 1);
                        } else {
                            requestLike(mGoodStytle.getId(), 0);
                        }
                        break;
                    case R.id.layout_collection:
                        // Same toggle for collection: null or 0 asks for 1, anything else asks for
                        // 0.
                        if (mGoodStytle.getCollection_status() == null || mGoodStytle.getCollection_status() == 0) {
                            requestCollection(mGoodStytle.getId(), 1);
                        } else {
                            requestCollection(mGoodStytle.getId(), 0);
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currPosition = position;
                // The detail screen is started for a result so that like and collection changes
                // made there can be copied back into this row in onActivityResult.
                AppActivityUtil.startGoodStytleDetail(GoodStytleActivity.this, 2001, ((GoodStytle) mAdapter.getData().get(position)).getId());
            }
        });
        return new GoodStytlePresenter(a_2.a(this),
                mAdapter, mRxPermissions); //这里必须返回
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the pull-to-refresh animation, so every path that hides loading, showMessage
        // included, stops the refresh.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        // Errors stop both the loading view and the refresh before the toast is shown.
        hideLoading();
        ToastUtil.error(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //【列表条目点击跳转】
        if (resultCode == RESULT_OK && data != null) {
            // The detail screen stores its updated GoodStytle under this key; its like and
            // collection status and counts are copied into the row at currPosition.
            GoodStytle entity = (GoodStytle) data.getSerializableExtra("info_entity");
            if (entity != null) {
                ((GoodStytle) mAdapter.getData().get(currPosition)).setCollection_status(entity.getCollection_status());
                ((GoodStytle) mAdapter.getData().get(currPosition)).setCollection_count(entity.getCollection_count());
                ((GoodStytle) mAdapter.getData().get(currPosition)).setLike_status(entity.getLike_status());
                ((GoodStytle) mAdapter.getData().get(currPosition)).setPraise_count(entity.getPraise_count());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Common handling runs first for every message; the switch then handles the codes this
        // screen uses.
        handleMessageDefault(message);
        switch (message.a) {
            // Header reply: a non-null list is copied into a new ArrayList and shown in the
            // header. The list request runs even when the payload is null, so the main list still
            // loads.
            case 30:
                if (message.f != null) {
                    List list = new ArrayList<>();
                    list.addAll((List) message.f);
                    mHeaderView.setImageViewRes(list);
                }
                requestGoodStytleList();
                break;
            case 31:
                // Like reply: message.f holds the new state. The row's praise count, null taken as
                // 0, rises by one for 1 and falls by one for any other value; count 5 becomes 6
                // with like 1 and 4 with like 0. Status and count are stored on the row at
                // currPosition and the adapter is redrawn.
                if (message.f != null) {
                    Integer like = (Integer) message.f;
                    int praise_count = 0;
                    if (((GoodStytle) mAdapter.getItem(currPosition)).getPraise_count() != null) {
                        praise_count = ((GoodStytle) mAdapter.getItem(currPosition)).getPraise_count();
                    }
                    if (like == 1) praise_count += 1;
                    else praise_count -= 1;
                    ((GoodStytle) mAdapter.getItem(currPosition)).setPraise_count(praise_count);
                    ((GoodStytle) mAdapter.getItem(currPosition)).setLike_status(like);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 32:
                // Collection reply, same rule as likes: count 3 with collection 0 becomes 2, with
                // collection 1 becomes 4.
                if (message.f != null) {
                    Integer collection = (Integer) message.f;
                    int collection_count = 0;
                    if (((GoodStytle) mAdapter.getItem(currPosition)).getCollection_count() != null) {
                        collection_count = ((GoodStytle) mAdapter.getItem(currPosition)).getCollection_count();
                    }
                    if (collection == 1) collection_count += 1;
                    else collection_count -= 1;
                    ((GoodStytle) mAdapter.getItem(currPosition)).setCollection_count(collection_count);
                    ((GoodStytle) mAdapter.getItem(currPosition)).setCollection_status(collection);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 34:
                // Share reply: a non-null ShareSession is kept in shareSession and opens the share
                // dialog.
                if (message.f != null) {
                    shareSession = (ShareSession) message.f;
                    if (shareSession != null) {
                        ShareUtils mShareUtils = new ShareUtils(this, shareSession);
                        mShareUtils.showShareDialog();
                    } else {
                        ToastUtil.error(this, "网络异常请稍后再试");
                    }
                }
                break;
        }
    }
}
