/*
 * Shows either the users the current user follows or the user's fans, chosen by an
 * INTERACTION_TYPE given to newInstance. The type picks the relation code sent to
 * UserInfoPresenter on refresh, and it is also given to InteractionAdapter and to the
 * personal-center screen. Row buttons let the user follow someone or open their page. A reply
 * whose a field is 30 flips that row's attention flag between 0 and 1, shows a toast and redraws
 * the list.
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
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.presenter.UserInfoPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.InteractionAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 我的关注
 * 我的粉丝
 */
public class MyInteractionFragment extends BaseRefreshListFragment<UserInfoPresenter> implements d_2 {

    private List<Interaction> mlist;
    private b_2 mRxPermissions;
    /**
     * Set directly by newInstance and also saved in the arguments, because a fragment the system
     * rebuilds keeps its arguments but not its field values.
     */
    public AppParamConst.INTERACTION_TYPE mType = null;
    private static final String ARG_TYPE = "interaction_type";

    public static MyInteractionFragment newInstance(AppParamConst.INTERACTION_TYPE type) {
        MyInteractionFragment fragment = new MyInteractionFragment();
        fragment.mType = type;
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the base setup sees the orange load-more layout.
        mLoadMoreLayoutRes = R.layout.view_refresh_loadmore_orange;
        super.initData(savedInstanceState);
        requestRefresh(true);
    }


    public void setData(Object data) {

    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // FOLLOW sends relation code 0 and FANS sends code 1; any other value sends no request.
        switch (mType) {
            case FOLLOW:   //关注
                mPresenter.userRelationList(Message.a(this, new Object[]{isRefresh}), 0);
                break;
            case FANS:    // 粉丝
                mPresenter.userRelationList(Message.a(this, new Object[]{isRefresh}), 1);
                break;
        }
    }



    @Override
    public UserInfoPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        // Restores the type from the arguments when the fragment was recreated, so the adapter
        // below receives it.
        if (mType == null && getArguments() != null) {
            mType = (AppParamConst.INTERACTION_TYPE) getArguments().getSerializable(ARG_TYPE);
        }
        mAdapter = new InteractionAdapter(mlist, mType);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_like:
                        // An item already marked 1 is left alone, so tapping it does not send
                        // another follow request.
                        if(((Interaction)adapter.getItem(position)).getAttention() == 1){
                            return;
                        }
                        // Sends the row's fromUserId and its position; handleMessage later looks
                        // up the row by the index in msg.b.
                        mPresenter.addUserRelation(Message.a(MyInteractionFragment.this, new Object()), ((Interaction) adapter.getItem(position)).getFromUserId(), position);
                        break;
                    case R.id.tv_see:
                        // Passes the type's ordinal, not the enum itself, along with the whole
                        // item.
                        AppActivityUtil.startActivityPersonalCenter(getContext(),mType.ordinal(),((Interaction) adapter.getItem(position)));
                        break;
                }
            }
        });
        return new UserInfoPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }



    public void requestCancel(Integer id, BaseQuickAdapter adapter) {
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

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        if (msg.a == 30) { // 成功过后
            // Example: a row with attention 0 becomes 1 and shows the "关注成功" toast; a row with 1
            // becomes 0 and shows "取消关注成功".
            Interaction obj = (Interaction)mAdapter.getItem(msg.b);
            if(obj.getAttention() == 1){
                ToastUtil.info(getContext(), "取消关注成功");
                obj.setAttention(0);
            }else{
                ToastUtil.info(getContext(), "关注成功");
                obj.setAttention(1);
            }
            // Redraws all rows, since only one item's state changed in place.
            mAdapter.notifyDataSetChanged();
        }
    }
}
