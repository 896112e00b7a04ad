/*
 * Shows one user's videos in a two-column staggered grid with pull-to-refresh and load-more,
 * fetched through VideoPresenter for the user id held in uid. obtainPresenter builds the adapter
 * over mlist and hands it to the presenter. initData sets up the list and registers the fragment
 * with EventBus. onEventMainThread then changes uid or patches items in mlist. handleMessage
 * records the page number from code 30, and an item click passes that page and uid on to the video
 * detail screen. After the first visibility hint, the list is reloaded each time the fragment
 * becomes visible.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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
import com.ixdevo.app.youde.mvp.ui.activity.VideoDetailTabActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户信息的视频列表
 */
public class UserInfoVideoFragment extends BaseImmersionBarRefreshListFragment<VideoPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;

    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;

    /**
     * Passed to VideoListAdapter in obtainPresenter; the event handlers edit its items in place.
     */
    private List<Video> mlist = new ArrayList<Video>();
    /**
     * Stays null until a code-30 message carries a value; it is forwarded to the detail screen on
     * click.
     */
    private Integer page = null;

    public static UserInfoVideoFragment newInstance() {
        return new UserInfoVideoFragment();
    }

    /**
     * True only until the first setUserVisibleHint call, which never refreshes, whether it reports
     * visible or not.
     */
    private boolean isFrist = true;
    /**
     * Stays 0 until an event of type 1 sets it; it is sent with every fetch and to the detail
     * screen.
     */
    private int uid;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the first hint (true) only clears isFrist, a later false also changes nothing,
        // and the next true calls requestRefresh(true).
        if (isVisibleToUser && !isFrist) {
            requestRefresh(true);
        } else {
            isFrist = false;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_fixed_toolbar_title, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        initToolbar();
        mRefreshLayout.setEnableOverScroll(false);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Spacing is scaled from a 750-unit design width, multiplying before dividing to keep
        // precision: on a 1080-pixel screen, top is 20*1080/750 = 28 and left/right is 14*1080/750
        // = 20.
        int MarginTop = (20 * AbScreenUtils.getScreenWidth(getActivity())) / 750;
        int MarginLeft = (14 * AbScreenUtils.getScreenWidth(getActivity())) / 750;
        mRecyclerView.setPadding(MarginLeft, MarginTop, MarginLeft, 0);
    }

    @Subscriber
    public void onEventMainThread(EventType type) {
        if (type != null) {
            switch (type.getType()) {
                case 1:
                    // parseInt throws NumberFormatException on non-numeric data. The list is
                    // emptied, but no fetch starts here; new data comes from requestRefresh, for
                    // example on the next visibility change.
                    uid = Integer.parseInt(type.getData());
                    mlist.clear();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    for (int i = 0; i < mlist.size(); i++) {
                        // Every item by the matching user is toggled: relation "1" becomes "0",
                        // and any other value, null included, becomes "1".
                        if (type.getData().equals("" + mlist.get(i).getUserId())) {
                            if ("1".equals(mlist.get(i).getRelation())) {
                                mlist.get(i).setRelation("0");
                            } else {
                                mlist.get(i).setRelation("1");
                            }
                        }
                    }
                    break;
                case 3:
                    // Data is "id,state": for "42,0", the item with id 42 gets collection "0" and
                    // its count drops by one; any other state raises the count by one. Data
                    // without a comma throws once an id matches.
                    String[] s = type.getData().split(",");
                    for (int i = 0; i < mlist.size(); i++) {
                        if (s[0].equals("" + mlist.get(i).getId())) {
                            mlist.get(i).setCollection(s[1]);
                            if (s[1].equals("0")) {
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount() - 1);
                            } else {
                                mlist.get(i).setCollectionCount(mlist.get(i).getCollectionCount() + 1);
                            }
                        }
                    }
                    break;
                case 4:
                    // Same "id,state" format as type 3, applied to praise state and praise count.
                    String[] s1 = type.getData().split(",");
                    for (int i = 0; i < mlist.size(); i++) {
                        if (s1[0].equals("" + mlist.get(i).getId())) {
                            mlist.get(i).setPraise(s1[1]);
                            if (s1[1].equals("0")) {
                                mlist.get(i).setPraiseCount(mlist.get(i).getPraiseCount() - 1);
                            } else {
                                mlist.get(i).setPraiseCount(mlist.get(i).getPraiseCount() + 1);
                            }
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Toolbar相关处理
     */
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(getActivity());
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar, true);
        mToolBarView.setTitle("他的视频");
        // Back goes to the first page of the host's pager; the cast throws ClassCastException if
        // the host is not a VideoDetailTabActivity.
        mToolBarView.getmToolbarLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoDetailTabActivity) getActivity()).vp.setCurrentItem(0);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
        // isRefresh travels inside the Message so the reply can tell a refresh from a load-more;
        // location, city id and uid select the videos.
        mPresenter.requestVideoRandList(Message.a(this, new Object[]{isRefresh}), PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat(),
                UIUtil.getInstance().getCityId(), uid, null, true);
    }

    @Override
    public VideoPresenter obtainPresenter() {
        // The adapter and permission helper are created here, before the view setup uses mAdapter,
        // and both go to the presenter, which fills the adapter.
        mRxPermissions = new b_2(getActivity());
        mAdapter = new VideoListAdapter(mlist);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Video> mlists = new ArrayList<>();
                // The freshly created list is discarded; the detail screen gets the adapter's own
                // data, with uid, page, the clicked position and the PERSONALCENTER ordinal.
                mlists = adapter.getData();

                AppActivityUtil.startActivityVideobDetail(getContext(), mlists, uid, page, position, AppParamConst.VIDEO_TYPE.PERSONALCENTER.ordinal());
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
        // Ends both refresh and load-more, since either kind of request may be finishing.
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Default handling runs first; a code-30 message without a value leaves the previous page
        // in place.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                if (message.f != null) {
                    page = (Integer) message.f;
                }
                break;

        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public void onDestroyView() {
        // The list view is passed to c_2.a before the base view teardown runs.
        c_2.a(mRecyclerView);
        super.onDestroyView();
        // The permission helper is dropped with the view; obtainPresenter makes a new one.
        mRxPermissions = null;
    }
}
