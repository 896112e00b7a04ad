/*
 * Runs a keyword search that lists either vendors or jobs in one refreshable list, with two title
 * tabs to switch between them. The keyboard search key, a tab tap and the overridden base method
 * all go through requestRefresh. It reads the text field, stops on blank input, and sends the
 * keyword to JobPresenter's vendor or job request according to isSearchVendor. The presenter is
 * built around the same adapter that shows the rows. The loading hooks close the waiting dialog
 * and end the list's refresh indicators.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.presenter.JobPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.SearchJobAdapter;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import java.util.ArrayList;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SearchJobActivity extends BaseImmersionBarRefreshListActivity<JobPresenter> implements View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_text)
    EditText searchEt;
    @BindView(R.id.tv_vendor)
    TextView venderTv;
    @BindView(R.id.tv_job)
    TextView jobTv;
    @BindView(R.id.tv_cancel)
    TextView cancelTv;
    /**
     * Chooses which request requestRefresh sends: true for the vendor list, false for the job
     * list. It starts true, matching tab index 0, and changes only in setTitleTextColor.
     */
    private boolean isSearchVendor = true;
    /**
     * Last keyword read by requestRefresh, already trimmed. It is overwritten on every call, even
     * when blank.
     */
    private String mKeyword;
    private b_2 mRxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData runs, so any use of the flag in the base setup already sees
        // load-more enabled.
        isEnableLoadmore = true;
        super.initData(savedInstanceState);
        setListener();
    }

    private void setListener() {
        venderTv.setOnClickListener(this);
        jobTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Any other action is ignored,
                // but returning true consumes every action either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestRefresh(true);
                }
                return true;
            }
        });
    }


    /**
     * Both tabs are reset to the plain colour first, so at most one shows the highlight. Index 0
     * picks vendors and 1 picks jobs. Any other index leaves isSearchVendor unchanged and both
     * tabs plain.
     */
    private void setTitleTextColor(int index) {
        venderTv.setTextColor(getResources().getColor(R.color.text_black1));
        jobTv.setTextColor(getResources().getColor(R.color.text_black1));
        switch (index) {
            case 0:
                isSearchVendor = true;
                venderTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                break;
            case 1:
                isSearchVendor = false;
                jobTv.setTextColor(getResources().getColor(R.color.group_tab_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestRefresh(boolean isRefreshing) {
        // Every search path reads the field afresh here, so a tab switch searches whatever is
        // typed now. For example '  cook ' becomes 'cook', while a field of only spaces trims to
        // empty and stops below with a toast, sending no request.
        mKeyword = searchEt.getText().toString().trim();
        if (mKeyword.isEmpty()) {
            ToastUtil.error(this, "请输入要搜索的关键字");
            return;
        }
        // The same isRefreshing value is passed on, so a load-more call keeps its meaning for the
        // presenter.
        if (isSearchVendor) {
            this.requesVendorList(isRefreshing, mKeyword);
        } else {
            this.requesJobList(isRefreshing, mKeyword);
        }

    }

    private void requesVendorList(boolean isRefreshing, String keyword) {
        // isRefreshing travels in a one-element Object array passed with this activity to
        // Message.a; the keyword is passed separately.
        mPresenter.requestVendorJobList(Message.a(this, new Object[]{isRefreshing}), keyword);
    }

    private void requesJobList(boolean isRefreshing, String keyword) {
        mPresenter.requestJobList(Message.a(this, new Object[]{isRefreshing}), keyword);
    }

    @Override
    public JobPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter is created before the presenter because the same instance is passed to the
        // JobPresenter constructor below and kept in mAdapter for the row clicks.
        mAdapter = new SearchJobAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Vendor rows open the vendor, job rows (the job search) the job, as on the job tab.
                Object item = adapter.getData().get(position);
                // Any row that is not a JobVendor is cast to Job, so the adapter data must hold
                // only these two types; any other type would throw ClassCastException.
                if (item instanceof JobVendor)
                    AppActivityUtil.startActivityJobVendorDetail(SearchJobActivity.this, (JobVendor)item);
                else
                    AppActivityUtil.startActivityJobDetail(SearchJobActivity.this, (Job)item);
            }
        });

        return new JobPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vendor:
                // Each tab tap sets the mode and colours, then searches again at once with the
                // current text. If the text is blank, the tap only shows the toast.
                setTitleTextColor(0);
                requestRefresh(true);
                break;
            case R.id.tv_job:
                setTitleTextColor(1);
                requestRefresh(true);
                break;
            case R.id.tv_cancel:
                // Cancel closes the screen without searching.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Ends both the pull-to-refresh and the load-more indicators, since the finished request
        // may have been either kind.
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message is shown as an error toast and both indicators are ended, so a failed
        // request does not leave them spinning.
        ToastUtil.error(this, message);
        mRefreshLayout.finishRefreshing();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Common message handling runs first; this screen adds no cases of its own.
        handleMessageDefault(msg);
        switch (msg.a) {

        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_job;
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs before mImmersionBar is configured with the bound id_common_view.
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

}
