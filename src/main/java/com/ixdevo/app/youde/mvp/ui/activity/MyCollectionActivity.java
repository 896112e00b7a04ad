/*
 * Shows the user's collected shops and products as a pull-to-refresh list and opens a detail
 * screen when a row is tapped. obtainPresenter builds the CollectionAdapter, its click routing and
 * the ProductPresenter. initView and initData supply the layout, refresh layout and toolbar. Every
 * onStart asks the presenter for the list through requestRefresh. The presenter answers through
 * showLoading, hideLoading, showMessage and handleMessage. mAdapter, mRefreshLayout, mRecyclerView
 * and mPresenter are inherited fields that this class shares with its base class.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Collection;
import com.ixdevo.app.youde.mvp.presenter.ProductPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CollectionAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 收藏
 */
public class MyCollectionActivity extends BaseImmersionBarRefreshListActivity<ProductPresenter> implements View.OnClickListener, d_2 {

    /**
     * Filled by MyCollectionActivity_ViewBinding and later passed to the immersion bar chain in
     * initImmersionBar.
     */
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_view1)
    View view1;
    @BindView(R.id.id_common_view2)
    View view2;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    /**
     * Created in obtainPresenter, passed to ProductPresenter, and set to null in onDestroy.
     */
    private b_2 mRxPermissions;

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here rather than once in initData reloads the list each time the screen
        // becomes visible again, for example after coming back from a detail screen opened from
        // this list.
        requestRefresh(true);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set to 0 before super.initData runs, so the base setup reads the zero value instead of
        // its own default.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // Looked up after super.initData so that hideLoading's finishRefreshing acts on the
        // refresh layout inside this screen's layout.
        mRefreshLayout = ViewFindUtils.find(this, R.id.id_common_refreshlayout);
        initToolbar();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        // Of the three bound common views, only view2 is made visible here.
        view2.setVisibility(View.VISIBLE);
        mToolBarView.setTitle("我的收藏");
    }

    private void initView() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public ProductPresenter obtainPresenter() {
        // Created first because the presenter built at the end of this method takes it as an
        // argument.
        mRxPermissions = new b_2(this);
        // The adapter starts with an empty list, and this same instance is handed to
        // ProductPresenter below.
        mAdapter = new CollectionAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Collection item = ((Collection) adapter.getItem(position));
                // Type 1 opens the shop detail screen with the obj_id from the item's JSON object.
                // Every other type is routed as a product.
                if (item.getType() == 1) {//店铺
                    AppActivityUtil.startActivityShopDetail(MyCollectionActivity.this, item.getJsonObject().getObj_id());
                } else {//商品
                    // A null status opens the normal goods detail screen. Otherwise the status is
                    // used as an index into ACTIVITY_STATUS.values(). A status equal to
                    // ALL.ordinal() opens goods detail, while FLASH_SALE or DISCOUNT opens the
                    // flash-sale detail screen. A status that maps to any other constant starts no
                    // activity.
                    if (item.getActivity_status() != null) {
                        switch (AppParamConst.ACTIVITY_STATUS.values()[item.getActivity_status()]) {
                            case ALL:
                                AppActivityUtil.startActivityGoodDatail(MyCollectionActivity.this, item.getGood_id(), null);//detail
                                break;
                            case FLASH_SALE:
                            case DISCOUNT:
                                AppActivityUtil.startActivityFlashSaleDetail(MyCollectionActivity.this, item.getGood_id());//detail
                                break;
                        }
                    } else AppActivityUtil.startActivityGoodDatail(MyCollectionActivity.this, item.getGood_id(), null);//detail
                }
            }
        });
        // The presenter receives the same adapter and permissions object that were set up above.
        return new ProductPresenter(a_2.a(this), mAdapter, mRxPermissions, true);
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // Wraps pullToRefresh as the single payload element of the Message and passes the fixed
        // argument 1.
        mPresenter.requestCollectionList(Message.a(this, new Object[]{pullToRefresh}), 1);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Stops the pull indicator together with the waiting dialog, so a pull gesture ends when
        // loading ends.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling is the only effect, because the switch has no cases.
        handleMessageDefault(message);
        switch (message.a) {
        }
    }

    @Override
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        // The permissions reference is dropped after the base class has finished its own teardown.
        this.mRxPermissions = null;
    }
}
