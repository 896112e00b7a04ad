/*
 * Shows a two-column grid of shop images for the shop id read from the "info_id" extra, which
 * defaults to 0. The presenter takes the adapter and fills the grid with the gallery reply. From
 * that same reply a parallel list of ImageItem is built, so a tapped cell opens
 * ImagePreviewActivity with every image and the tapped position. A full-screen wait view covers
 * each request, and when loading ends the pull-to-refresh indicator is closed too.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.ShopPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.image.ImagePreviewActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.GridImageListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class ShopRecommendActivity extends BaseImmersionBarRefreshListActivity<ShopPresenter> implements d_2 {
    private ToolBarTitleView mToolBarView;
    private Integer mId = null;
    private b_2 mRxPermissions;
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    private List<ImageItem> mData;
    @Override
    public void initData(Bundle savedInstanceState) {
        // This value is assigned before super.initData runs.
        mLoadMoreLayoutRes = 0 ;
        super.initData(savedInstanceState);
        // initParams must come before requestRefresh, which sends mId.
        initParams();
        initToolbar();
        initView();
        requestRefresh(true);
    }

    protected void initParams() {
        Intent intent = getIntent();
        mId = IntentUtil.getIntentInteger(intent, "info_id",0);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("商家推荐");
    }
    protected void initView() {
        // The parent is passed only for layout parameters and the view is not attached; the
        // inflated gray spacer goes in as the adapter's header.
        View vFooter = LayoutInflater.from(this).inflate(R.layout.view_space_gray, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(vFooter);
    }

    @Override
    protected void initRecycleViews() {
        // Does nothing when the layout has no recycler view.
        if (mRecyclerView == null) return;
        mRecyclerView.setBackgroundResource(R.color.bg_gray);
        mRecyclerView.setLayoutManager(new GridLayoutManager(ShopRecommendActivity.this, 2));
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }
    @Override
    public void requestRefresh(boolean isNeedLoadAd) {
        // The flag is passed only as the message argument; the request always uses mId.
        mPresenter.requestGallery(Message.a(this, new Object[]{isNeedLoadAd}), mId);
    }

    @Override
    public ShopPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter is created here, before the presenter, because the presenter's constructor
        // takes it.
        mAdapter = new GridImageListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopRecommendActivity.this, ImagePreviewActivity.class);
                // Sends the whole mData list, so previews can be swiped; mData is null until the
                // first gallery reply arrives.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mData);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 101);
            }
        }
        );
        return new ShopPresenter(a_2.a(this), mAdapter,mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            case 33:
                if (message.f != null) {
                    // A null payload leaves both the grid and mData unchanged, and an empty list
                    // clears both.
                    List<ImageEntity2>  mList = (List<ImageEntity2>) message.f;
                    mData = new ArrayList<>();
                    if (mList != null) {
                        for (ImageEntity2 entity : mList) {
                            ImageItem item = new ImageItem();
                            item.a = entity.getName() ;
                            // Each preview path is the persisted image prefix followed by the
                            // entity's urlname.
                            item.b = PropertyPersistanceUtil.getImagePre()+entity.getUrlname() ;
                            mData.add(item) ;
                        }
                    }
                    // The adapter gets the raw entity list, while mData is built in the same
                    // order, so a grid position indexes the matching preview item.
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

}
