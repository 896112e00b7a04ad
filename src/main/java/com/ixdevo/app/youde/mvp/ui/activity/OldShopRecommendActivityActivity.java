/*
 * Shows a refreshable list of recommended shops for the user's city under a toolbar titled 老店推荐,
 * and lets a logged-in user request a share session for a row. obtainPresenter builds the
 * ShopRecommendAdapter and its click handlers, then hands that adapter to ShopPresenter, and
 * requestRefresh asks the presenter for the list on every onStart. Tapping a row opens the detail
 * screen. Tapping its share icon either sends the user to login, or points the share domain at the
 * share host and asks the presenter for a session. Results come back through handleMessage, and
 * onEventMainThread copies share flags posted on the EventBus by the detail screen into matching
 * rows.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopRecommendAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.OldRecommendRulePop;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * ================================================
 *  老店推荐
 */

public class OldShopRecommendActivityActivity extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements d_2 {

    /**
     * Bound from id_toolbar by OldShopRecommendActivityActivity_ViewBinding and handed to
     * ToolBarTitleView in initToolbar.
     */
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    /**
     * Kept as a field because the help icon's listener anchors the rule popup at this view's
     * title.
     */
    private ToolBarTitleView mToolBarView;

    /**
     * Created in obtainPresenter and passed into the ShopPresenter constructor.
     */
    private b_2 mRxPermissions;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain id_toolbar and id_common_view, because the view binding
        // requires both.
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration lets onEventMainThread receive the ShopRecommend that the detail screen
        // posts after a share.
        EventBus.getDefault().register(this);

        initToolbar();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);// 填充布局数据
        mToolBarView.setTitle("老店推荐");
        // The right-hand help icon opens OldRecommendRulePop below the toolbar title.
        mToolBarView.setRightImage(R.mipmap.ico_old_recommend_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OldRecommendRulePop(OldShopRecommendActivityActivity.this).showAtBottom(mToolBarView.getmToolbarTitle());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the list reloads whenever the user comes
        // back to this screen.
        requestRefresh(true);
    }

    //普通页添加Header
    private void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_shop_recommend, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // Sends isRefresh inside the message along with the current city id from UIUtil;
        // ShopPresenter was given mAdapter in obtainPresenter.
        mPresenter.getOldShopRecommendList(Message.a(this, new Object[]{isRefresh}), UIUtil.getInstance().getCityId());
    }


    @Override
    public ShopPresenter obtainPresenter() {
        // The adapter and its listeners are built before the presenter because the ShopPresenter
        // constructor takes mAdapter.
        mRxPermissions = new b_2(this);
        mAdapter = new ShopRecommendAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the tapped row to ShopRecommend and passes that object to the detail
                // screen.
                AppActivityUtil.startActivityOldShopRecommendDetail(OldShopRecommendActivityActivity.this, (ShopRecommend) mAdapter.getData().get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the iv_share child is handled. Sharing needs a login, so a logged-out user
                // is sent to login and no request is made.
                if (view.getId() == R.id.iv_share) {
                    if (PropertyPersistanceUtil.getIsLogined()) {
                        requesShareSession(((ShopRecommend) mAdapter.getData().get(position)).getId(), position);
                    } else {
                        AppActivityUtil.startActivityLogin(OldShopRecommendActivityActivity.this, false);
                    }
                }
            }
        });

        return new ShopPresenter(a_2.a(this), mAdapter,mRxPermissions);
    }

    /**
     * Copies the posted entity's is_shared value onto every row with the same id. For example, a
     * posted id 12 with is_shared 1 marks each row whose id is 12 as shared; a null event is
     * ignored.
     */
    @Subscriber
    public void onEventMainThread(ShopRecommend entity) {
        if (entity == null) {
            return;
        }
        if (entity instanceof ShopRecommend) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (((ShopRecommend) mAdapter.getData().get(i)).getId() == entity.getId()) {
                    ((ShopRecommend) mAdapter.getData().get(i)).setIs_shared(entity.getIs_shared());
                }
            }
        }
    }

    private void requesShareSession(int id, int position) {
				/*不是同一ip更改域名*/
        HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        // If the share domain is unset or points elsewhere, it is remapped to the fixed share host
        // so that the getShareSession request below reaches that host.
        if (url == null || !url.toString().equals("http://share.app.example:8000")) {
            //替换为分享域名
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
        }
        // Passes the row id, the stored uid, the constant 9 and the row position; handleMessage
        // later picks the row to update from message.b.
        mPresenter.getShareSession(Message.a(this, new Object()), id, PropertyPersistanceUtil.getUid(),9, position);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also stops the refresh layout's refreshing state, so the pull indicator is cleared once
        // loading ends.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Default handling runs first. Case 57 then shows the share dialog for the returned
        // ShareSession, sets is_shared to 1 on the row at index message.b, and redraws the list.
        handleMessageDefault(message);
        switch (message.a) {
            case 57: {
                ShareSession shareSession = (ShareSession) message.f;
                new ShareUtils(this, shareSession).showShareDialog();
                ((ShopRecommend) mAdapter.getData().get(message.b)).setIs_shared(1);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    /**
     * Bound from id_common_view and passed to the immersion bar setup in initImmersionBar.
     */
    @BindView(R.id.id_common_view)
    View view;
}
