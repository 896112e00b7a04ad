/*
 * Lists the reviews the user has written, with pull-to-refresh and load-more. The list is reloaded
 * from the first page in onStart, each time the fragment starts, through
 * CommentPresenter.requestEvaluaList. The adapter built in obtainPresenter opens a shop, flash
 * sale or goods detail screen when an item's info area is tapped. Message code 30 from the
 * presenter makes the host MyEvaluateActivity request its review count again.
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
import com.ixdevo.app.youde.mvp.ui.adapter.EvaluatedListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 我的点评
 */
public class EvaluatedListFragment extends BaseRefreshListFragment<CommentPresenter> implements d_2 {

    /**
     * Defaults to the ordinal of NOTICE_TYPE.NOTICE; newInstance overwrites it, and it is not
     * saved to the arguments.
     */
    public Integer mType = AppParamConst.NOTICE_TYPE.NOTICE.ordinal();
    private b_2 mRxPermissions;
    public static EvaluatedListFragment newInstance(Integer type) {
        EvaluatedListFragment fragment = new EvaluatedListFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so returning from a detail screen reloads the
        // list.
        requestRefresh(true);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base setup already sees load-more as enabled.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        //发起获取下一页数据请求
        mPresenter.requestEvaluaList(Message.a(this, new Object[]{isRefresh}));
    }

    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new EvaluatedListAdapter(new ArrayList<Comment>());
        // Reacts only to taps on the child view with id layout_info; other child clicks are
        // ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Comment item = (Comment) adapter.getData().get(position);
                if(view.getId() == R.id.layout_info){
                    // object_type selects the target: 3 opens the shop detail, 4 and 5 open a
                    // flash sale or goods detail, and any other value does nothing. Every case
                    // passes the obj_id from the item's JSON object.
                    switch (item.getObject_type()){
                        //门店点评
                        case 3:
                            AppActivityUtil.startActivityShopDetail(getActivity(),item.getJsonObject().getObj_id());
                            break;
                        case 4:
                        case 5: {
                            // Any non-null activity_status, whatever its value, sends the tap to
                            // the flash sale detail; for example, type 4 with a null status opens
                            // the goods detail with a null extra argument.
                            if (item.getActivity_status() != null) {
                                AppActivityUtil.startActivityFlashSaleDetail(getActivity(), item.getJsonObject().getObj_id());
                            } else {
                                //商品详情
                                AppActivityUtil.startActivityGoodDatail(getActivity(), item.getJsonObject().getObj_id(), null);
                            }
                            break;
                        }

                    }
                }
            }
        });
        return new CommentPresenter(a_2.a(getActivity()), mAdapter,mRxPermissions);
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
        ToastUtil.error(getActivity(),message);

    }

    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            // Code 30 makes the host refresh its review count; because of the cast, this fragment
            // must sit in a MyEvaluateActivity, or a ClassCastException follows.
            case 30:
                ((MyEvaluateActivity)getActivity()).requestReviewCount();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // The permissions helper is released after the base teardown.
        mRxPermissions = null;
    }


}
