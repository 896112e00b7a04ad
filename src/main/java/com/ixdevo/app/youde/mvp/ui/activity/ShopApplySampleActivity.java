/*
 * Displays a fixed two-column grid of nine captioned sample images for the shop entry
 * requirements, with no refresh. initData sets the toolbar title, then runs the base refresh
 * setup, then builds the list and wires the grid. Tapping an item opens an image pager preview
 * over the whole list, starting at that item. The images are local mipmap resources whose ids are
 * stored as strings in each entity's forward_url, and the presenter, message and loading hooks are
 * empty or minimal.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.ShopApplyImageAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/*************************************
 *       入驻要求
 ************************************/

public class ShopApplySampleActivity extends BaseImmersionBarRefreshListActivity<CommonPresenter> implements d_2{

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_view)
    View view;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;

    /**
     * Backing list for the adapter, filled with nine entries in initRecyclerView.
     */
    private List<ImageEntity2> mlist=new ArrayList<>();
    ShopApplyImageAdapter shopApplyImageAdapter;



    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initRefreshViews();
        initRecyclerView();
    }
    private void initToolbar() {
        mToolBarView =new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setTitle("示例图");
    }
    private void initRecyclerView(){
        // Index i picks the entry: 0 business license, 1 storefront photo, 2 and 3 the two ID card
        // sides, 4 and 5 the operating and health permits, 6 and 7 the proxy's ID card sides, 8
        // the bank card. For i from 0 to 8 the default branch is never reached.
        for (int i=0;i<9;i++){
            ImageEntity2 imageEntity2=new ImageEntity2();
            switch (i){
                case 0:
                    imageEntity2.setDescription("营业执照");
                    // fn_code is set to "1" only for entries 0, 2 and 3, and the other six leave
                    // it unset.
                    imageEntity2.setFn_code("1");
                    // The mipmap resource id is stored as its decimal string in forward_url, so
                    // code that reads this list gets a number, not a link.
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_license_business));
                    break;
                case 1:
                    imageEntity2.setDescription("门头照片");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_gate));
                    break;
                case 2:
                    imageEntity2.setDescription("身份证正面");
                    imageEntity2.setFn_code("1");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_idcard_front));
                    break;
                case 3:
                    imageEntity2.setDescription("身份证反面");
                    imageEntity2.setFn_code("1");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_idcard_rebel));
                    break;
                case 4:
                    imageEntity2.setDescription("营业许可证");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_license_operate));
                    break;
                case 5:
                    imageEntity2.setDescription("卫生许可证");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_license_health));
                    break;
                case 6:
                    imageEntity2.setDescription("委托人身份证正面");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_consignor_idcard1));
                    break;
                case 7:
                    imageEntity2.setDescription("委托人身份证反面");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_consignor_idcard));
                    break;
                case 8:
                    imageEntity2.setDescription("银行卡");
                    imageEntity2.setForward_url(String.valueOf(R.mipmap.ico_bank_card));
                    break;
                default:
                    break;
            }
            mlist.add(imageEntity2);
        }
        // The grid and refresh layout are inherited fields, assigned here by id lookup instead of
        // through @BindView.
        mRecyclerView= (RecyclerView) ViewFindUtils.find(this,R.id.id_common_recycleview);
        mRefreshLayout= (TwinklingRefreshLayout)ViewFindUtils.find(this,R.id.id_common_refreshlayout);

        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Pull-to-refresh and load-more are both off, so the list never changes after this point,
        // and requestRefresh is left empty.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        // With two columns, the nine items fill four full rows plus a last row holding a single
        // image.
        mRecyclerView .setLayoutManager(new GridLayoutManager(this, 2));
        shopApplyImageAdapter=new ShopApplyImageAdapter(mlist);
        mRecyclerView.setAdapter(shopApplyImageAdapter);
        shopApplyImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//条目点击
                // The preview gets the adapter's full data and the tapped position. For example,
                // tapping the third cell (position 2) opens the pager on the ID card front.
                AppActivityUtil.startActivityImageViewPagerPreview(ShopApplySampleActivity.this,adapter.getData(),position);
            }
        });
    }

    @Override
    public boolean useFragment() {
        return false;
    }

    /*****************管理***************/
    @Override
    public CommonPresenter obtainPresenter() {
        // The b_2 instance is kept in mRxPermissions and also passed to CommonPresenter.
        mRxPermissions=new b_2(this);
        return new CommonPresenter(a_2.a(this),mRxPermissions);
    }

    @Override
    public void requestRefresh(boolean push) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true,0.2f)
                .a(true)
                .a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The shared fixed-toolbar refresh layout supplies the id_common_recycleview and
        // id_common_refreshlayout views that initRecyclerView looks up.
        return R.layout.layout_refresh_fixed_toolbar_title;
    }
}
