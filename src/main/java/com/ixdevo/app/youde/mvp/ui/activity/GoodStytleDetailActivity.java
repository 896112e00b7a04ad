/*
 * Shows one GoodStytle entry, picked by the int extra "info_id", in a header above a list of
 * recommended products, with like, collect and share actions in the header. A refresh asks the
 * presenter for the entry; its reply in handleMessage stores goodStytle, fills the header and
 * toolbar title, and only then requests recommendations by the entry's vendor id. Like and collect
 * replies change goodStytle's counts in place, redraw the header and set an OK result holding the
 * entity, which the list screen copies back into its row. goodStytle stays null until the first
 * detail reply.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.GoodStytle;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.presenter.GoodStytlePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeProductAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.GoodStytleDetailHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * 优格调-详情页面
 */
public class GoodStytleDetailActivity extends BaseImmersionBarRefreshListActivity<GoodStytlePresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_view)
    View view;

    private ToolBarTitleView mToolBarView;

    private GoodStytleDetailHeaderView mHeaderView;

    /**
     * Entry id from the intent, 0 when the extra is missing; the detail, like, collect and share
     * requests all use it.
     */
    private Integer mId = 0;

    /**
     * Entity from the latest detail reply; changed in place by like and collect replies and
     * returned to the caller by setResult.
     */
    private GoodStytle goodStytle;

    private ShareSession shareSession = null;

    private b_2 mRxPermissions;

    /**
     * Sum of scroll deltas, used for the toolbar fade as in the list screen.
     */
    int scrollY = 0;

    private int currPosition = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        initParams();
        initView();
        initToolbar();
        setListener();
        requestRefresh(true);
    }

    private void initParams() {
        Intent intent = getIntent();
        mId = intent.getIntExtra("info_id", 0);
    }

    private void initView() {
        mHeaderView = new GoodStytleDetailHeaderView(this);
        mHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
        mRefreshLayout.setEnableLoadmore(false);
        // Toggle: a collection status of 0 asks for 1 and any other value asks for 0; likes below
        // follow the same rule.
        mHeaderView.setOnCollectionListener(new GoodStytleDetailHeaderView.onCollectionListener() {
            @Override
            public void onCollectionListener() {
                if (goodStytle.getCollection_status() == 0) {
                    requestCollection(mId, 1);
                } else {
                    requestCollection(mId, 0);
                }
            }
        });
        mHeaderView.setOnLikeListener(new GoodStytleDetailHeaderView.onLikeListener() {
            @Override
            public void onLikeListener() {
                if (goodStytle.getLike_status() == 0) {
                    requestLike(mId, 1);
                } else {
                    requestLike(mId, 0);
                }
            }
        });
        mHeaderView.setOnShareListener(new GoodStytleDetailHeaderView.onShareListener() {
            @Override
            public void onShareListener() {
                requesShareSession(mId);
            }
        });
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        // On first run goodStytle is still null here, because the detail request starts only after
        // initToolbar; the title is then set from the detail reply.
        if (goodStytle != null) {
            mToolBarView.setTitle(goodStytle.getVdor().getName());
        }
    }

    /**
     * 监听
     */
    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // Same fade as the list screen: alpha is scrollY divided by the toolbar height
                // minus the common view height.
                float y = (float) scrollY / ((float) (mToolbar.getHeight() - view.getHeight()) * 1.0f);
                mToolbar.setAlpha(y);
            }

        });
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // Only the detail request is sent here; the recommendation request follows from its reply.
        mPresenter.requestGoodStytleDetail(Message.a(this, new Object[]{true}), mId);
    }

    /**
     * 请求推荐商品列表
     */
    public void requestGoodStytleList() {
        // Without an entity there is no vendor id to ask with, so loading and the refresh are
        // ended and nothing is requested.
        if (goodStytle == null) {
            hideLoading();
            return;
        }
        mPresenter.requestRecommend(Message.a(this, new Object[]{true}), goodStytle.getVendor_id());
    }

    /**
     * 请求【点赞】
     */
    public void requestLike(Integer object_id, Integer like) {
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
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        // The share domain is set only when missing or different from the fixed share host.
        if (httpUrl == null || !httpUrl.toString().equals("http://share.app.example:8000")) {
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
        }
        mPresenter.getShareSession(Message.a(this, new Object[]{true}),
                material_id, PropertyPersistanceUtil.getUid(), 4);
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
        // Reuses the list screen's layout, which supplies the toolbar and common view bound to
        // this class.
        return R.layout.activity_good_stytle; //这里必须返回
    }

    @Override
    public GoodStytlePresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter must exist before the presenter is built, because the presenter's
        // constructor takes it; its rows are cast to Good when clicked.
        mAdapter = new HomeProductAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppActivityUtil.startActivityGoodDatail(GoodStytleDetailActivity.this, (Good) adapter.getItem(position));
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
        // Also ends the pull-to-refresh, so a request that returns early or fails still stops it.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Common handling runs before the codes this screen uses.
        handleMessageDefault(message);
        switch (message.a) {
            case 31:
                // Like reply: the praise count, null taken as 0, rises by one when the new state
                // is 1 and falls by one otherwise, so 7 becomes 6 on an unlike. The header is
                // redrawn from goodStytle and the result is updated so the list row will match.
                if (message.f != null) {
                    Integer like = (Integer) message.f;
                    int praise_count = 0;
                    if (goodStytle.getPraise_count() != null) {
                        praise_count = goodStytle.getPraise_count();
                    }
                    if (like == 1) praise_count += 1;
                    else praise_count -= 1;
                    goodStytle.setPraise_count(praise_count);
                    goodStytle.setLike_status(like);
                    mHeaderView.setGoodStytle(goodStytle);
                    setResult();
                }
                break;
            case 32:
                // Collection reply, same rule as likes: count 0 with collection 1 becomes 1.
                if (message.f != null) {
                    Integer collection = (Integer) message.f;
                    int collection_count = 0;
                    if (goodStytle.getCollection_count() != null) {
                        collection_count = goodStytle.getCollection_count();
                    }
                    if (collection == 1) collection_count += 1;
                    else collection_count -= 1;
                    goodStytle.setCollection_count(collection_count);
                    goodStytle.setCollection_status(collection);
                    mHeaderView.setGoodStytle(goodStytle);
                    setResult();
                }
                break;
            case 33:
                // Detail reply: replaces goodStytle and refreshes header and title.
                // Recommendations are requested even for a null payload; requestGoodStytleList
                // then ends loading when no entity exists yet.
                if (message.f != null) {
                    goodStytle = (GoodStytle) message.f;
                    //每次进入都会走该回调，因此需要分析最新值对ui初始化
                    mHeaderView.setGoodStytle(goodStytle);
                    mToolBarView.setTitle(goodStytle.getVdor().getName());
                }
                requestGoodStytleList();
                break;
            case 34:
                // Share reply: a non-null session opens the share dialog.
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

    /**
     * Packs the current entity under "info_entity" with RESULT_OK; the list screen's
     * onActivityResult reads that key and copies the like and collection fields. It runs after
     * every like or collect reply, so the last call wins.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("info_entity", goodStytle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }
}
