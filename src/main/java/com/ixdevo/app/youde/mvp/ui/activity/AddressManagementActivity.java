/*
 * Shows an address list on a pull-to-refresh screen with a fixed title toolbar, and loads its rows
 * through a UserInfoPresenter. obtainPresenter builds the list adapter first and hands it, with
 * the permissions helper, to the presenter's constructor. initData only sets up the toolbar, while
 * every onStart asks the presenter for the list again, so coming back to the screen reloads it.
 * The loading callbacks show a blocking wait view and close the refresh layout when a load ends,
 * and presenter errors appear as error toasts.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Address;
import com.ixdevo.app.youde.mvp.presenter.UserInfoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.AddressManagementListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.ServiceCenterHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class AddressManagementActivity extends BaseImmersionBarRefreshListActivity<UserInfoPresenter> implements d_2 {

    /**
     * Filled in by the view binding class and passed as the first argument of the immersion bar
     * chain in initImmersionBar.
     */
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    private ToolBarTitleView mToolBarView;

    //RxPermissions
    private b_2 mRxPermissions;
    /**
     * Given to the list adapter as its data when the presenter is built in obtainPresenter.
     */
    private List<Address> mlist;
    private ServiceCenterHeaderView serviceCenterHeaderView;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initToolbar();

    }

     /**
      * Fills the toolbar view from ModelUtil category data, then sets the title and a right-hand
      * text action whose click only shows an info toast.
      */
     private void initToolbar(){
        mToolBarView=new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("地址");
        mToolBarView.setRightText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.info(getApplicationContext(),"管理");
            }
        });
    }

    /**
     * Runs on each start, including a return from another screen, so the list is requested again
     * each time and not only once at creation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestRefresh(true);
    }

    @Override
    public void requestRefresh(boolean isNextPage) {
        mPresenter.requestList(Message.a(this,((boolean) isNextPage)),1);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    /**
     * The adapter is created before the presenter because the presenter's constructor takes it. A
     * click on a row's edit control shows a toast with the row position, so position 2 shows
     * "edit2".
     */
    @Override
    public UserInfoPresenter obtainPresenter() {
        this.mRxPermissions = new b_2(this);
        mAdapter=new AddressManagementListAdapter(mlist);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_edit:
                        ToastUtil.info(getApplicationContext(),"edit"+position);
                        break;
                }

            }
        });
        return new UserInfoPresenter(a_2.a(this),mAdapter,mRxPermissions);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    /**
     * Presenter messages are ignored on this screen.
     */
    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    /**
     * Also ends the pull-to-refresh animation, so a load started by pulling down stops its spinner
     * when loading finishes.
     */
    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        mRefreshLayout.finishRefreshing();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f)
                .a(true).a();


    }




}
