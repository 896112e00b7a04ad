/*
 * Lists items still waiting for the user's review, loaded through CommentPresenter into a
 * NoEvaluateListAdapter, and opens the review screen when a row is tapped. The list reloads on
 * every onStart, so coming back from the review screen refreshes it. After the base handling of
 * each presenter message, code 30 asks the hosting MyEvaluateActivity to reload its review count.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.MyEvaluateActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NoEvaluateListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class NoEvaluateListFragment extends BaseRefreshListFragment<CommentPresenter> implements d_2 {

    private b_2 mRxPermissions;

    /**
     * Defaults to the NOTICE ordinal. newInstance sets it directly without a Bundle, so an
     * instance the system re-creates keeps this default.
     */
    public Integer mType = AppParamConst.NOTICE_TYPE.NOTICE.ordinal();



    public static NoEvaluateListFragment newInstance(Integer type) {
        NoEvaluateListFragment fragment = new NoEvaluateListFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public void onStart() {
        // The request is made in onStart rather than initData, so the list reloads each time the
        // fragment becomes visible again, for example after the review screen closes.
        super.onStart();
        requestRefresh(true);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more is turned on before the base setup in super.initData runs.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
    }

    @Override
    public void requestRefresh(boolean refresh) {
        mPresenter.requestNoEvaluaList(Message.a(this, new Object[]{refresh}));
    }

    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new NoEvaluateListAdapter(new ArrayList<Comment>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the order list, a tap anywhere on the row opens the review screen. The
                // order type must be a valid index into ORDER_TYPE.values().
                Comment comment = (Comment) adapter.getData().get(position);
                Integer id = comment.getJsonObject().getObj_id();
                Integer type1 = comment.getOrder_type();
                //缩略图url
                String icon = comment.getJsonObject().getIcon();
                //商户名称
                String obj_name = comment.getJsonObject().getObj_name();

                Integer order_id = comment.getOrder_id();

                String business_area = comment.getJsonObject().getBusiness_area();
                String longitude = comment.getJsonObject().getLongitude() + "";
                String latitude = comment.getJsonObject().getLatitude() + "";

                Integer vendor_id = null;
                Float pay_money = null;
                String vendor_name = comment.getVendor_name();

                AppParamConst.ORDER_TYPE type = AppParamConst.ORDER_TYPE.values()[type1];
                // pay_money comes from getPay_money for COMSUME and from getMoney for SPECIAL and
                // PACK. Every other type leaves it null, and vendor_id stays null for all types.
                switch (type) {
                    case COMSUME:
                        pay_money = Float.parseFloat(comment.getJsonObject().getPay_money() + "");
                        break;
                    case FOOD:
                        break;
                    case SPECIAL:
                    case PACK:
                        pay_money = Float.parseFloat(comment.getJsonObject().getMoney() + "");

                        break;
                    case PASS:
                        break;
                }
                AppActivityUtil.startActivityCommentFood(getActivity(), id, type1, icon, obj_name, order_id, business_area, longitude, latitude, vendor_id, pay_money, vendor_name);

            }
        });
        return new CommentPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }



    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // Base handling runs first. Code 30 then makes the host reload its review count, which
        // requires the host to be a MyEvaluateActivity.
        switch (message.a) {
            case 30://通知刷新
                ((MyEvaluateActivity) getActivity()).requestReviewCount();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // The permissions reference is dropped after the base teardown; obtainPresenter creates a
        // new one.
        this.mRxPermissions = null;
    }
}
