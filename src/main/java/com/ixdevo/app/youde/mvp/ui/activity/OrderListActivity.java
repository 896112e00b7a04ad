/*
 * Shows orders as five fragment pages in a pager under a custom row of five tab layouts, opening
 * on the page passed as the "info_id" intent extra. initData reads that parameter, builds the
 * toolbar and the pager, then registers click listeners, in that order. Tab clicks move the pager,
 * and the pager's page-change callback recolors the tabs. Separately, once setUnUseOrderId stores
 * an order id, the next onResume asks the presenter for that order's card list. handleMessage then
 * posts an UNUSE OrderEvent on the default EventBus when no returned card has charge_off null or
 * 0, and the loading and error callbacks clear the pending id.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.OrderEvent;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.presenter.PackGroupDetailPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.MyPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.TabPointPagerAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.NewOrderListFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.NewOrderNoEvaluateListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoScrollViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

public class OrderListActivity extends BaseImmersionBarActivity<PackGroupDetailPresenter>
        implements View.OnClickListener,
        d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private Context mContext = this;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab count and order come from this array: initView creates one fragment per entry and sets
     * the offscreen limit to its length, while setTabView and onClick hard-code positions 0 to 4,
     * so changing its length means changing those as well.
     */
    private final String[] mTitles = {"全部", "待付款", "待使用", "待评价", "退款"};

    private NoScrollViewPager vp;
    @BindView(R.id.tab_view)
    View tabView;
    @BindView(R.id.tab_view1)
    View tabView1;
    @BindView(R.id.tab_view2)
    View tabView2;
    @BindView(R.id.tab_view3)
    View tabView3;
    @BindView(R.id.tab_view4)
    View tabView4;
    @BindView(R.id.tab_text)
    TextView tabText;
    @BindView(R.id.tab_text1)
    TextView tabText1;
    @BindView(R.id.tab_text2)
    TextView tabText2;
    @BindView(R.id.tab_text3)
    TextView tabText3;
    @BindView(R.id.tab_text4)
    TextView tabText4;
    @BindView(R.id.tab_layout)
    AutoRelativeLayout tabLayout;
    @BindView(R.id.tab_layout1)
    AutoRelativeLayout tabLayout1;
    @BindView(R.id.tab_layout2)
    AutoRelativeLayout tabLayout2;
    @BindView(R.id.tab_layout3)
    AutoRelativeLayout tabLayout3;
    @BindView(R.id.tab_layout4)
    AutoRelativeLayout tabLayout4;
    private TabPointPagerAdapter mAdapter;
    /**
     * Starting page index; it also drives the first highlight, set before any page-change listener
     * exists.
     */
    Integer currPage = 0;//当前tab 页面
    /**
     * Set by setUnUseOrderId and cleared by hideLoading or showMessage, so once a reply or error
     * arrives, later onResume calls no longer request the card list.
     */
    private Integer orderId = null;//临时的oderid
    /**
     * Not cleared by hideLoading or showMessage, so handleMessage can still tag the posted event
     * with this id after orderId has been reset.
     */
    private Integer currOrderId = null;//当前orderid


    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initParams must set currPage before initView selects the page, and
        // initView must create the pager before setListener enables clicks that call
        // vp.setCurrentItem.
        initParams();
        initToolbar();
        initView();
        setListener();
    }

    private void initParams() {
        // Defaults to 0, the first tab, when the extra is absent.
        currPage = getIntent().getIntExtra("info_id", 0);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("我的订单");
    }

    protected void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            // Page types are i+1, so tabs 0 to 4 get types 1 to 5; types 3 and 4 (i = 2 and 3) use
            // NewOrderNoEvaluateListFragment and the rest use NewOrderListFragment.
            if (i+1 == 3 || i+1 == 4) {
                mFragments.add(NewOrderNoEvaluateListFragment.newInstance(new Integer(i+1)));

            } else {

                mFragments.add(NewOrderListFragment.newInstance(new Integer(i + 1)));
            }
        }

        View view = getWindow().getDecorView();
        vp = (NoScrollViewPager) ViewFindUtils.find(view, R.id.vp);
        TabLayout tl = (TabLayout) ViewFindUtils.find(view, R.id.tl);
        // With five pages, a limit of 5 keeps every page's fragment alive instead of recreating it
        // when the user moves more than one tab away.
        vp.setOffscreenPageLimit(mTitles.length);
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments));
        // The page-change listener is attached only afterwards, so this selection is not reported,
        // and setTabView is called directly to highlight the starting tab.
        vp.setCurrentItem(currPage);
        setTabView(currPage);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int postion) {
                // Every page change, whatever triggered it, including onClick, updates the
                // highlight here.
                setTabView(postion);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    protected void setListener() {
        tabLayout.setOnClickListener(this);
        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        tabLayout4.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only moves the pager, and the highlight follows through onPageSelected; clicking the tab
        // of the page already shown fires no callback, and that tab is already highlighted.
        switch (v.getId()) {
            case R.id.tab_layout:
                vp.setCurrentItem(0);

                break;
            case R.id.tab_layout1:
                vp.setCurrentItem(1);

                break;
            case R.id.tab_layout2:
                vp.setCurrentItem(2);

                break;
            case R.id.tab_layout3:
                vp.setCurrentItem(3);

                break;
            case R.id.tab_layout4:
                vp.setCurrentItem(4);

                break;

        }
    }

    /**
     * Resets all five texts to gray and hides all five indicator views, then colors and shows only
     * the one for postion; a position outside 0 to 4 leaves every tab gray with no indicator.
     */
    private void setTabView(int postion) {
        tabText.setTextColor(getResources().getColor(R.color.text_gray1));
        tabText1.setTextColor(getResources().getColor(R.color.text_gray1));
        tabText2.setTextColor(getResources().getColor(R.color.text_gray1));
        tabText3.setTextColor(getResources().getColor(R.color.text_gray1));
        tabText4.setTextColor(getResources().getColor(R.color.text_gray1));
        tabView.setVisibility(View.GONE);
        tabView1.setVisibility(View.GONE);
        tabView2.setVisibility(View.GONE);
        tabView3.setVisibility(View.GONE);
        tabView4.setVisibility(View.GONE);
        switch (postion) {
            case 0:
                tabText.setTextColor(getResources().getColor(R.color.font_orange4));
                tabView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabText1.setTextColor(getResources().getColor(R.color.font_orange4));
                tabView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabText2.setTextColor(getResources().getColor(R.color.font_orange4));
                tabView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tabText3.setTextColor(getResources().getColor(R.color.font_orange4));
                tabView3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tabText4.setTextColor(getResources().getColor(R.color.font_orange4));
                tabView4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @BindView(R.id.id_common_view)
    View view;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_order_tab;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null id means setUnUseOrderId was called since the last reply or error, so the
        // card list is fetched on returning to this screen.
        if (orderId != null) {
            requestGoodData(orderId);
        }
    }

    public void setUnUseOrderId(Integer id) {
        orderId = id;
        currOrderId = id;//临时保存
    }

    private void requestGoodData(Integer id) {
        mPresenter.getYouDeCardList(Message.a(this, new Object[]{true}), id);
    }

    @Override
    public PackGroupDetailPresenter obtainPresenter() {
        // The b_2 instance is kept in mRxPermissions as well as passed to the presenter.
        mRxPermissions = new b_2(this);
        return new PackGroupDetailPresenter(a_2.a(this), mRxPermissions);

    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Clearing the pending id here keeps a completed request from being repeated on the next
        // onResume.
        orderId = null;
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
        // An error also clears the pending id, so a failed request is not retried on resume.
        orderId = null;
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first for every message; only the value 31 of message.a gets
        // further handling here.
        handleMessageDefault(message);
        switch (message.a) {
            case 31:
                // when no card of the order is left unused, tell the list the order is no longer pending use
                if (message.f != null){
                    // The cast is unchecked, so message.f must hold a List of YouDeCard for this
                    // branch.
                    List<YouDeCard> youDeCards = (List<YouDeCard>) message.f;
                    Integer count =0;
                    if (youDeCards!=null&&youDeCards.size()>0){
                        for (int i = 0; i<youDeCards.size();i++){
                            // Counts cards whose charge_off is null or 0: for cards with
                            // charge_off 1, 0 and null the count is 2 and nothing is posted, while
                            // for 1 and 1 the count is 0.
                            if (youDeCards.get(i).getCharge_off()==null||youDeCards.get(i).getCharge_off()==0){
                                count++;
                            }
                        }
                    }
                    // An empty list also gives a count of 0 and posts the event.
                    if (count == 0){
                        Order order = new Order();
                        // Uses currOrderId because orderId may already have been reset by
                        // hideLoading or showMessage.
                        order.setId(currOrderId);
                        // The event type is the ordinal of UNUSE, and the Order carries only its
                        // id.
                        OrderEvent orderEvent = new OrderEvent(AppParamConst.ORDER_EVENT_TYPE.UNUSE.ordinal(), order);
                        EventBus.getDefault().post(orderEvent);

                    }
                }
                // Runs even when message.f is null, closing the waiting view and clearing orderId.
                hideLoading();
                break;

        }
    }
}
