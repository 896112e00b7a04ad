/*
 * Lists collected videos in a three-column grid with pull-to-refresh, loading the first page as
 * soon as initData runs. obtainPresenter wires a VideoCollectionAdapter over mlist into
 * VideoPresenter. handleMessage reacts to presenter result codes by storing the page, removing an
 * un-collected entry, opening a share dialog or showing an upload toast. Type-3 events update the
 * collection state of items in mlist, and onResume then drops every item whose state is null or
 * "0", so a video un-collected elsewhere disappears on return.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.EventType;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoCollectionAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.VideoCollctionRecyclerItemDecoration;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.Subscriber;

public class VideoCollectionFragment extends BaseRefreshListFragment<VideoPresenter> implements d_2 {
    private b_2 mRxPermissions;

    private AppParamConst.VIDEO_TYPE mType;
    private List<Video> mlist = new ArrayList<Video>();
    private List<Integer> collectionList = new ArrayList<Integer>();
    private Integer page = null;

    public static VideoCollectionFragment newInstance(AppParamConst.VIDEO_TYPE mType) {
        VideoCollectionFragment personalCenterFragment = new VideoCollectionFragment();
        personalCenterFragment.mType = mType;
        return personalCenterFragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(new VideoCollctionRecyclerItemDecoration(6,3));

        // Unlike the user video list, this one fetches immediately instead of waiting for a
        // visibility hint.
        requestRefresh(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // isRefresh travels inside the Message; the page reached is recorded when the code-32
        // reply arrives.
        mPresenter.collectionList(Message.a(this, new Object[]{isRefresh}), null, 32, true);
    }

    @Override
    public VideoPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        mAdapter = new VideoCollectionAdapter(mlist);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the adapter's data with no user id, the current page and
                // the COLLECTION ordinal.
                AppActivityUtil.startActivityVideobDetail(getContext(), mAdapter.getData(),  null, page, position, AppParamConst.VIDEO_TYPE.COLLECTION.ordinal());
            }
        });
        return new VideoPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }


    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Only the refresh indicator is finished here.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 32://获取收藏列表
                // Assigned without a null check, so a reply without a value resets page to null.
                page = (Integer) message.f;
                break;
            case 34://删除视频收藏
                ToastUtil.info(getContext(), "取消收藏成功");
                // The entry given by message.b is removed, then the whole list is redrawn.
                mAdapter.getData().remove(message.b);
                mAdapter.notifyDataSetChanged();
                break;
            case 57:
                // The reply carries a ShareSession, which opens the share dialog.
                ShareSession session = (ShareSession) message.f;
                ShareUtils shareUtils = new ShareUtils(getContext(), session);
                shareUtils.showShareDialog();
                break;
            case 30:
                ToastUtil.info(getActivity(),"上传成功");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            // Walks backwards so removals do not shift indices still to visit: with three items
            // where 0 and 1 are un-collected, i=2 is kept, then 1 and 0 are removed.
            for(int i = mAdapter.getData().size()-1;i>= 0;i--) {
                if(((Video) mAdapter.getData().get(i)).getCollection() == null || ((Video) mAdapter.getData().get(i)).getCollection().equals("0")){
                    mAdapter.remove(i);
                }
            }
        }

    }

    @Subscriber
    public void onEventMainThread(EventType type){
        if (type != null) {
            switch (type.getType()) {
                case 3:
                    // Same "id,state" format as the user video list, for example "42,1" marks item
                    // 42 collected and raises its count by one.
                    String[] s = type.getData().split(",");
                    for(int i =0; i < mlist.size(); i++){
                        if(s[0].equals("" + mlist.get(i).getId())){
                            mlist.get(i).setCollection(s[1]);
                            if(s[1].equals("0")) {
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount() - 1 );
                            }else{
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount() + 1 );
                            }
                        }
                    }
                    break;

            }
        }
    }

}
