/*
 * Shows the vouchers fetched for one id as a refreshable list in which the user toggles vouchers
 * on and off, then returns the chosen ones to the caller. initData reads the id, the purchase
 * total and the city id from the launching intent, builds the toolbar and starts the first load.
 * requestRefresh relies on mPresenter, which obtainPresenter builds together with the adapter the
 * presenter fills. Tapping the toolbar's right text sums the face values of the selected items. It
 * then either warns, when that sum exceeds the purchase total, or finishes with RESULT_OK and a
 * map of the selected products keyed by id under "info_content".
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.presenter.MyTicketPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.TicketDiscountListAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class TicketDiscountListActivity extends BaseImmersionBarRefreshListActivity<MyTicketPresenter> implements View.OnClickListener, d_2 {

    /**
     * Root view handed to the immersion bar in initImmersionBar.
     */
    @BindView(R.id.id_common_view)
    View view;

    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    /**
     * Permissions helper created in obtainPresenter and passed on to the presenter.
     */
    private b_2 mRxPermissions;
    /**
     * Id sent with every list request; it comes from the "info_id" extra, which defaults to 0.
     */
    private Integer mId = null;
    /**
     * Upper bound for the summed discount; with the default 0.0, any selection with a positive
     * face value is rejected.
     */
    private double mTotal = 0;
    /**
     * Also read in obtainPresenter, so the adapter gets the city id when it is built.
     */
    private String cityId = null;

    /**
     * 获取布局文件
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_refresh_fixed_toolbar_title;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The base setup runs before the extras are read and the first request is made.
        super.initData(savedInstanceState);
        initParams();
        initToolbar();
        // Loads the list as a pull-to-refresh; hideLoading later stops the refresh animation.
        requestRefresh(true);
    }

    protected void initParams() {
        mId = IntentUtil.getIntentInteger(getIntent(),"info_id",0);
        mTotal = IntentUtil.getIntentDouble(getIntent(),"info_content",0.0);
        cityId = IntentUtil.getIntentString(getIntent(),"city_id");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("选择优惠");
        mToolBarView.setRightText("确定", this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the confirm text set in initToolbar is handled; other clicks do nothing.
        if (id == R.id.id_toolbar_righttext) {
            float realDiscount = 0;

            // Keyed by product id, so the caller receives each selected product once under its id.
            Map results = new HashMap<>();
            for (int i=0;i< mAdapter.getData().size();i++) {
                Product product = (Product) mAdapter.getData().get(i);
                if (product.isSelect()) {
                    results.put(product.getId(),product);
                    // Only items flagged by the item click handler add their face value to the
                    // total.
                    realDiscount = NumberUtil.add(realDiscount,product.getFace_value().floatValue());
                }
            }

            // Both amounts go through their decimal string forms before comparing, so a total of
            // 50.0 and a discount of 50.0 compare as equal. Equal amounts pass; a discount of 60.0
            // against 50.0 gives compareTo < 0 and shows the warning.
            BigDecimal discountBig = new BigDecimal(Double.toString(mTotal));
            BigDecimal costBig = new BigDecimal(Float.toString(realDiscount));
            if (discountBig.compareTo(costBig) < 0) {
                ToastUtil.warning(this,"优惠总额度，不能大于消费总额");
            } else {
                Intent result = new Intent();
                // The cast picks the Serializable overload of putExtra; the HashMap itself is
                // serializable.
                result.putExtra("info_content", (Serializable) results);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        }
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // The pullToRefresh flag travels inside the message so the presenter can tell a refresh
        // from a later load.
        mPresenter.requestShopTicketDiscountList(Message.a(this,new Object[]{pullToRefresh}),mId);
    }

    @Override
    public MyTicketPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);

        cityId = IntentUtil.getIntentString(getIntent(),"city_id");

        // Starts empty; the presenter, which receives this adapter, fills it with the fetched
        // vouchers.
        mAdapter = new TicketDiscountListAdapter(new ArrayList<>(), cityId);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Product item = (Product) adapter.getItem(position);
                // When DateUtil.isStaleDated returns false for the effective date, the tap is
                // refused with a warning and the selection is left unchanged.
                if (!DateUtil.isStaleDated(item.getEffective_date())) {
                    ToastUtil.warning(TicketDiscountListActivity.this,"代金券未生效！");
                    return;
                }
                ImageView totalImageView = ViewFindUtils.find(view, R.id.id_common_imageview);
                // The select flag set here is what onClick reads to build the result; the icon is
                // swapped to match it.
                item.setSelect(!item.isSelect());
                if (item.isSelect()) {
                    GlideUtil.load(TicketDiscountListActivity.this, totalImageView, R.mipmap.ico_ok_gray);
                } else {
                    GlideUtil.load(TicketDiscountListActivity.this, totalImageView, R.mipmap.ico_ok);
                }
                // Redraws every row, not just the tapped one.
                adapter.notifyDataSetChanged();
            }
        });

        return new MyTicketPresenter(a_2.a(this),mAdapter,mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        // Besides closing the loading dialog, this ends the pull-to-refresh state started by
        // requestRefresh.
        LoadingView.hideWaiting(this);
        /**
         * 终止刷新
         */
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message message) {
        // All messages get the default handling; the switch adds no cases.
        handleMessageDefault(message);
        switch (message.a) {
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

}
