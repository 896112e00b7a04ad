/*
 * Chooses at start between three paths, based on the stored guided flag: a multi-page guide, a
 * timed single-image screen, or an immediate jump to the splash screen. When the flag is set, the
 * views are found and the enter button is wired. Then either the foreground banner gets three
 * images, or the background banner shows one image while a countdown runs. Guide pages exit only
 * through the banner's enter or skip view, which opens the splash screen. The countdown's finish
 * instead cancels the timer, sets the guided flag and forwards to the main screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 引导页,需要复写 GuidActivity，修改其中关键参数，如果没有跳过或者sharedpreference逻辑，请自行处理
 */
public class GuideActivity extends BaseActivity<CommonPresenter> implements d_2 {
    //倒计时时间类
    private TimeCount mc;
    protected boolean mIsNeedGuideMultiImage = true;
    protected boolean mIsNeedGuideSkipText = false;
    protected boolean mIsNeedSkipText = false;

    //banner设置
    private BGABanner mBackgroundBanner;
    private BGABanner mForegroundBanner;
    private int[] mBannerFGImageRes = {R.mipmap.welcome1, R.mipmap.welcome2, R.mipmap.welcome3};
    private int[] mBannerBGImageRes = null;

    //控件设置
    private TextView mSkipTextView;
    private b_2 mRxPermissions;

    //ui设置
    protected int mGuideImageRes = R.mipmap.bg_splash;
    protected int mSplashImageRes = R.mipmap.bg_splash;
    private int mMillis = 3500;
    protected int mSplashMillis = 1000;
    protected int mGuideMillis = 4500;


    protected String mSkipText = "s 跳过";

    @Override
    public void initData(Bundle savedInstanceState) {
        if(PropertyPersistanceUtil.getIsAppGuided()) {
            // Copied before initView, so both the skip text's visibility and the banner's skip id
            // follow mIsNeedGuideSkipText.
            mIsNeedSkipText = mIsNeedGuideSkipText;
            PropertyPersistanceUtil.saveAppToken("");
            initView();
            setListener();
            if (mIsNeedGuideMultiImage) {
                processGuidLogic(mBannerFGImageRes, mBannerBGImageRes);
            } else {
                // The single-image path uses mGuideMillis, so with the defaults the countdown runs
                // 4500 ms instead of 3500.
                mMillis = mGuideMillis;
                processSplashLogic(mGuideImageRes);
            }
        }else {
            initView();
            // initView still runs here, which assigns mBackgroundBanner, then the splash screen
            // opens and this activity finishes without starting a timer.
            AppActivityUtil.startSplash(GuideActivity.this);
            finish();
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mBackgroundBanner = (BGABanner) findViewById(R.id.id_banner_background);
        mForegroundBanner = (BGABanner) findViewById(R.id.id_banner_foreground);

        mSkipTextView = (TextView) findViewById(R.id.id_text_tips);
        if (mIsNeedSkipText) {
            mSkipTextView.setVisibility(View.VISIBLE);
        } else {
            mSkipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置banner点击跳转事件
     */
    private void setListener() {
        // When the skip text is hidden, 0 is passed instead of its id, so only the enter button
        // ends the guide.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.id_button_submit, mIsNeedSkipText ? R.id.id_text_tips : 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                AppActivityUtil.startSplash(GuideActivity.this);
                GuideActivity.this.finish();
            }
        });

    }

    /**
     * 显示自定义的splash逻辑界面，进而判断可否正常进入
     *
     * @param splashRes splash图片资源
     */
    private void processSplashLogic(int splashRes) {
        mBackgroundBanner.setData(new int[]{splashRes});
        startTimeCount();
    }

    private void processGuidLogic(int[] FGImageRes, int[] BGImageRes) {
        // A null or empty array leaves that banner without data. mBannerBGImageRes is null by
        // default, so only the foreground banner is filled.
        if (FGImageRes != null && FGImageRes.length > 0) {
            mForegroundBanner.setData(FGImageRes);
        }
        if (BGImageRes != null && BGImageRes.length > 0) {
            mBackgroundBanner.setData(BGImageRes);
        }
    }


    private void forwardMainActivity() {
        // The null check allows this to run even when no timer was started; canceling stops any
        // further ticks.
        if(mc != null) {
            mc.cancel();
        }
        PropertyPersistanceUtil.setIsAppGuided();
        AppActivityUtil.forwardMain(GuideActivity.this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initView having already assigned mBackgroundBanner during initData.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }


    /**
     * 开始计时
     */
    private void startTimeCount() {
        // Ticks every 1000 ms over mMillis, the first tick arriving at start. With 3500 ms the
        // tick values give 3, 2, 1 before onFinish forwards.
        mc = new TimeCount(mMillis, 1000);
        mc.start();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mIsNeedSkipText) {
                // Integer division truncates, so 2700 ms remaining shows "2s 跳过".
                mSkipTextView.setText(millisUntilFinished / 1000 + mSkipText);
            }
        }

        @Override
        public void onFinish() {
            forwardMainActivity();
        }
    }

    @Override
    public CommonPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new CommonPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.a) {

        }
    }
}
