/*
 * Shows a two-column staggered grid of videos of one type, CHOICE or DELICIOUS, and keeps each
 * item's like, favourite and follow state up to date. initData sets the load-more fields, calls
 * the base setup, registers on EventBus, sets up the grid and then calls requestRefresh(true).
 * requestRefresh sends the request through VideoPresenter, and results come back to handleMessage
 * as numbered messages. Changes posted from other screens arrive as EventType events in
 * onEventMainThread, which edits mlist, the list the adapter was built from in obtainPresenter,
 * and then redraws the grid.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.EventType;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoFragment extends BaseRefreshListFragment<VideoPresenter> implements d_2 {


    /**
     * newInstance sets this and also puts it in the arguments, from which a fragment the system
     * rebuilds (after process death) takes it back in initData. When it is null, requestRefresh
     * falls back to CHOICE.
     */
    private AppParamConst.VIDEO_TYPE mType;
    /**
     * Created in obtainPresenter and passed to the VideoPresenter constructor.
     */
    private b_2 mRxPermissions;
    /**
     * Handed to VideoListAdapter in obtainPresenter; onEventMainThread edits items here and then
     * calls notifyDataSetChanged on the adapter.
     */
    private List<Video> mlist=new ArrayList<>();
    /**
     * Holds the argument of the most recent requestRefresh call.
     */
    private Boolean pullToRefresh=true;

    /**
     * Keeps the type in the field for a fragment built here and in the arguments for one the
     * system rebuilds.
     */
    public static VideoFragment newInstance(AppParamConst.VIDEO_TYPE type) {
        VideoFragment fragment = new VideoFragment();
        fragment.mType = type;
        fragment.getArguments().putSerializable("type", type);
        return fragment;
    }

    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment the system rebuilt has no fields set; the type is in the arguments.
        if (mType == null) {
            mType = (AppParamConst.VIDEO_TYPE) getArguments().getSerializable("type");
        }
        // Both fields belong to the base class and are assigned before its initData runs.
        isEnableLoadmore=true;
        mLoadMoreLayoutRes=0;
        super.initData(savedInstanceState);
        //禁用越界回弹
        mRefreshLayout.setEnableOverScroll(false);
        // Registration lets onEventMainThread receive EventType posts from elsewhere in the app.
        EventBus.getDefault().register(this);
        // With GAP_HANDLING_NONE the manager does not move items between the two columns by
        // itself, so the scroll listener calls invalidateSpanAssignments on each scroll state
        // change to have the columns assigned again.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //解决item跳动
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager.invalidateSpanAssignments();

            }
        });
        // Padding scales from a 750-unit design width; the multiply comes first so integer
        // division keeps precision. With a 1080 px wide screen, top is 1080*20/750 = 28 and left
        // and right are 1080*14/750 = 20.
        int left_right = AbScreenUtils.getScreenWidth(getActivity()) * 20 / 750;
        int left_right2 = AbScreenUtils.getScreenWidth(getActivity()) * 14 / 750;
        mRecyclerView.setPadding(left_right2, left_right, left_right2, 0);
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        pullToRefresh = isRefresh;
        // Guards against a fragment created with no type, so the switch below never sees null.
        if (mType == null) {
            mType = AppParamConst.VIDEO_TYPE.CHOICE;
        }
        switch (mType) {
            case CHOICE:
                // Each call passes this fragment and isRefresh inside the Message, plus the stored
                // longitude, latitude and city id. The two types differ only in the three
                // arguments before the location: CHOICE sends (null, null, 1) and DELICIOUS sends
                // (0, null, null).
                mPresenter.requestVideoList(Message.a(this, new Object[]{isRefresh}), null, null, 1, PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat(), UIUtil.getInstance().getCityId());
                break;
            case DELICIOUS:
                mPresenter.requestVideoList(Message.a(this, new Object[]{isRefresh}), 0, null, null, PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat(), UIUtil.getInstance().getCityId());

                break;
        }
    }

    @Override
    public VideoPresenter obtainPresenter() {
        // The adapter is created here, before the presenter, because the presenter's constructor
        // receives this same adapter.
        mRxPermissions = new b_2(getActivity());
        mAdapter = new VideoListAdapter(mlist);
        ((VideoListAdapter)mAdapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets a one-element list holding only the tapped video, plus
                // the ordinal of this fragment's type.
                Video videobean = (Video) mAdapter.getData().get(position);
                List<Video> list=new ArrayList<>();
                list.add(videobean);
                AppActivityUtil.startActivityVideobDetail(getContext(),list,null,0,0,mType.ordinal());
            }
        });
        return new VideoPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    /**
     * Turns pull-to-refresh on or off for the refresh layout.
     */
    public void setRefresh(boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(isRefresh);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());

        // Both the refresh and the load-more indicator are finished, because either one may have
        // started the request that just ended.
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // message.a selects the case, and for 33 and 34 message.b is the adapter position of the
        // item involved.
        switch (message.a) {
            case 30:
                // Only the CHOICE page posts its whole current data list on EventBus.
                if(mType== AppParamConst.VIDEO_TYPE.CHOICE)
                    EventBus.getDefault().post(mAdapter.getData());
                break;
            case 33:
                Video item=(Video) mAdapter.getData().get(message.b);
                // Praise flips between "1" and "0". An item with praise "1" and a count of 5
                // becomes "0" and 4; any other value, null included, becomes "1" with the count
                // plus one.
                if ("1".equals(item.getPraise())) {
                    item.setPraise("0");
                    item.setPraiseCount(item.getPraiseCount() - 1);
                } else {
                    item.setPraise("1");
                    item.setPraiseCount(item.getPraiseCount() + 1);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 34:
                Video itemc=(Video) mAdapter.getData().get(message.b);
                // Unlike event type 3 below, this flips only the favourite flag and shows a toast;
                // the favourite count is left as it is.
                if ("1".equals(itemc.getCollection())) {
                    ToastUtil.info(getContext(),"取消收藏成功");
                    itemc.setCollection("0");
                } else {
                    ToastUtil.info(getContext(),"收藏成功");
                    itemc.setCollection("1");
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs for every EventType posted on EventBus after registration in initData; ids are compared
     * as decimal text built with string concatenation.
     */
    @Subscriber
    public void onEventMainThread(EventType eventType) {
        if (eventType != null) {
            switch (eventType.getType()) {
                // Type 2 carries a user id. Every item by that user has its relation flipped
                // between "1" and "0", so several videos by one author all change together.
                case 2:
                    int k = 0;
                    while (k < mlist.size()) {
                        if (eventType.getData().equals(""+mlist.get(k).getUserId())) {
                            if ("1".equals(mlist.get(k).getRelation())) {
                                mlist.get(k).setRelation("0");
                            } else {
                                mlist.get(k).setRelation("1");
                            }
                        }
                        k = k + 1;
                    }
                    break;
                case 4:
                    // The data is "videoId,state". For "57,1" the item with id 57 gets praise "1"
                    // and its count goes up by one; a state of "0" lowers the count, and any other
                    // state raises it.
                    String[] likeinfo=eventType.getData().split(",");
                    for (int i = 0; i < mlist.size(); i++) {
                        if(likeinfo[0].equals(""+mlist.get(i).getId())){
                            mlist.get(i).setPraise(likeinfo[1]);
                            if (likeinfo[1].equals("0")) {
                                mlist.get(i).setPraiseCount(mlist.get(i).getPraiseCount() - 1);
                            } else
                                mlist.get(i).setPraiseCount(mlist.get(i).getPraiseCount() + 1);
                        }
                    }
                    break;
                case 3:
                    // Same "videoId,state" format as type 4, applied to the favourite flag and
                    // favourite count.
                    String[] collectinfo=eventType.getData().split(",");
                    for (int i = 0; i < mlist.size(); i++) {
                        if(collectinfo[0].equals(""+mlist.get(i).getId())){
                            mlist.get(i).setCollection(collectinfo[1]);
                            if (collectinfo[1].equals("0")) {
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount()-1);
                            } else
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount()+1);
                        }
                    }
                    break;
            }
            // Redraws the grid for any non-null event, including types that matched no case.
            mAdapter.notifyDataSetChanged();
        }
    }

}
