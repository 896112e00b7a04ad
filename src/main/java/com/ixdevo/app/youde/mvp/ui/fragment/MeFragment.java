/*
 * Shows the "me" screen: a refreshable list whose content is a MeHeaderView filled with category
 * data, under a floating toolbar with settings and notice buttons. initData wires the toolbar,
 * builds the header, installs the scroll and refresh listeners and asks UserPresenter for details.
 * The reply comes back through handleMessage, which pushes its result into the header. The toolbar
 * hides while the user pulls down and reappears when refreshing or loading ends. Its background
 * follows the total scroll offset.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.a.a.b_2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.common.NoticeActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NullAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.MeHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class MeFragment extends BaseImmersionBarRefreshListFragment
    <UserPresenter> implements View.OnClickListener, d_2 {
	/**
	 * Built in obtainPresenter from the host activity and handed to the UserPresenter constructor.
	 */
	private b_2 mRxPermissions;
	@BindView(R.id.id_toolbar)
	Toolbar mToolbar;

	@BindView(R.id.id_common_view)
	View view;


	/**
	 * Running sum of vertical scroll deltas since the listener was added; it decides the toolbar
	 * background, so every scroll event must update it.
	 */
	private int totalDy = 0;
	private MeHeaderView mHeaderView;

	public static MeFragment newInstance() {
		MeFragment fragment = new MeFragment();
		return fragment;
	}


	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_refresh_float_toolbar_setting, container, false);
	}

	@BindView(R.id.id_toolbar_rightimage1)
	ImageView toolbar_rightimage1;

	@BindView(R.id.id_toolbar_rightimage2)
	ImageView toolbar_rightimage2;

	@Override
	public void initData(Bundle savedInstanceState) {
		// Assigned before super.initData so the base setup sees 0 here; load-more is also switched
		// off in initRefreshViews.
		mLoadMoreLayoutRes = 0;
		super.initData(savedInstanceState);
		initToolbar();
		// Uses mRecyclerView and mAdapter, so it must come after the base setup; mAdapter itself
		// is created in obtainPresenter.
		initView();
		setListener();
		requestRefresh(true);
	}


	private void initToolbar() {
		toolbar_rightimage1.setOnClickListener(this);
		toolbar_rightimage2.setOnClickListener(this);
	}

	@Override
	protected void initRefreshViews() {
		// Returns without changes when the base class has no refresh layout.
		if(mRefreshLayout == null) return;
		MeituanRefreshView headerView = new MeituanRefreshView(getActivity());
		mRefreshLayout.setHeaderView(headerView);
		// Pull-down refresh only; this screen has no paging.
		mRefreshLayout.setEnableLoadmore(false);
	}

	protected void initView() {
		mHeaderView = new MeHeaderView(getActivity());
		// Filled once with the category data; later updates go through updateView in refresh and
		// handleMessage.
		mHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
	}

	protected void setListener() {
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Example: scrolling down 120 and then up 120 brings totalDy back to 0, which
				// restores the transparent background.
				totalDy += dy;
				if (totalDy <= 0) {
					// blendARGB with ratio 0 returns its first color unchanged, so this sets color
					// 0, a fully transparent toolbar, at or above the top.
					mToolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getActivity(), R.color.colorPrimary), 0f));
				} else {
					// Any positive offset gives an opaque toolbar and makes sure it is visible
					// again.
					mToolbar.setBackgroundResource(R.color.group_tab_color);
					mToolbar.setVisibility(View.VISIBLE);
				}
			}
		});
		mRefreshLayout.setOnRefreshListener(new g() {
			@Override
			public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
				// Delays the request by 500 ms; the refresh header stays showing until hideLoading
				// calls finishRefreshing.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						requestRefresh(true);
					}
				}, 500);
			}

			@Override
			public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
				// Hidden during the pull so it does not sit over the refresh header;
				// onFinishRefresh and hideLoading show it again.
				mToolbar.setVisibility(View.GONE);
			}

			@Override
			public void onFinishRefresh() {
				super.onFinishRefresh();
				mToolbar.setVisibility(View.VISIBLE);
			}
		});
	}


	public void refresh() {  //更新界面显示
		if (mHeaderView != null) {
			// Passes null rather than data; handleMessage is the path that passes a result.
			mHeaderView.updateView(null);
		}
	}


	/**
	 * 请求刷新
	 */
	@Override
	public void requestRefresh(boolean isPull) {
        // This fragment is the message target and isPull travels as its payload.
        mPresenter.requestGetDetail(Message.a(this, new Object[]{isPull}), true);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_toolbar_rightimage1 :
				// Right icon one opens settings and icon two opens notices; other ids are ignored.
				AppActivityUtil.startActivity(getActivity(), SettingActivity.class);
				break;
			case R.id.id_toolbar_rightimage2 :
				AppActivityUtil.startActivity(getActivity(), NoticeActivity.class);
				break;

		}
	}


	public void setData(Object data) {
	}

	@Override
	public UserPresenter obtainPresenter() {
		// Also creates mAdapter here, which initView later hands to the header.
		mRxPermissions = new b_2(getActivity());
		mAdapter = new NullAdapter();//调用数据适配器的地方
        return new UserPresenter(a_2.a(getActivity()),mRxPermissions);
	}


	@Override
	public void showLoading() {
		LoadingView.showWaitingAlways(getActivity());
	}

	@Override
	public void hideLoading() {
		LoadingView.hideWaiting(getActivity());
		// Ends the pull-to-refresh animation and restores the toolbar hidden in onPullingDown.
		mRefreshLayout.finishRefreshing();
		mToolbar.setVisibility(View.VISIBLE);
	}

	@Override
	public void showMessage(String message) {
		ToastUtil.error(getActivity(), message);
	}

	@Override
	public void handleMessage(Message msg) {
        // The base handling runs first; then a message whose a field is 30 passes its f field to
        // the header.
        handleMessageDefault(msg);
        if (msg.a == 30) {
            mHeaderView.updateView(msg.f);
        }
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// Uses the same color as the scrolled toolbar so the status area matches it.
		view.setBackgroundResource(R.color.group_tab_color);
		mImmersionBar.a(view).a(true).a();
    }



}
