/*
 * Point-ticket exchange page: a refreshable list of FaceValue items loaded through PointPresenter.
 * Tapping an item's text view sends an exchange request for that item's value. A non-null case-30
 * reply shows a success toast and passes the returned id to the host, which must be a
 * PointListActivity. Three text links leave the page: group buy, the main screen's first tab, or
 * the pack product list.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.CorePoint;
import com.ixdevo.app.youde.mvp.model.entity.FaceValue;
import com.ixdevo.app.youde.mvp.presenter.PointPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PointListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.PointTickerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class PointTickerFragment extends BaseRefreshListFragment<PointPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_layout)
    LinearLayout layout;
    @BindView(R.id.tv_maidan)
    TextView maidan_layout;
    @BindView(R.id.tv_group_buy)
    TextView group_buy_layout;
    @BindView(R.id.tv_pack)
    TextView pack_layout;
    private List<CorePoint> corePoints;

    public static PointTickerFragment newInstance() {
        return new PointTickerFragment();
    }

    private b_2 mRxPermissions;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_point_ticker, viewGroup, false);
    }


    @Override
    public void initData(Bundle bundle) {
        // Set to 0 before setup; the recycler is looked up by id here rather than bound by
        // annotation.
        super.mLoadMoreLayoutRes = 0;
        mRecyclerView = (RecyclerView) ViewFindUtils.find(getView(), R.id.id_common_recycleview);
        initRecycleViews();
        mRecyclerView.setNestedScrollingEnabled(false);
        // The list cannot take focus and the outer layout requests it, so initial focus sits on
        // the layout instead of the list.
        mRecyclerView.setFocusable(false);
        layout.setFocusableInTouchMode(true);
        layout.requestFocus();
        initLinstener();
    }

    private void initLinstener() {
        maidan_layout.setOnClickListener(this);
        group_buy_layout.setOnClickListener(this);
        pack_layout.setOnClickListener(this);

    }


    @Override
    public void requestRefresh(boolean pullToRefresh) {
        mPresenter.getFaceValue(Message.a(this, new Object[]{pullToRefresh}));
    }

    private void requestExchange(Integer point) {
        // Every exchange message carries true.
        mPresenter.requestExchange(Message.a(this, new Object[]{true}), point);
    }

    public void setData(Object data) {

    }

    @Override
    public PointPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        // The adapter and its click listener are set up before the presenter is built, and that
        // same adapter is passed to PointPresenter.
        mAdapter = new PointTickerAdapter(new ArrayList<FaceValue>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text:
                        // getL() must be a decimal integer string, because Integer.parseInt throws
                        // NumberFormatException otherwise. Example: "300" sends an exchange for
                        // 300.
                        requestExchange(Integer.parseInt(((FaceValue) adapter.getItem(position)).getL()));
                        break;
                }
            }
        });
        return new PointPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Also stops the pull spinner, so a finished request ends any refresh in progress.
        mRefreshLayout.finishRefreshing();
    }



    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        switch (msg.a) {

            case 30:
                // A null payload gives no toast and no update to the host.
                if (msg.f != null) {
                    ToastUtil.error(getActivity(), "恭喜您兑换成功！");
                    // The cast to PointListActivity throws ClassCastException if another activity
                    // hosts this fragment.
                    Integer id = (Integer) msg.f;
                    ((PointListActivity) getActivity()).setCorePoint(id);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // c_2.a receives the list before super.onDestroy; the permission helper is released
        // afterwards.
        c_2.a(mRecyclerView);
        super.onDestroy();
        this.mRxPermissions = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Group buy and pack both finish the host after starting the next screen; the
            // main-screen link does not finish it.
            case R.id.tv_group_buy:
                //超级拼
                AppActivityUtil.startActivitySuperGroupBuy(getActivity());
                getActivity().finish();
                break;

            case R.id.tv_maidan:
                // MainActivity.getInstance() must be non-null here. Tab 0 is selected before
                // forwarding to the main screen.
                MainActivity.getInstance().selectIndex(0);
                AppActivityUtil.forwardMain(getActivity());
                break;

            case R.id.tv_pack:
                // The pack type is sent as its enum ordinal, with 1 and 1 passed as given.
                AppActivityUtil.startSelectProductTabActivity(getActivity(), AppParamConst.PRODUCT_TYPE.PACK.ordinal(), 1, 1);
                getActivity().finish();
                break;
        }
    }
}
