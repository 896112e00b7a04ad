/*
 * Personal-center screen: a PersonlHeaderView is filled into the list over an empty NullAdapter,
 * with a toolbar floating above it. A refresh runs in initData, on every onStart, and half a
 * second after a pull. Each refresh sends three presenter requests: detail, guess-you-like and ad.
 * handleMessage switches on msg.a to put a reply into the header view or to open another screen.
 * The toolbar colour in toolberColor comes from the stored plus flag, set both at setup and on
 * each case-30 reply. The scroll and pull listeners decide when that colour and the toolbar itself
 * show.
 */
package com.ixdevo.app.youde.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.NoticeActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SettingActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NullAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.base.BaseImmersionBarRefreshListFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.header.PersonlHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.ptr.MeituanRefreshView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseImmersionBarRefreshListFragment<UserPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_toolbar_rightimage)
    ImageView toolbar_rightimage;
    @BindView(R.id.id_toolbar_rightimage1)
    ImageView toolbar_rightimage1;
    @BindView(R.id.id_toolbar_rightimage2)
    ImageView toolbar_rightimage2;
    @BindView(R.id.id_common_view)
    View view;

    /**
     * Built in initView. handleMessage calls it with no null check, so initView must run before
     * any reply reaches handleMessage.
     */
    private PersonlHeaderView mHeaderView;
    /**
     * Toolbar background once the list has been scrolled. It is recomputed from
     * PropertyPersistanceUtil.getPlus() in initView and again on every case-30 reply.
     */
    private int toolberColor;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    private b_2 mRxPermissions;


    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_refresh_float_toolbar_setting, viewGroup, false);
        AutoUtils.auto(view);
        return view;
    }


    @Override
    public void initData(Bundle bundle) {
        // Set to 0 before the base setup runs. With setEnableLoadmore(false) in initRefreshViews,
        // this page offers no load-more.
        super.mLoadMoreLayoutRes = 0;
        super.initData(bundle);
        initToolbar();
        initView();
        setListener();
        // Comes last, after initView, so mHeaderView already exists when replies reach
        // handleMessage.
        requestRefresh(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so the data is requested again each time the screen comes back.
        requestRefresh(true);
    }

    private void initToolbar() {
        toolbar_rightimage.setOnClickListener(this);
        toolbar_rightimage1.setOnClickListener(this);
        toolbar_rightimage2.setOnClickListener(this);
    }

    @Override
    protected void initRefreshViews() {
        // Nothing is configured when the layout has no refresh view.
        if (mRefreshLayout == null)
            return;
        MeituanRefreshView headerView = new MeituanRefreshView(getActivity());
        // The refresh header is given the status-bar height so its drawing can allow for the bar
        // above it.
        headerView.initStatusBar(AbScreenUtils.getStatusHeight(getActivity()));
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableLoadmore(false);
    }

    protected void initView() {
        mHeaderView = new PersonlHeaderView(getActivity());
        mHeaderView.setPersonalFragment(this);
        mHeaderView.fillView(ModelUtil.getCategoryData(), mRecyclerView, mAdapter);
        if (PropertyPersistanceUtil.getPlus()) {
            toolberColor = Color.parseColor("#3D3D3F");
        } else {
            toolberColor = Color.parseColor("#FFA666");
        }
    }

    protected void setListener() {
        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Running sum of vertical scroll deltas; a positive sum means the list is
                    // scrolled down from its top. Example: dy 40 then -40 gives 0, which makes the
                    // toolbar transparent again.
                    int totalDy = 0;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalDy += dy;
                        if (totalDy <= 0) {
                            // blendARGB with ratio 0 returns its first colour, 0, so the toolbar
                            // becomes fully transparent at the top. The toolbar is cleared here,
                            // not hidden.
                            mToolbar.setBackgroundColor(ColorUtils.blendARGB(0, toolberColor, 0f));
                        } else {
                            // toolberColor is read on each scroll event, so a colour changed by a
                            // detail reply shows from the next scroll.
                            mToolbar.setBackgroundColor(toolberColor);
                            mToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mRefreshLayout.setOnRefreshListener(new g() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // requestRefresh runs 500 ms after the pull. The spinner ends when hideLoading
                // calls finishRefreshing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestRefresh(true);
                    }
                }, 500);
            }

            // Hidden for the whole pull. onPullDownReleasing, onFinishRefresh and hideLoading
            // bring it back.
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                mToolbar.setVisibility(View.GONE);
            }

            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                // Only a release that has fully returned (fraction 0) shows the toolbar again; any
                // partial position keeps it hidden.
                if (fraction == 0) {
                    mToolbar.setVisibility(View.VISIBLE);
                } else {
                    mToolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                mToolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears the header's data by passing null. It does nothing before initView has built the
     * header.
     */
    public void refresh() {
        if (mHeaderView != null) {
            mHeaderView.updateView(null);
        }
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        // The pull flag travels only with the detail request; the guess-you-like and ad requests
        // always send true.
        mPresenter.requestGetDetail(Message.a(this, new Object[]{pullToRefresh}), false);
        requestGuessYouLikeList();
        requesAd();
    }


    /**
     * Uses the same related-or-located city as the guess-you-like list.
     */
    private void requesUserCard() {
        mPresenter.requestUserCard(Message.a(this, new Object[]{true}), getCityId());
    }

    public void requestQueryApply() {
        mPresenter.requestQueryApply(Message.a(this, new Object[]{true}));
    }


    public void requestGuessYouLikeList() {
        mPresenter.requestGuessYouLikeList(Message.a(this, new Object[]{true}), getCityId());
    }

    /**
     * The city id here comes from PropertyPersistanceUtil.getCityId(), not from getCityId() below.
     * If no Plus row is stored for that city, no order is requested.
     */
    public void requesOpenPlus() {
        // 开通yd+
        Plus mPlus = PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId());
        if (mPlus != null) {
            mPresenter.addPlusOrder(Message.a(this, new Object[]{true}), mPlus.getL());
        }
    }

    public void requesGetPlus() {
        // 获取城市yd+列表
        mPresenter.getCityPlusList(Message.a(this, new Object[]{true}));
    }

    public void requesAd() {
        // Takes its city id from UIUtil, unlike the list requests that use getCityId(); 19 is
        // passed as given.
        mPresenter.requestAd(Message.a(this, new Object[]{true}), 19, UIUtil.getInstance().getCityId());
    }


    /**
     * A non-empty related city overrides the located city, and the chosen name is mapped to an id
     * through CityDaoHelper. Example: located "A" and related "" give the id of "A"; related "B"
     * gives the id of "B".
     */
    private String getCityId() {
        String currCityName = PropertyPersistanceUtil.getLocCity();
        if (!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            currCityName = PropertyPersistanceUtil.getRelateCity();
        }
        String cityId = CityDaoHelper.getInstance().selectCityIdByName(currCityName);
        return cityId;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_toolbar_rightimage:
                // Logged-in users open the capture screen with request code 1901; anyone else goes
                // to login with false.
                if (PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivityCapture(getActivity(), 1901);
                } else {
                    AppActivityUtil.startActivityLogin(getActivity(), false);
                }
                break;
            case R.id.id_toolbar_rightimage1:
                AppActivityUtil.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.id_toolbar_rightimage2:
                AppActivityUtil.startActivity(getActivity(), NoticeActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Hide and show changes trigger no reload; data is refreshed through onStart and
     * pull-to-refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        com.gyf.barlibrary.d_2.a(this)
                .a(mToolbar, false)
                .a();
    }


    public void setData(Object data) {

    }

    @Override
    public UserPresenter obtainPresenter() {
        // Also creates mAdapter, which initView later passes to the header view, so this must run
        // before initView.
        mRxPermissions = new b_2(getActivity());
        mAdapter = new NullAdapter();
        return new UserPresenter(a_2.a(getActivity()), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override
    public void hideLoading() {
        // Also ends the pull spinner and shows the toolbar again, undoing the hiding done during a
        // pull.
        LoadingView.hideWaiting(getActivity());
        mRefreshLayout.finishRefreshing();
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // An error first stops the waiting dialog and the spinner, then shows the toast.
        hideLoading();
        ToastUtil.error(getActivity(), message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Default handling runs first; then the case on msg.a chooses the view update.
        handleMessageDefault(msg);
        switch (msg.a) {
            case 31:
                Order mOrder = (Order) msg.f;
                // A null order returns early and skips the payment screen; otherwise the payment
                // screen opens with request code 1091.
                if (mOrder == null) {
                    return;
                }
                AppActivityUtil.startActivityOrderPay(getActivity(), null, 1091, mOrder.getId(), mOrder.getGoods_icon(), mOrder);
                break;
            case 30:
                mHeaderView.updateView(msg.f);
                // Same colour rule as initView, run again so toolberColor follows the plus flag as
                // stored after this reply.
                if (PropertyPersistanceUtil.getPlus()) {
                    toolberColor = Color.parseColor("#3D3D3F");
                } else {
                    toolberColor = Color.parseColor("#FFA666");
                }
                break;

            case 33:
                mHeaderView.setUserType();
                break;

            case 32:
                if (msg.f != null) {
                    ShopApply mShopApply = (ShopApply) msg.f;
                    // Any status other than 2 opens the result page; status 2 and a null reply
                    // both open the apply screen. Example: status 0 opens the result page, status
                    // 2 opens the apply form.
                    if (mShopApply.getStatus() != 2) {
                        // 审核结果页面
                        AppActivityUtil.startActivityShopApplyResult(getActivity(), mShopApply);
                    } else {
                        // 商家登驻页面
                        AppActivityUtil.startActivity(getActivity(), ShopApplyActivity.class);
                    }
                } else {
                    // 商家登驻页面
                    AppActivityUtil.startActivity(getActivity(), ShopApplyActivity.class);
                }
                break;

            case 35:
                if (msg.f != null) {
                    mHeaderView.setGuessYouLike((List) msg.f);
                } else {
                    mHeaderView.setGuessYouLike(null);
                }

                break;
            case 60:
                if (msg.f != null) {
                    List ads = (List) msg.f;
                    // An empty list becomes null, so the header gets null both when ads are
                    // missing and when there are none.
                    if (ads.size() == 0) {
                        mHeaderView.setAd(null);
                    } else {
                        mHeaderView.setAd(ads);
                    }
                } else {
                    mHeaderView.setAd(null);
                }
                break;
            default:
                break;
        }
    }

}
