/*
 * Lists the comments for the Good passed in the launching intent, in a refreshable list under a
 * title toolbar. initData sets up the toolbar, reads the Good from the intent, then requests the
 * first page, so mGood is set before requestRefresh reads it. obtainPresenter builds a
 * CommentListAdapter and hands it to a CommentPresenter, which fills that same adapter. Tapping
 * one of a comment's three image views opens an image pager over that comment's image URLs,
 * starting at the tapped image's index.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Comment;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.CommentPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.CommentListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 全部评论
 */
public class ReviewsActivity extends BaseImmersionBarRefreshListActivity<CommentPresenter> implements d_2 {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_common_view)
    View view;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;
    /**
     * Set once in initParams. requestRefresh reads its ids on every refresh, so it must be
     * non-null by then.
     */
    private Good mGood = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();
        // Must run before requestRefresh, because requestRefresh reads fields of mGood directly.
        initParams();

        requestRefresh(true);
    }

    private void initParams() {
        // The launching intent is expected to carry a serialized Good under the "info_entity" key.
        mGood = (Good) getIntent().getSerializableExtra("info_entity");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.bg_white));
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("评论");
    }


    @Override
    public void requestRefresh(boolean isFirst) {
        // type 3 with the vendor id when there is no good, otherwise the good's own type and id
        Integer type = 3;
        Integer id;

        // Example: a Good with a null good_id and vendor_id 12 requests id 12 with type 3. A Good
        // with good_id 5 and type 1 requests id 5 with type 1.
        if (mGood.getGood_id() == null) {
            id = mGood.getVendor_id();
        } else {
            type = mGood.getType();
            id = mGood.getGood_id();
        }
        // The id goes first and the type second. The isFirst flag travels inside the message.
        mPresenter.requestReviewsList(Message.a(this, new Object[]{isFirst}), id, type);
    }

    @Override
    public CommentPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        mAdapter = new CommentListAdapter(new ArrayList<Comment>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The image list is rebuilt on every tap from the comment's URL list. A null URL
                // list gives an empty list, which is still passed to the preview.
                Comment comment = (Comment) adapter.getData().get(position);
                List<ImageEntity2> imageEntity2List = new ArrayList<>();
                if (comment.getUrlList() != null) {
                    for (String imageUrl : comment.getUrlList()) {
                        ImageEntity2 img = new ImageEntity2();
                        img.setUrlname(imageUrl);
                        imageEntity2List.add(img);
                    }
                }
                // Each image view maps to a fixed start index. For example, tapping imageView1
                // opens the pager at the second URL. Taps on any other child view do nothing.
                switch (view.getId()) {
                    case R.id.imageView:
                        AppActivityUtil.startActivityImageViewPagerPreview(ReviewsActivity.this, imageEntity2List, 0);
                        break;
                    case R.id.imageView1:
                        AppActivityUtil.startActivityImageViewPagerPreview(ReviewsActivity.this, imageEntity2List, 1);
                        break;
                    case R.id.imageView2:
                        AppActivityUtil.startActivityImageViewPagerPreview(ReviewsActivity.this, imageEntity2List, 2);
                        break;
                }
            }
        });
        // The presenter gets the same adapter, so loaded comments appear in this list.
        return new CommentPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);

    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends the pull-to-refresh state after each request.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only the base handling affects the screen.
        handleMessageDefault(message);
        int code = message.a;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }


}
