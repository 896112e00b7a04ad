/*
 * Plays one video from the URL in the "param1" intent extra in a Jzvd-based player, starting as
 * soon as the view is set up. The back image and the right text both close the screen. Lifecycle
 * callbacks go to Jzvd's static methods so playback pauses, resumes and is released with the
 * activity. A presenter is created, but the view callbacks do nothing.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.view.MyJzvdStd;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * @Description: 视频图片预览
 */
public class PreviewVideoActivity extends BaseImmersionBarActivity<VideoPresenter> implements d_2, View.OnClickListener {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar_leftimage)
    ImageView leftIv;
    @BindView(R.id.right_text)
    TextView rightTv;
    @BindView(R.id.videoplayer)
    MyJzvdStd myJzvdStd;
    private b_2 mRxPermissions;
    private String videoUrl;

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initView();
        initListener();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_preview;
    }

    private void initParams() {
        // getStringExtra returns null when the extra is absent.
        videoUrl = getIntent().getStringExtra("param1");
    }

    private void initView() {
        // The player gets its URL before playback starts, and the thumbnail is cropped to fill its
        // view.
        myJzvdStd.setUp(videoUrl,"", 0);
        myJzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        myJzvdStd.startVideo();
    }
    private void initViedo() {
    }
    private void initListener() {
        leftIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both views lead to the same finish.
        switch (view.getId()) {
            case R.id.id_toolbar_leftimage:
            case R.id.right_text:
                this.finish();
                break;
        }
    }

    /******************************MVP********************************/
    @Override
    public VideoPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new VideoPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first; when it reports the press as handled, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses playback with the activity's own resume and pause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        // After the activity's own teardown, releases every player and clears stored playback
        // progress.
        super.onDestroy();
        Jzvd.releaseAllVideos();
        Jzvd.clearSavedProgress(this,null);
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
