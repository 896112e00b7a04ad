/*
 * Sets up a three-page product screen: a ViewPager whose pages are selected either by swiping or
 * by tapping one of three tab labels. The intent extras are read first and used to build the first
 * page's fragment and to choose the starting page. Every page change goes through onPageSelected,
 * which updates currViewPager and re-colors the labels, so exactly one label is highlighted. The
 * presenter is created with a permissions helper. Its loading and error callbacks show a waiting
 * dialog or an error toast.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.SelectProductPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.SelectProductFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.SuperGroupBuyTabFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Page indexes 0, 1 and 2 are tied to special_tv, combo_tv and banic_tv in initView,
 * onPageSelected and onClick, so changing the order of mFragments means updating all three
 * switches.
 */
public class SelectProductTabActivity extends BaseImmersionBarActivity<SelectProductPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.special_tv)
    TextView special_tv;
    @BindView(R.id.combo_tv)
    TextView combo_tv;
    @BindView(R.id.banic_tv)
    TextView banic_tv;
    @BindView(R.id.search_layout)
    AutoLinearLayout searchLayout;
    @BindView(R.id.id_common_view)
    View view;

    /**
     * Filled once in initView. The adapter reads its page count and fragments from this list, so
     * it must be filled before the adapter is attached.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    ViewPager vp;
    private MyPagerAdapter mAdapter;
    private b_2 mRxPermissions;
    /**
     * These initial values are replaced in initParams. When the "sort" extra is missing,
     * orderByType becomes 0 rather than staying at 1, while a missing "categoryType" still gives
     * 1.
     */
    Integer goodsType = 0;
    Integer categoryType = 1;
    Integer orderByType = 1;
    /**
     * Index of the page shown. It is set from goodsType at startup and then kept in step by
     * onPageSelected.
     */
    private int currViewPager = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initParams must run before initView, because the first fragment is built from the
        // extras. initListener must come after initView, because onClick uses vp, which initView
        // assigns.
        initParams();
        initView();
        initListener();
        initImmersionBar();
    }

    protected void initParams() {
        orderByType = getIntent().getIntExtra("sort", 0);
        goodsType = getIntent().getIntExtra("goodsType", 0);
        categoryType = getIntent().getIntExtra("categoryType", 1);
    }

    protected void initView() {

        // The first page takes the caller's sort and category values, while the second always gets
        // 1, 4, 1. The third page takes no arguments.
        mFragments.add(SelectProductFragment.newInstance(orderByType, 3, categoryType));
        mFragments.add(SelectProductFragment.newInstance(1, 4, 1));
        mFragments.add(SuperGroupBuyTabFragment.newInstance());
        // Maps goodsType to a starting page and its label. For example, goodsType 2 gives
        // currViewPager 2 and colors banic_tv. Any other value keeps page 0 and leaves every label
        // with its layout color.
        switch (goodsType) {
            case 0:
                currViewPager = 0;
                initGoodsTypeText(special_tv);
                break;
            case 1:
                currViewPager = 1;
                initGoodsTypeText(combo_tv);
                break;
            case 2:
                currViewPager = 2;
                initGoodsTypeText(banic_tv);
                break;
            default:
                break;
        }
        // vp is not bound through @BindView. It is looked up from the window's decor view.
        vp = ViewFindUtils.find(getWindow().getDecorView(), R.id.vp);
        // The limit equals the page count (3), so every page stays created while the user moves
        // between tabs.
        vp.setOffscreenPageLimit(mFragments.size());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The listener is added after this call, so it does not fire for the initial page. The
        // switch above does the first highlight instead.
        vp.setCurrentItem(currViewPager);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place that re-colors labels after startup. A tab tap in onClick
                // only changes the page and relies on this callback.
                currViewPager = position;
                switch (position) {
                    case 0:
                        initGoodsTypeText(special_tv);
                        break;
                    case 1:
                        initGoodsTypeText(combo_tv);
                        break;
                    case 2:
                        initGoodsTypeText(banic_tv);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initListener() {
        special_tv.setOnClickListener(this);
        combo_tv.setOnClickListener(this);
        banic_tv.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public SelectProductPresenter obtainPresenter() {
        // The permissions helper is kept in a field and also handed to the presenter.
        mRxPermissions = new b_2(this);
        return new SelectProductPresenter(a_2.a(this),
                mRxPermissions);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_product_tab;
    }

    @Override
    public void onClick(View v) {
        // Each tab label only moves the pager to its index. The search row opens SearchActivity.
        switch (v.getId()) {
            case R.id.special_tv:
                vp.setCurrentItem(0);
                break;
            case R.id.combo_tv:
                vp.setCurrentItem(1);
                break;
            case R.id.banic_tv:
                vp.setCurrentItem(2);
                break;
            case R.id.search_layout:
                AppActivityUtil.startActivity(this, SearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three labels to text_black, then colors only the passed one, so a single label is
     * highlighted after each call.
     */
    private void initGoodsTypeText(TextView view) {
        special_tv.setTextColor(getResources().getColor(R.color.text_black));
        combo_tv.setTextColor(getResources().getColor(R.color.text_black));
        banic_tv.setTextColor(getResources().getColor(R.color.text_black));
        view.setTextColor(getResources().getColor(R.color.group_tab_color));
    }


    /**
     * Serves pages straight from mFragments. The fragment instances are created up front, not on
     * demand in getItem.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * The title is the fragment's tag, which is whatever the FragmentManager has assigned to
         * it, if anything.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            //这个方法用来显示tab上的名字
            return mFragments.get(position).getTag();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            super.setPrimaryItem(container, position, object);
        }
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
        // Besides showing the error toast, this also closes any waiting dialog, so a failure does
        // not leave the dialog open.
        ToastUtil.error(this, message);
        LoadingView.hideWaiting(this);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first. The switch has no cases of its own, so no message gets
        // screen-specific handling here.
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, then the inherited bar instance is configured with the bound
        // id_common_view view.
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

}
