/*
 * Hosts a video detail pager whose first page is a VideoDetailFragment built from the video list
 * and paging values in the intent; the CHOICE and DELICIOUS types add a second
 * UserInfoVideoFragment page. onPageSelected keeps currIndex current, and the pager's touch
 * listener uses it to close the screen on a rightward drag of more than 100 pixels on the first
 * page. onActivityResult passes a picked or recorded video on to the upload screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.dmcbig.mediapicker.entity.Media;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.UserInfoVideoFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.VideoDetailFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class VideoDetailTabActivity extends BaseImmersionBarActivity<VideoPresenter> implements View.OnClickListener, View.OnTouchListener, d_2 {

    private MyPagerAdapter mAdapter;

    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Public so other code can reach the pager; onDestroy sets it to null.
     */
    public ViewPager vp;

    private List<Media> select;
    private List<Video> mVideos;
    private Integer videoType;
    private b_2 mRxPermissions;

    /**
     * 获取布局文件
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_detail_tab;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initParams();
        initView();
    }

    private boolean isUserInfoVideo = false;
    private void initParams() {
        // Assumes the intent carries extras; without them getExtras returns null and this line
        // throws.
        mVideos = (List<Video>) getIntent().getExtras().getSerializable("info_entity");
        // uid stays null unless a non-zero "param1" is passed.
        if (getIntent().getIntExtra("param1",0) != 0) {
            uid = getIntent().getIntExtra("param1",0);
        }
        page = getIntent().getIntExtra("param2",0);
        position = getIntent().getIntExtra("param3",0);
        // Stored as an enum ordinal; MYVIDEO is used when the extra is absent.
        videoType = getIntent().getIntExtra("param4", AppParamConst.VIDEO_TYPE.MYVIDEO.ordinal());
    }

    private Integer uid = null;
    private Integer page = null;
    private Integer position = 0;

    private void initView () {

        mFragments.add(VideoDetailFragment.newInstance(mVideos, uid,page, position,videoType));

        // The ordinal indexes values(), so a number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        AppParamConst.VIDEO_TYPE enumType = AppParamConst.VIDEO_TYPE.values()[videoType];
        switch (enumType) {
            case CHOICE:
            case DELICIOUS:
                mFragments.add(UserInfoVideoFragment.newInstance());
                break;
            default:
                break;
        }

        final View decorView = getWindow().getDecorView();
        vp = ViewFindUtils.find(decorView, R.id.video_detail_vp);
        // A limit equal to the page count (one or two) keeps every page loaded.
        vp.setOffscreenPageLimit(mFragments.size());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);

        // The swipe-to-close logic in onTouch depends on this listener.
        vp.setOnTouchListener(this);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Read by onTouch so the close gesture only works on the first page.
                currIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private int currIndex = 0;


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the fragment's tag as the title, which is null until the fragment has been
            // added with a tag.
            return mFragments.get(position).getTag();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }

    private int StartX;
    private int SlipX;
    // 处理滑动事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so child views and the pager still receive the event. The method then
        // returns true whatever they did, recording the press position on ACTION_DOWN.
        super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.StartX = (int) ev.getX();
            Log.i("info", "StartX = " + StartX); // 赋值为按下的坐标
        }
        return true;
    }
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                this.StartX = (int) e.getX();
                Log.i("info", "StartX11111 = " + StartX); // 赋值为按下的坐标
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                this.SlipX = (int) e.getX();
                Log.i("info", "1= " + SlipX); // 手指左右移动时一直在变
                // Example: a press at x = 40 followed by a move to x = 160 gives 120 > 100, so the
                // activity finishes while page 0 is showing.
                if (currIndex == 0 && this.SlipX - this.StartX > 100) {
                    // 在第一页右滑超过 100 像素时关闭页面
                    finish();
                }
                break;
            default:
                break;

        }
        // Returning false leaves the event to the pager, so normal paging still works.
        return false;
    }

    @Override
    public void onClick(View v) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择视频后进入上传页
         */
        if (requestCode == 200 && resultCode == 19901026) {
            // Only the first selected item is sent to the upload screen; an empty list sends
            // nothing.
            select = data.getParcelableArrayListExtra("select_result");
            Log.e("select", "select.size" + select.size());
            Iterator<Media> iterator = select.iterator();
            if (iterator.hasNext()) {
                Media next = iterator.next();
                AppActivityUtil.startActivityVideoUpload(this,next.a);
            }
        } else if (resultCode == 19901031) {
            AppActivityUtil.startActivityVideoUpload(this,data.getStringExtra("select_result"));
        }
    }

    @Override
    public VideoPresenter obtainPresenter() {
        // Permissions helper handed to the presenter together with the component from a_2.a.
        mRxPermissions = new b_2(this);
        return new VideoPresenter(a_2.a(this),mRxPermissions);
    }

    @Override
    protected void onDestroy() {
        // The fragment list and pager reference are dropped before the base teardown.
        mFragments.clear();
        vp = null;
        super.onDestroy();
    }

}
