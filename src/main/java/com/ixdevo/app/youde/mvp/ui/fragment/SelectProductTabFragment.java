/*
 * Hosts three product pages in a ViewPager beneath a row of three tab labels and a search box. The
 * pages are two SelectProductFragment lists, with goods types 3 and 4, and a
 * SuperGroupBuyTabFragment; they are kept in mFragments and served in that order by
 * MyPagerAdapter. Tapping a label moves the pager, and the page-change listener highlights the
 * label of the selected page. The label state therefore follows the pager whether a tap or a swipe
 * changed the page.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.presenter.SelectProductPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.SearchActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SelectProductTabFragment extends BaseImmersionBarRefreshFragment<SelectProductPresenter> implements View.OnClickListener,d_2 {

    @BindView(R.id.id_common_view) View view;
    @BindView(R.id.special_tv) TextView special_tv;
    @BindView(R.id.combo_tv) TextView combo_tv;
    @BindView(R.id.banic_tv) TextView banic_tv;
    @BindView(R.id.search_layout) AutoLinearLayout searchLayout;
    @BindView(R.id.id_toolbar_leftimage) ImageView backIv;
    private b_2 mRxPermissions;

    /**
     * Positions in this list are the pager indexes 0, 1 and 2, which match the order of the tab
     * labels.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    ViewPager vp;
    private MyPagerAdapter mAdapter;

    /**
     * goodsType picks the starting page in initView; orderByType and categoryType go only to the
     * first page.
     */
    Integer goodsType = 0;
    Integer categoryType = 1;
    Integer orderByType = 1;

    /**
     * Index of the page on screen, set at start-up and on every page change.
     */
    private int currViewPager = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_select_product_tab, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs after initParams and before initListener, whose click handlers drive the
        // pager that initView creates.
        initParams();
        initView();
        initListener();
        initImmersionBar();
    }

    protected void initParams() {
    }


    protected void initView() {
        backIv.setVisibility(View.GONE);
        mFragments.add(SelectProductFragment.newInstance(orderByType,3,categoryType));
        mFragments.add(SelectProductFragment.newInstance(1,4,1));
        mFragments.add(SuperGroupBuyTabFragment.newInstance());

        // Maps goodsType 0, 1 or 2 to the matching start page and highlighted label; any other
        // value leaves page 0 with no label highlighted.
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
        // The pager is looked up in the activity's decor view rather than in this fragment's own
        // view.
        vp = (ViewPager) ViewFindUtils.find(getActivity().getWindow().getDecorView(), R.id.vp);
        // The limit equals the page count, 3 here, so the pager keeps every page alive instead of
        // recreating pages that scroll out of view.
        vp.setOffscreenPageLimit(mFragments.size());
        // The child fragment manager makes the pages children of this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(currViewPager);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                // Records the page and highlights its label; an index outside 0 to 2 only updates
                // the index.
                currViewPager =position;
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

    private void initListener(){
        // Each label and the search box send their clicks to onClick.
        special_tv.setOnClickListener(this);
        combo_tv.setOnClickListener(this);
        banic_tv.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public SelectProductPresenter obtainPresenter() {
        mRxPermissions = new b_2(getActivity());
        // Unlike the list pages, this presenter gets no adapter.
        return new SelectProductPresenter(a_2.a(getActivity()), mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean isRefresh) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A label tap only moves the pager; the highlight is applied in onPageSelected.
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
                AppActivityUtil.startActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.home_search_ll:
                AppActivityUtil.startActivity(getActivity(), SearchActivity.class);
                break;
        }
    }


    /**
     * All three labels go back to black before the given one gets the highlight colour, so at most
     * one label is highlighted.
     */
    private void initGoodsTypeText(TextView tv) {
        special_tv.setTextColor(getResources().getColor(R.color.text_black));
        combo_tv.setTextColor(getResources().getColor(R.color.text_black));
        banic_tv.setTextColor(getResources().getColor(R.color.text_black));
        tv.setTextColor(getResources().getColor(R.color.group_tab_color));
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the fragment's tag, which is null when the fragment was added without
            // one.
            return mFragments.get(position).getTag();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container,position,object);
        }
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
        LoadingView.hideWaiting(getActivity());
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }

    public void setData(Object data) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true,0.2f).a(true).a();
    }
}
