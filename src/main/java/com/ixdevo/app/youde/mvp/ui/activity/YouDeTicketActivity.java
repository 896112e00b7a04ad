/*
 * Shows the user's consumption tickets as a pull-to-refresh list and loads them as soon as the
 * screen opens. The adapter and its click handlers are built inside obtainPresenter and passed to
 * OrderPresenter along with the permissions helper, so the presenter and this screen share one
 * adapter. requestRefresh asks the presenter for the list, and a reply arriving in handleMessage
 * with code 30 replaces the adapter's data. Tapping a row opens an order detail screen assembled
 * from the ticket, while the id_common_text child opens the code-check screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.presenter.OrderPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.YouDeTicketAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.TicketUseRulePop;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class YouDeTicketActivity extends BaseImmersionBarRefreshListActivity<OrderPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_common_view1)
    View view1;
    @BindView(R.id.id_common_view2)
    View view2;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    //RxPermissions
    private b_2 mRxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // mRefreshLayout is looked up after the base setup, and hideLoading calls finishRefreshing
        // on it, so it must be found before any load completes.
        mRefreshLayout = ViewFindUtils.find(this, R.id.id_common_refreshlayout);
        initToolbar();
        initView();
        // Loads the list right away; the pullToRefresh flag reaches the presenter inside the
        // message's object array.
        requestRefresh(true);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        // The background colour is set before fillView passes the toolbar to ToolBarTitleView.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("消费券");
        mToolBarView.setRightImage(R.mipmap.ico_ticket_use_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The usage-rule popup is anchored below the toolbar's title view.
                new TicketUseRulePop(YouDeTicketActivity.this).showAtBottom(mToolBarView.getmToolbarTitle());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)//解决状态栏和布局重叠问题
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public OrderPresenter obtainPresenter() {
        //RxPermissions
        mRxPermissions = new b_2(this);
        //Adapter初始化；
        mAdapter = new YouDeTicketAdapter(new ArrayList<YouDeCard>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YouDeCard youDeCard = (YouDeCard) adapter.getData().get(position);
                // The detail screen takes an Order, so one is built from the ticket. Both the
                // amount and the paid amount take the ticket's money, the use status is fixed at
                // 0, and the id is the generated order id, which is also passed separately as the
                // id argument.
                Order mOrder = new Order();
                mOrder.setPay_date(youDeCard.getSys_created());
                mOrder.setCount(youDeCard.getCount());
                mOrder.setMoney(youDeCard.getMoney());//金额
                mOrder.setPay_money(youDeCard.getMoney());//金额
                mOrder.setUse_status(0);
                mOrder.setType(youDeCard.getType());
                mOrder.setGood_id(youDeCard.getGood_id());
                mOrder.setId(youDeCard.getGenerate_order_id());
                AppActivityUtil.startActivityPackAndGroupOrderDetail(YouDeTicketActivity.this, mOrder, mOrder.getId());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the id_common_text child reacts; clicks on any other child view are
                // ignored.
                if (id == R.id.id_common_text) {
                    AppActivityUtil.startActivityCheckYouDeCode(YouDeTicketActivity.this, ((YouDeCard) adapter.getData().get(position)).getGenerate_order_id());
                }
            }
        });
        return new OrderPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // The pullToRefresh flag is wrapped in the message's object array for the presenter.
        mPresenter.requestUderCardList(Message.a(this, new Object[]{pullToRefresh}));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    private void initView() {
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Stops the pull-to-refresh indicator together with the loading dialog.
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
            // card list loaded
            case 30:
                // A null payload leaves the current list unchanged. Otherwise setNewData replaces
                // the whole list rather than appending to it.
                if (message.f != null) {
                    mAdapter.setNewData((List) message.f);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        c_2.a(mRecyclerView);
        super.onDestroy();
        mRxPermissions = null;
    }
}
