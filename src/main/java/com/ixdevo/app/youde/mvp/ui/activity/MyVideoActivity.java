/*
 * Shows the user's own videos in a two-column staggered grid, with actions to upload one, share
 * one, or switch into an edit mode and delete the checked video. Uploads go through
 * PickerActivity: onActivityResult takes the picked path and starts the upload screen. onStart
 * refreshes the list each time the activity comes back to the front. Manage, cancel and back all
 * go through setLayout, which flips the adapter's edit flag and swaps the delete bar with the
 * manage and upload bars. handleMessage reacts to reply codes by showing toasts, removing the
 * deleted row, storing page and opening the share dialog.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoListAdapter;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

public class MyVideoActivity extends BaseImmersionBarRefreshListActivity<VideoPresenter> implements View.OnClickListener,d_2 {



    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.up_video_layout)
    AutoLinearLayout upVideoLayout;

    @BindView(R.id.manage_layout)
    AutoLinearLayout manageLayout;


    @BindView(R.id.del_layout)
    AutoRelativeLayout delLayout;

    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    @BindView(R.id.del_tv)
    TextView delTv;



    private b_2 mRxPermissions;
    private List<Media> select;
    private List<Video> mlist;

    /**
     * Stays null until a code-34 message stores message.f here; it is passed along whenever a
     * video is opened.
     */
    private Integer page = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both flags are set before super.initData so the base list set-up already sees them.
        mLoadMoreLayoutRes = 0;
        isEnableLoadmore = true;
        super.initData(savedInstanceState);

        StaggeredGridLayoutManager mLayoutManager =
                new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE leaves column gaps as they are instead of re-laying out items to close
        // them.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Side padding is 14/750 of the screen width, using integer division: a 1080-px screen
        // gives 15120/750 = 20 px (20.16 truncated).
        int padding = AbScreenUtils.getScreenWidth(this)*14/750;

        mRecyclerView.setPadding(padding,0,padding,0);

        // initEmptyViews uses the recycler view's parent and mAdapter, so it runs after the base
        // set-up.
        initView();
        setListener();
        initEmptyViews();

    }


    private void initView(){
        mRecyclerView.setBackgroundResource(R.color.white);

    }

    private void setListener(){
        upVideoLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        delLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        delTv.setOnClickListener(this);
    }

    @Override
    public void initEmptyViews() {
        super.initEmptyViews();
        // Inflated against the recycler view's parent without attaching it, so the view takes that
        // parent's layout params but is shown only by the adapter as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_my_video_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(notDataView);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart rather than initData reloads the list every time the activity
        // becomes visible again, such as after the upload screen closes.
        requestRefresh(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.up_video_layout:

                // The picker is opened with request code 200, which onActivityResult checks. The
                // count is capped at 1, and the size value works out to 100*1024*1024 =
                // 104,857,600.
                Intent intent = new Intent(this, PickerActivity.class);
                intent.putExtra("select_mode", 102);
                intent.putExtra("max_select_size", 100*1024*1024L);
                intent.putExtra("max_select_count", 1);

                startActivityForResult(intent, 200);

                break;
            case R.id.manage_layout:
                setLayout();
                break;
            case R.id.cancel_tv:
                setLayout();
                break;
            case R.id.del_tv:
                delVideo();
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first branch accepts a result only for request 200 with that result code. The second
        // branch checks only the result code and reads a single path string instead of a media
        // list.
        if (requestCode == 200 && resultCode == 19901026) {
            select = data.getParcelableArrayListExtra("select_result");
            Log.e("select","select.size"+select.size());
            // Only the first picked video is uploaded
            for (Media media : select) {
                AppActivityUtil.startActivityVideoUpload(this,media.a);
                break;
            }
        } else if (resultCode == 19901031) {
            AppActivityUtil.startActivityVideoUpload(this,data.getStringExtra("select_result"));
        }
    }

    /**
     * The isRefresh flag goes in an Object array to Message.a; the literal 34 is the same value
     * handleMessage uses for the branch that stores page.
     */
    @Override
    public void requestRefresh(boolean isRefresh) {
        //请求数据
        mPresenter.requestList(Message.a(this, new Object[]{isRefresh}),null,34,true);
    }

    @Override
    public VideoPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new VideoListAdapter(mlist,true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the whole loaded list, the user id of its first entry,
                // the stored page, the tapped position and the MYVIDEO ordinal.
                List<Video> userList = adapter.getData();
                AppActivityUtil.startActivityVideobDetail(MyVideoActivity.this,userList,userList.get(0).getUserId(),
                        page,position,AppParamConst.VIDEO_TYPE.MYVIDEO.ordinal());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_share:
                        // Sharing only happens for rows whose item type is 1; other rows ignore
                        // the share tap.
                        if(((Video)mAdapter.getData().get(position)).getItemType()==1){
                            HttpUrl httpUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
                            // The APP_SHARE_DOMAIN entry is put only when it is absent or points
                            // elsewhere, so it is set before getShareSession runs.
                            if (httpUrl == null  ||  !httpUrl.toString().equals("http://share.app.example:8000")){
                                RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN","http://share.app.example:8000");
                            }
                            mPresenter.getShareSession(Message.a(MyVideoActivity.this,new Object()),
                                    ((Video)mAdapter.getData().get(position)).getId(), PropertyPersistanceUtil.getUid(),8,true);
                        }
                        break;
                }
            }
        });
        return new VideoPresenter(a_2.a(MyVideoActivity.this),mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(MyVideoActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(MyVideoActivity.this);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(MyVideoActivity.this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                ToastUtil.info(this,"上传成功");
                break;
            case 31:
                 ToastUtil.info(this,"删除成功");
                // A negative checked index means no row is selected, so nothing is removed.
                // Otherwise that row leaves the data, the adapter is told its position went away,
                // and setLayout toggles edit mode.
                int checked = ((VideoListAdapter)mAdapter).getChecked();
                if(checked<0)return;
                 // remove takes the object fetched at index checked, so the list drops the first
                 // element equal to it.
                 mAdapter.getData().remove(((VideoListAdapter)mAdapter).getData().get(checked));
                 mAdapter.notifyItemRemoved(checked);
                 setLayout();
                break;
            case 34:
                page = (Integer) message.f;
                break;
            case 57:
                // message.f is cast to ShareSession, so a code-57 message must carry one.
                ShareSession shareC = (ShareSession) message.f;
                ShareUtils shareUtils = new ShareUtils(this,shareC);
                shareUtils.showShareDialog();
                break;
        }
    }


    /**
     * Asks for confirmation before deleting; the checked index is read when the user confirms, not
     * when the dialog opens.
     */
    private void delVideo() {
        final MessageDialog dialog = new MessageDialog(this);
        final TextView title =  (TextView) dialog.getTitleText();
        final TextView messageButton = (TextView) dialog.getPositiveButton();
        title.setText("亲，确定要删除视频？");
        messageButton.setText("确定");

        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no checked row, the dialog just closes and no delete request is sent.
                if(((VideoListAdapter)mAdapter).getChecked()<0){
                    dialog.dismiss();
                    return;
                }
                mPresenter.delVideo(Message.a(MyVideoActivity.this, new Object[0]), ((Video)mAdapter.getData()
                        .get(((VideoListAdapter)mAdapter).getChecked())).getId());
                dialog.dismiss();
            }
        });
        dialog.setNegative("取消");
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // When edit mode is on, back only leaves it and the activity stays open.
        if(setLayout()){
            return;
        }
        super.onBackPressed();
    }

    /**
     * Toggles the adapter's edit flag and the three bars; it returns true only when it switched
     * edit mode off, which onBackPressed uses to swallow the back press.
     */
    private boolean setLayout(){
        if(((VideoListAdapter)mAdapter).isEdit()){
            ((VideoListAdapter)mAdapter).setEdit(false);
            delLayout.setVisibility(View.GONE);
            manageLayout.setVisibility(View.VISIBLE);
            upVideoLayout.setVisibility(View.VISIBLE);
            return true;

        }else{
            ((VideoListAdapter)mAdapter).setEdit(true);
            delLayout.setVisibility(View.VISIBLE);
            manageLayout.setVisibility(View.GONE);
            upVideoLayout.setVisibility(View.GONE);
        }
        return false;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

}
