/*
 * Shows a refreshable list of goods in an activity whose toolbar fades in as the list scrolls.
 * obtainPresenter builds the adapter, its item-click handling and the presenter. initData then
 * sets up the header, the toolbar and the scroll listener and triggers the first load. Each
 * refresh sends one request to the presenter with a city id, taken from the switched city if one
 * is set and from the located city otherwise. Load more is disabled on the refresh layout, so only
 * the refresh path calls the presenter here.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.presenter.GoodPackPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.GoodPackAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.GoodPackHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class GoodPackActivity extends BaseImmersionBarRefreshListActivity<GoodPackPresenter>
        implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    private GoodPackHeaderView mHeaderView;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_layout)
    RelativeLayout id_common_layout;
    /**
     * Running sum of every vertical scroll delta the listener has seen; scrolling up adds negative
     * values.
     */
    int scrollY = 0;

    private int currPosition = -1;
    /**
     * Created in obtainPresenter and passed to the presenter; this activity only holds the
     * reference.
     */
    private b_2 mRxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Only supplies the layout resource; the views are configured in the private initView()
        // called from initData.
        return R.layout.activity_good_stytle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set to 0 before super.initData, so the value is already in place for anything the base
        // setup does with it.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);

        // Calls the private no-argument initView, not the layout override above. It uses
        // mRecyclerView, mAdapter and mRefreshLayout, so those must be ready when super.initData
        // returns.
        initView();

        initToolbar();

        setListener();

        // Loads the list right away; requestRefresh ignores the flag.
        requestRefresh(true);

    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // pullToRefresh is not used, so the first load and every pull run the same request.
        requestGoodPackList();
    }


    private void initView() {

        mHeaderView = new GoodPackHeaderView(this);
        // Passes the adapter created in obtainPresenter, the same instance that is handed to the
        // presenter.
        mHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);

        mRefreshLayout.setEnableLoadmore(false);

        id_common_layout.setBackgroundColor(Color.parseColor("#edf9f9"));
    }


    private void initToolbar() {

        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("优套餐");
    }


    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollY += dy;

                // Alpha grows linearly over the height difference between the toolbar and
                // id_common_view. With a 150px toolbar and a 50px view, scrollY 50 gives 0.5 and
                // scrollY 100 gives 1.0. The * 1.0f makes this a float division instead of an
                // integer one.
                float alpha = scrollY / ((mToolbar.getHeight() - view.getHeight()) * 1.0f);

                mToolbar.setAlpha(alpha);


            }
        });

    }


    public void requestGoodPackList() {
        // getCityId must return a decimal string; Integer.parseInt throws NumberFormatException
        // for null or non-numeric text.
        mPresenter.requestGoodPackList(Message.a(this, true), Integer.parseInt(getCityId()));
    }

    private String getCityId() {
        // Example: located city A with an empty switched city gives A, while any non-empty
        // switched city overrides A.
        String locCity = PropertyPersistanceUtil.getLocCity();

        //是否选择了切换城市
        locCity = StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity()) ?
                locCity : PropertyPersistanceUtil.getRelateCity();

        //通过条件 查询id
        return CityDaoHelper.getInstance().selectCityIdByName(locCity);
    }

    @Override
    public GoodPackPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // mAdapter starts with an empty list and is assigned here, so the header in initView and
        // the presenter share this one instance.
        mAdapter = new GoodPackAdapter(new ArrayList());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a good requires a login. Without one, the login screen opens and the
                // tapped good is not passed along.
                if (PropertyPersistanceUtil.getIsLogined()) {
                    // The item is cast to Good, so the adapter's list must hold only Good objects
                    // or this click throws ClassCastException.
                    AppActivityUtil.startActivityGoodDatail(GoodPackActivity.this, (Good) adapter.getItem(position));

                }else{
                    AppActivityUtil.startActivityLogin(GoodPackActivity.this,false);
                }
            }
        });

        return new GoodPackPresenter(a_2.a(this),
                mAdapter, mRxPermissions);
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
        // Also stops the pull-to-refresh animation, so one hideLoading call ends both the waiting
        // dialog and the refresh indicator.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {

        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Configures mImmersionBar with id_common_view, the same view whose height sets the
        // toolbar fade range in setListener.
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

}
