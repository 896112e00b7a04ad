/*
 * Shows a list of images one per page in a ViewPager, starting at the index from the intent, with
 * a "current/total" title in the toolbar. initData finds the views by hand, sets up the toolbar,
 * reads the extras and only then builds the pager. That order is needed because the adapter and
 * showIndex read mList, postion and mToolBarView. Each page is a new ImageView loaded through
 * GlideUtil, and it is removed again when the pager drops that page.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.image;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Swipeable preview of picked or listed images (ImageItem), opened at a chosen index. Extras:
 * extra_image_items (ArrayList of ImageItem), selected_image_position, extra_from_items. The
 * title shows "current/total".
 */
public class ImagePreviewActivity extends BaseImmersionBarActivity<NormalPresenter> implements d_2 {

    View view;
    Toolbar mToolbar;
    ViewPager mViewPager;
    private ToolBarTitleView mToolBarView;

    /**
     * Starts as an empty list, so a missing extra gives a pager with no pages and the title "1/0".
     */
    List<ImageItem> mList = new ArrayList<>();
    /**
     * Index of the first page shown. It is 0 when the extra is absent.
     */
    int postion = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Same screen as ImageViewPagerPreviewActivity: status view, toolbar, pager.
        return R.layout.acivity_image_pager_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are found here, so initImmersionBar (which runs before initData) looks up its
        // own status view.
        view = findViewById(R.id.id_common_view);
        mToolbar = (Toolbar) findViewById(R.id.id_toolbar);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        initToolbar();
        initParams();
        initView();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
    }

    private void initParams() {
        // The extra must hold a serializable List of ImageItem. The cast is unchecked, so elements
        // of another type fail only when a page reads them.
        List<ImageItem> list = (List<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        if (list != null) {
            mList = list;
        }
        postion = getIntent().getIntExtra("selected_image_position", 0);
    }

    protected void initView() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, as returned by instantiateItem, so the
                // two are compared by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // An image that fails to load shows R.mipmap.ico_error instead.
                GlideUtil.load(ImagePreviewActivity.this, imageView, mList.get(position).b, R.mipmap.ico_error);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager keeps only pages near the current one. Pages it drops must be removed
                // here, or they stay in the container.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false jumps straight to the start page, with no scroll animation.
        mViewPager.setCurrentItem(postion, false);
        // Needed when the start page is 0: setCurrentItem then changes nothing, so onPageSelected
        // never sets the first title.
        showIndex(postion);
    }

    private void showIndex(int position) {
        // For example, position 0 in a list of 5 images gives "1/5".
        mToolBarView.setTitle((position + 1) + "/" + mList.size());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        View statusView = findViewById(R.id.id_common_view);
        // The null check skips the status bar setup when the layout has no such view, instead of
        // failing.
        if (statusView != null) {
            mImmersionBar.a(statusView) // 解决状态栏和布局重叠问题
                    .a(true, 0.2f)
                    .a(true)
                    .a();
        }
    }

    @Override
    public NormalPresenter obtainPresenter() {
        return new NormalPresenter(a_2.a(this));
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
        // Messages from the presenter are always shown as error toasts.
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
    }
}
