/*
 * Hosts two VideoFragment pages, CHOICE and DELICIOUS, in a ViewPager, with two title TextViews
 * that act as tabs and a button that starts a video upload. The highlighted title follows the
 * current page whether the user taps a title, which calls setCurrentItem, or swipes, which fires
 * onPageSelected. The upload button checks the stored login flag and then opens a media picker for
 * a single video, or opens the login screen instead. The CommentPresenter is created here, but
 * requestRefresh and the message handler do nothing with it.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.dmcbig.mediapicker.PickerActivity;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.MyPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class VideoTabFragment extends BaseImmersionBarRefreshFragment<CommentPresenter> implements View.OnClickListener, d_2 {
    private b_2 mRxPermissions;
    private final String[] mTitles = {
            "精选", "美食",

    };
    /**
     * Page order is fixed: index 0 is CHOICE and index 1 is DELICIOUS. onPageSelected and onClick
     * both depend on this order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    /**
     * Found by searching the whole activity window for R.id.food_vp, not through view binding.
     */
    private ViewPager vp;
    @BindView(R.id.choice_title_tv)
    TextView choiceTitleTv;
    @BindView(R.id.delicious_title_tv)
    TextView deliciousTitleTv;
    @BindView(R.id.up_video_layout)
    AutoLinearLayout upVideoLayout;
    @BindView(R.id.id_common_view)
    View view;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_tablayout_video, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initView();
        initListener();
    }

    protected void initView() {
        // Highlights the first title to match setCurrentItem(0) below, because onPageSelected does
        // not fire for the page that is first shown.
        initTypeText(choiceTitleTv);
        mFragments.add(VideoFragment.newInstance(AppParamConst.VIDEO_TYPE.CHOICE));
        mFragments.add(VideoFragment.newInstance(AppParamConst.VIDEO_TYPE.DELICIOUS));
        vp = ViewFindUtils.find(getActivity().getWindow()
                .getDecorView(), R.id.food_vp);
        // With the limit equal to the page count, both pages stay alive while the user switches
        // between them.
        vp.setOffscreenPageLimit(mFragments.size());
        // The child fragment manager makes the pages nested fragments of this one.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments);
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        initTypeText(choiceTitleTv);
                        break;
                    case 1:
                        initTypeText(deliciousTitleTv);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initListener() {
        choiceTitleTv.setOnClickListener(this);
        deliciousTitleTv.setOnClickListener(this);
        upVideoLayout.setOnClickListener(this);
    }


    /**
     * Resets both titles to black and then colours the given one, so exactly one title is
     * highlighted after each call.
     */
    private void initTypeText(TextView textview) {
        choiceTitleTv.setTextColor(getResources().getColor(R.color.text_black));
        deliciousTitleTv.setTextColor(getResources().getColor(R.color.text_black));
        textview.setTextColor(getResources().getColor(R.color.group_tab_color));
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true).a();
    }

    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        // The permission object created just above is passed to the new presenter.
        return new CommentPresenter(a_2.a(getActivity()), mRxPermissions);
    }

    public void setData(Object data) {

    }

    @Override
    public void requestRefresh(boolean isRefresh) {

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice_title_tv:
                vp.setCurrentItem(0);
                break;
            case R.id.delicious_title_tv:
                vp.setCurrentItem(1);
                break;
            case R.id.up_video_layout:
                // Users who are not logged in are sent to the login screen instead of the picker.
                if (PropertyPersistanceUtil.getIsLogined()) {
                    // pick a single video of at most 100 MB
                    Intent intent = new Intent(getActivity(), PickerActivity.class);
                    intent.putExtra("select_mode", 102);
                    // The limit is passed as a long: 1024 * 1024 * 100 = 104857600 bytes.
                    intent.putExtra("max_select_size", 1024 * 1024 * 100L);
                    intent.putExtra("max_select_count", 1);
                    // The call is made on the activity, so the result with request code 1902 goes
                    // to the activity's onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(intent, 1902);
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(),false);
                }
                break;
        }
    }
}
