/*
 * Shows a refreshable list of the user's own videos under a toolbar titled "My videos", with a
 * header view, an empty-state view, share and play actions on each row and a manage mode for
 * deleting one video. obtainPresenter builds the adapter and its row click handling and hands the
 * adapter to VideoPresenter. requestRefresh asks the presenter for the list, and results come back
 * through handleMessage. Code 34 installs the toolbar's right button, which toggles the adapter's
 * edit mode and shifts the header view. From there, delVideo's confirmation dialog leads to a
 * presenter delete, after which code 31 reloads the list.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.MyVideoListAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;
import com.ixdevo.app.youde.mvp.ui.view.header.MyVideoHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * 展示刷新列表
 */
public class MyVideoFragment extends BaseImmersionBarRefreshListFragment<VideoPresenter> implements d_2 {

    private List<Video> mlist;

    private List<Media> select;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_view)
    View view;

    private ToolBarTitleView mToolBarView;

    private b_2 mRxPermissions;

    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_fixed_toolbar_title, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared before the base initData call, which runs next.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // Needs mRecyclerView and mAdapter to be non-null, so it must follow the base setup.
        // initToolbar and initView must also run before any code 34 message, whose handler uses
        // mToolBarView and myHeaderView.
        initEmptyViews();
        initToolbar();
        initView();
    }

    @Override
    public void initEmptyViews() {
        super.initEmptyViews();
        // The recycler view's parent is passed only so the inflated view gets fitting layout
        // params; attachToRoot is false, so the adapter alone decides when the view is shown,
        // which is when its data is empty.
        notDataView = getLayoutInflater().inflate
                (R.layout.view_my_video_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(notDataView);
    }

    private MyVideoHeaderView myHeaderView;

    private void initView() {
        mRecyclerView.setBackgroundResource(R.color.white);
        myHeaderView = new MyVideoHeaderView(getActivity());
        // The header is attached to the list through the recycler view and adapter; it is kept in
        // a field because manage mode later changes its left margin.
        myHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(getActivity());
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("我的视频");

    }


    @Override
    public void requestRefresh(boolean isRefresh) {
        // Pull-to-refresh passes true here, and a successful delete calls it with true to reload
        // the list.
        mPresenter.requestList(Message.a(this, isRefresh));
    }


    @Override
    public VideoPresenter obtainPresenter() {
        // Created before the presenter, which receives both this helper and the adapter.
        mRxPermissions = new b_2(getActivity());
        mAdapter = new MyVideoListAdapter(mlist, AppParamConst.VIDEO_TYPE.MYVIDEO);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_share:
                        // Only rows whose item type is 1 react to share or play taps; other rows
                        // ignore them.
                        if (((Video) mAdapter.getData().get(position)).getItemType() == 1) {
                            HttpUrl baseUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
                            // Registers the share domain with the URL manager unless it is already
                            // mapped to the same address, so the share request goes to that host.
                            if (! (baseUrl != null && baseUrl.toString().equals("http://share.app.example:8000"))) {
                                RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.app.example:8000");
                            }
                            // The video id and stored uid identify what is shared; the share
                            // dialog opens later when handleMessage receives code 57.
                            mPresenter.getShareSession(Message.a(MyVideoFragment.this, new Object()), ((Video) mAdapter.getData().get(position)).getId(), PropertyPersistanceUtil.getUid(), 8, true);
                        }
                        break;
                    case R.id.layout_start:
                        if (((Video) mAdapter.getData().get(position)).getItemType() == 1) {
                            AppActivityUtil.startActivityVideoPlay(getActivity(), (Video) mAdapter.getData().get(position));
                        }
                }
            }
        });

        return new VideoPresenter(a_2.a(getActivity()), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
        // Also ends the pull-to-refresh animation, so the spinner stops whichever request
        // finished.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        // Every message gets the default handling first; codes not listed below get nothing more.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                ToastUtil.info(getActivity(), "上传成功");
                break;
            case 31:
                ToastUtil.info(getActivity(), "删除成功");
                requestRefresh(true);
                break;
            case 57: {
                // The payload must be a ShareSession, otherwise the cast throws
                // ClassCastException.
                ShareSession shareSession = (ShareSession) message.f;
                new ShareUtils(getActivity(), shareSession).showShareDialog();
                break;
            }
            case 34: {
                // The manage button appears only when the list has at least one video; an empty or
                // null list clears the right text instead.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
                    mToolBarView.setRightText("管理", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Two-step button: the first tap enters edit mode, and the second tap
                            // either deletes the checked video or, with nothing checked (index
                            // below 0), shows a toast and leaves edit mode.
                            if (((MyVideoListAdapter) mAdapter).isEdit()) {
                                if (((MyVideoListAdapter) mAdapter).getChecked() >= 0) {
                                    delVideo();
                                } else {
                                    ToastUtil.info(getActivity(), "未选中任何视频!");
                                    setLayout();
                                }
                                // Reset in both branches, so the label reads "Manage" again even
                                // while the confirmation dialog is still open.
                                mToolBarView.setRightText("管理");
                            } else {
                                mToolBarView.setRightText("删除");
                                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Indents the header by 66 pixels while editing; delVideo and
                                // setLayout put the margin back to 0.
                                mParams.setMargins(66, 0, 0, 0);

                                myHeaderView.getView().setLayoutParams(mParams);
                                ((MyVideoListAdapter) mAdapter).setEdit(!((MyVideoListAdapter) mAdapter).isEdit());
                            }
                        }
                    });
                } else {
                    mToolBarView.setRightText("");
                }


                break;
            }
        }
    }

    /**
     * 删除视频
     */
    private void delVideo() {
        MessageDialog dialog = new MessageDialog(getActivity());
        TextView titleText = (TextView) dialog.getTitleText();
        TextView positiveButton = (TextView) dialog.getPositiveButton();
        titleText.setText("亲，确定要删除视频？");
        positiveButton.setText("确定");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode and restores the header margin before deleting, mirroring
                // setLayout.
                dialog.dismiss();
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mParams.setMargins(0, 0, 0, 0);

                myHeaderView.getView().setLayoutParams(mParams);
                ((MyVideoListAdapter) mAdapter).setEdit(!((MyVideoListAdapter) mAdapter).isEdit());
                // getChecked must be a valid index into the adapter data here; onClick only
                // reaches delVideo when it is at least 0.
                mPresenter.delVideo(Message.a(MyVideoFragment.this), ((Video) mAdapter.getData().get((((MyVideoListAdapter) mAdapter).getChecked()))).getId());
                ((MyVideoListAdapter) mAdapter).setChecked(-1);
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

    /**
     * Leaves edit mode and restores the toolbar label and header margin; returns true if edit mode
     * was on, false if nothing changed.
     */
    private boolean setLayout() {
        boolean isChange = true;
        if (((MyVideoListAdapter) mAdapter).isEdit() == true) {
            mToolBarView.setRightText("管理");
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.setMargins(0, 0, 0, 0);
            myHeaderView.getView().setLayoutParams(mParams);
            ((MyVideoListAdapter) mAdapter).setEdit(!((MyVideoListAdapter) mAdapter).isEdit());
            isChange = true;
        } else {
            isChange = false;
        }
        return isChange;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
}
