/*
 * Shows a two-column staggered grid of videos that belong to one user, picked from the Interaction
 * and type passed in the intent. Each time the activity starts, it asks the VideoPresenter for
 * that user's videos and sends the stored location and current city along. The presenter answers
 * through handleMessage, which records a page value, flips a video's collection flag or opens a
 * share dialog. Tapping a video passes the adapter's whole list, the user id, the recorded page
 * and the tapped position to the video detail screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * @Description: 个人中心Activity
 */
public class PersonalCenterActivity extends BaseImmersionBarRefreshListActivity<VideoPresenter> implements d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;
    private List<Video> mlist;
    /**
     * Stays null until a case 30 message carries a non-null value, and is passed on unchanged to
     * the detail screen.
     */
    private Integer page = null;
    private int bannerHeight;

    /**
     * Id of the user whose videos are listed; keeps its default of 0 unless the intent type is
     * follow or fans.
     */
    private int objectId;
    private Interaction interaction;
    /**
     * Ordinal of INTERACTION_TYPE read from the intent, 0 when the extra is absent.
     */
    private int type;

    @Override
    public void requestRefresh(boolean isRefresh) {

        // Sends this user's id with the stored longitude, latitude and city id; isRefresh goes in
        // the object array passed along with this activity.
        mPresenter.requestVideoRandList(Message.a(PersonalCenterActivity.this, new Object[]{isRefresh}), PropertyPersistanceUtil.getLocLon(), PropertyPersistanceUtil.getLocLat(),
                UIUtil.getInstance().getCityId(), objectId, null, true);
    }

    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        initView();
        initParams();
    }

    protected void initParams() {
        type = IntentUtil.getIntentInteger(getIntent(), "info_type", 0);
        interaction = (Interaction) IntentUtil.getIntentSerializable(getIntent(), "info_entity");
        // For a follow entry the listed user is the one followed (toUserId); for a fans entry it
        // is the follower (fromUserId); any other type leaves objectId as it was.
        if (type == AppParamConst.INTERACTION_TYPE.FOLLOW.ordinal()) {
            objectId = interaction.getToUserId();
        } else if (type == AppParamConst.INTERACTION_TYPE.FANS.ordinal()) {
            objectId = interaction.getFromUserId();
        }
    }

    private void initView() {
        // GAP_HANDLING_NONE keeps the manager from moving items between the two columns to close
        // gaps left by items of uneven height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        // Scales a 750-unit design width to the screen: at 1080 px wide, top = 1080*20/750 = 28
        // and each side = 1080*14/750 = 20, since integer division drops the remainder.
        int Padding_top = (AbScreenUtils.getScreenWidth(this) * 20) / 750;
        int Padding_left = (AbScreenUtils.getScreenWidth(this) * 14) / 750;
        mRecyclerView.setPadding(Padding_left, Padding_top, Padding_left, 0);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("视频");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the list every time the activity comes to the foreground, not only the first
        // time.
        requestRefresh(true);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public VideoPresenter obtainPresenter() {
        // The adapter is built here, before the presenter, because the presenter is constructed
        // with it.
        mRxPermissions = new b_2(this);
        mAdapter = new VideoListAdapter(mlist);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<Video> itemAll = new ArrayList<Video>();
                itemAll = baseQuickAdapter.getData();
                // page may still be null here if no case 30 message has arrived yet.
                AppActivityUtil.startActivityVideobDetail(PersonalCenterActivity.this, itemAll, objectId, page, i, AppParamConst.VIDEO_TYPE.PERSONALCENTER.ordinal());
            }
        });
        return new VideoPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also stops the pull-to-refresh header, so a pull ends when loading ends.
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
            case 30:
                // A null value keeps the previous page.
                if (message.f != null) page = (Integer) message.f;
                break;
            case 34: // 点击视频收藏的回调
                // message.b is used as a position in the adapter's current data.
                Video video = (Video) mAdapter.getData().get(message.b);
                // "1" becomes "0"; any other value, null included, becomes "1", each with its own
                // toast.
                if ("1".equals(video.getCollection())) {
                    ToastUtil.info(getApplicationContext(), "取消收藏成功");
                    video.setCollection("0");
                } else {
                    ToastUtil.info(getApplicationContext(), "收藏成功");
                    video.setCollection("1");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 57: // 视频分享的回调
                // message.f is cast to ShareSession, and a new share dialog is built and shown
                // from it for each message.
                ShareSession ss = (ShareSession) message.f;
                ShareUtils shareUtils = new ShareUtils(this, ss);
                shareUtils.showShareDialog();
                break;
                default:
                    break;
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(this).a(view, false).a(true, 0f).a(false).a();

    }
}
