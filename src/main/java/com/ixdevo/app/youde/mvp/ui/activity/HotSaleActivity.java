/*
 * Shows a paged list of HotSale items in a ViewPager and opens shop or flash-sale detail screens
 * when an item is tapped. initData calls requestRefresh(true), which asks GoodPresenter.getGoodTop
 * for data using the city id from UIUtil. The presenter answers through handleMessage, and a
 * message with code 30 carrying a non-null payload hands that payload to setImageCarouselView,
 * which builds the adapter and pager. showLoading and hideLoading bracket the request, and
 * hideLoading also ends the pull-to-refresh state.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.presenter.GoodPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HotSaleViewPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.view.HotSalePageTransformer;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class HotSaleActivity extends BaseImmersionBarRefreshActivity<GoodPresenter> implements View.OnClickListener, d_2 {


    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private b_2 mRxPermissions;//权限授权工具
    private LocationService mLocationService;
    private HotSaleViewPagerAdapter hotSaleViewPagerAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hot_sale;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        setListener();
        requestRefresh(true);
    }

    /**
     * A null or empty list returns before touching the pager, so any pages already shown stay as
     * they are.
     */
    private void setImageCarouselView(List<HotSale> urls) {
        if (urls == null || urls.size() == 0) {
            return;
        }
        // Each successful load builds a new adapter and replaces the pager's previous one, instead
        // of updating it in place.
        hotSaleViewPagerAdapter = new HotSaleViewPagerAdapter(this);

        viewPager.setAdapter(hotSaleViewPagerAdapter);

        // The data is filled in after setAdapter, so replaceAll feeds the adapter that is already
        // attached to the pager.
        hotSaleViewPagerAdapter.replaceAll(urls);
        hotSaleViewPagerAdapter.setListener(new HotSaleViewPagerAdapter.clickListener() {
            @Override
            public void shop(int shopId) {
                // The adapter reports a shop id or a good id, and each one opens its own detail
                // screen.
                AppActivityUtil.startActivityShopDetail(HotSaleActivity.this, shopId);
            }

            @Override
            public void good(int goodId) {
                AppActivityUtil.startActivityFlashSaleDetail(HotSaleActivity.this, goodId);
            }
        });
        // Keeps up to five pages on each side of the current page alive, so nearby pages are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        //设置页面切换时的效果
        viewPager.setPageTransformer(true,new HotSalePageTransformer(this));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void initView() {

    }

    protected void setListener() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        com.gyf.barlibrary.d_2.a(this).a(mToolbar, false).a();
    }


    private void initToolbar() {

    }

    @Override
    public void requestRefresh(boolean isShowDialog) {
        // The isShowDialog flag travels inside the Object array built with this activity, so the
        // reply can be matched to the request. The city id is read at the time of each refresh.
        mPresenter.getGoodTop(Message.a(this, new Object[]{isShowDialog}), UIUtil.getInstance().getCityId());
    }

    @Override
    public GoodPresenter obtainPresenter() {
        // The field is assigned here as a side effect, because obtainPresenter runs before other
        // code that reads it.
        mRxPermissions = new b_2(this);
        return new GoodPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Ends the refresh layout's refreshing state along with the waiting dialog, so a
        // pull-to-refresh indicator stops when the request finishes.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // The default handling runs first, and then only code 30 gets extra work.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                // A null payload is ignored. Otherwise the payload must be a List of HotSale,
                // because it is cast to that type without a check.
                if (message.f != null) {
                    setImageCarouselView((List<HotSale>) message.f);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
