/*
 * An activity that shows a swipeable preview of images passed in by the launching intent, opening
 * on a chosen page. initData runs in a fixed order: it builds the toolbar, reads the list and
 * start index from the intent into mList and postion, and then builds the pager adapter from those
 * fields. initView depends on initParams having filled the fields first. Loading and message
 * callbacks go to shared dialog and toast helpers. Presenter messages get only the default
 * handling.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common.image;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.lzy.imagepicker.view.ViewPagerFixed;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.NormalPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.image.ImageViewPagerPerviewAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ImageViewPagerPreviewActivity extends BaseImmersionBarActivity<NormalPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;
    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    /**
     * The whole list is replaced by the intent extra in initParams, so this empty default lasts
     * only until initData runs.
     */
    List<ImageEntity2> mList = new ArrayList<>();
    /**
     * This is the page shown first. It stays 0 when the intent has no "selected_image_position"
     * extra.
     */
    int postion = 0;
    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;
    ImageViewPagerPerviewAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.acivity_image_pager_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters because initView reads mList and postion, which initParams sets.
        initToolbar();
        initParams();
        initView();
        setListener();
    }


    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
    }

    private void initParams() {
        // This is an unchecked cast. The caller must put an ArrayList of ImageEntity2 under this
        // key, because initView casts the same object to ArrayList and any other List type fails
        // with ClassCastException there.
        mList = (List<ImageEntity2>) getIntent().getSerializableExtra("extra_image_items");
        postion = getIntent().getIntExtra("selected_image_position", 0);
    }

    protected void initView() {
        mAdapter = new ImageViewPagerPerviewAdapter(this, (ArrayList<ImageEntity2>) mList);
        mViewPager.setAdapter(mAdapter);
        // Passing false skips the smooth-scroll animation, so the pager opens directly on the
        // selected page, for example page 3 without sliding past pages 0 to 2.
        mViewPager.setCurrentItem(postion, false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view) // 解决状态栏和布局重叠问题
                .a(true, 0.2f)
                .a(true)
                .a();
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
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message msg) {
        // The switch has only a default branch, so every message gets only the default handling.
        handleMessageDefault(msg);
        switch (msg.a) {
            default:
                break;
        }
    }

    /**
     * This is an empty hook. initData calls it last, after the adapter is in place.
     */
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
    }
}
