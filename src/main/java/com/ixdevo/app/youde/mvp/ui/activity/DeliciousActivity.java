/*
 * Lists food shops for the user's city below a header of ads. A refresh first asks the presenter
 * for the header ad list with the city id. The reply under case 30 fills DeliciousHeaderView and
 * only then requests the shop list, so the two loads always run in that order. Paging is off, so
 * pull-to-refresh reloads both. Opening a shop requires login; otherwise the login screen opens.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.presenter.DeliciousPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.DeliciousAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.DeliciousHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 优味道
 */
public class DeliciousActivity extends BaseImmersionBarRefreshListActivity<DeliciousPresenter> implements View.OnClickListener,d_2 {

    @BindView(R.id.id_common_view)View view;
    @BindView(R.id.id_common_view1)View view1;
    @BindView(R.id.id_toolbar)Toolbar mToolbar;

    private DeliciousHeaderView mHeaderView;
    private ToolBarTitleView mToolBarView;

    private b_2 mRxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        //下拉刷新本身可单独实现无分页
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // mRefreshLayout is looked up again by id after the base setup.
        mRefreshLayout = (TwinklingRefreshLayout)ViewFindUtils.find(this, R.id.id_common_refreshlayout);
        initToolbar();
        // Builds the header around the adapter made in obtainPresenter.
        initView();
        requestRefresh(true);
    }
    private void initToolbar(){
        mToolBarView = new ToolBarTitleView(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.delicious_title_color));
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("优味道");
        // The second bar view is hidden on this screen.
        view1.setVisibility(View.GONE);

    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }
    private void initView(){
        mHeaderView = new DeliciousHeaderView(this);
        mHeaderView.fillView(ModelUtil.getCategoryData(),mRecyclerView,mAdapter);
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public DeliciousPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new DeliciousAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (PropertyPersistanceUtil.getIsLogined()) {
                AppActivityUtil.startActivityShopDetail(this, (Shop) adapter.getItem(position));
            } else {
                AppActivityUtil.startActivityLogin(this, false);
            }
        });
        return new DeliciousPresenter(a_2.a(this),mAdapter,mRxPermissions);
    }
    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // Returns without loading when the presenter has not been created yet.
        if(mPresenter==null){
            return;
        }
        // getCityId returns text, so a null or non-numeric lookup result makes parseInt throw
        // NumberFormatException.
        mPresenter.requestHeaderAdList(Message.a(this,new Object[]{pullToRefresh}), Integer.parseInt(getCityId()));
    }
    private void requestDeliciousList(){
        mPresenter.requestDeliciousList(Message.a(this,new Object[]{true}),Integer.parseInt(getCityId()));
    }
    /**
     * Prefers the stored related city and falls back to the located city. With a located city A
     * and an empty related city, A is looked up; if the related city is B, B is looked up instead.
     */
    private String getCityId(){
        String cityId="";
        String locCity=PropertyPersistanceUtil.getLocCity();//首页显示定位城市，查询商铺数据取关联城市
        String relateCity=locCity;
        if (!StringUtils.isEmpty( PropertyPersistanceUtil.getRelateCity())){
            relateCity= PropertyPersistanceUtil.getRelateCity();
        }
        cityId= CityDaoHelper.getInstance().selectCityIdByName(relateCity);

        return cityId;
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Only the refresh animation is finished, because load-more is disabled here.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        LoadingView.hideWaiting(this);
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        switch (msg.a){
            case 30:
                // The header list is copied into a new list before it is handed to the header
                // view.
                if (msg.f!=null){
                    List data=new ArrayList<>();
                    data.addAll((List)msg.f);
                    mHeaderView.setDate(data);
                }
                // The shop list is requested even when no header data came back.
                requestDeliciousList();
                break;

        }
    }


}
