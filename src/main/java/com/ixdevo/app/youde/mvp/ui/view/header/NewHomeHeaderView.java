/*
 * Builds the home screen's scrolling header, which holds two image carousels, three paged
 * carousels (hot sale, recommended shops, videos), four horizontal lists, a three-column job grid
 * and a bottom ad image. initView runs first: it binds each RecyclerView to an adapter that shares
 * a list field owned by this view, wires the section click handler and the swipe handlers, and
 * registers on the default EventBus. The public setters are then called with fetched data. Each
 * one hides its section on null or empty input, and otherwise refills the list and refreshes or
 * rebuilds the adapter. Taps either open screens through AppActivityUtil or switch MainActivity
 * tabs.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.images.GlideImageLoader;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.HotSale;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.activity.AllianceActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.NearbyListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OldShopRecommendActivityActivity;
import com.ixdevo.app.youde.mvp.ui.activity.RestaurantActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeComboAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeDiscoverAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeNewGroupBuyAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.MainHotSaleAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.MainJobAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.MainOldShopAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.MainRecommVideoAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.MainRestaurantAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.MainSpecialOfferAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.NewHomeFragment;
import com.ixdevo.app.youde.mvp.ui.view.MianPageTransformer;
import com.ixdevo.app.youde.mvp.ui.view.SuperViewPager;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;
import com.youth.banner.Banner;
import com.youth.banner.a.b_2;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description: 新首页Header
 */
public class NewHomeHeaderView extends AbsHeaderView implements View.OnClickListener {
    @BindView(R.id.id_banner)
    Banner mBanner;
    /**
     * Holds the top carousel items. A non-empty initBanner swaps in the caller's list, and the
     * click callback reads from this field by position when a tap happens.
     */
    private List<ImageEntity> mBannerItemList;//广告

    @BindView(R.id.middle_banner_layout)
    AutoLinearLayout middleBannerLayout;
    @BindView(R.id.middle_banner)
    Banner middleBanner;
    /**
     * Holds the middle carousel items. It is replaced by reference on a non-empty initMiddleBanner
     * and cleared on an empty one.
     */
    private List<ImageEntity> mMiddleBannerItemList;//中间广告

    @BindView(R.id.vp_hot_sale)
    ViewPager hotSaleVp;
    @BindView(R.id.hot_sale_title_layout)
    AutoLinearLayout hotSaleTitleLayout;
    private MainHotSaleAdapter mainHotSaleAdapter;
    /**
     * Holds a copy of the latest hot-sale data. It is not shared with an adapter; initHotSaleVp
     * pushes it into a newly built adapter through replaceAll.
     */
    private List<HotSale> hotSaleList = new ArrayList<>();


    @BindView(R.id.combo_layout)
    LinearLayout combo_layout;//套餐
    @BindView(R.id.id_common_recycleview)
    RecyclerView comboRecyclerView;
    @BindView(R.id.combo_title_layout)
    AutoRelativeLayout comboTitleLayout;
    /**
     * This same instance is handed to HomeComboAdapter in initComboRecyclerView. setComboList
     * therefore always mutates it with clear and addAll, never by reassignment, so the adapter
     * keeps seeing the live data.
     */
    List<Good> comboList = new ArrayList<>();
    HomeComboAdapter homeComboAdapter;

    @BindView(R.id.id_common_recycleview1)
    RecyclerView groupBuyRecycleView;
    HomeNewGroupBuyAdapter homeNewGroupBuyAdapter;
    List<Good> groupBuyList = new ArrayList<>();
    @BindView(R.id.flash_sale_title_layout)
    AutoRelativeLayout flashSaleTitleLayout;
    @BindView(R.id.flash_sale_layout)
    AutoLinearLayout flashSaleLayout;//限时抢购

    @BindView(R.id.discover_layout)
    AutoLinearLayout discoverLayout;//发现
    @BindView(R.id.discover_recyclerview)
    RecyclerView discoverRecyclerview;
    List<Good> discoverList = new ArrayList<>();
    private HomeDiscoverAdapter homeDiscoverAdapter;
    @BindView(R.id.discover_title_layout)
    AutoRelativeLayout discoverTitleLayout;//发现


    @BindView(R.id.recomm_video_layout)
    AutoLinearLayout recommVideoLayout;//视频
    @BindView(R.id.restaurant_video_layout)
    AutoRelativeLayout restaurantVideoLayout;//视频
    @BindView(R.id.vp_recomm_video)
    SuperViewPager recommVideoVp;
    private MainRecommVideoAdapter mainRecommVideoAdapter;
    /**
     * Besides feeding the video adapter, its size tells the swipe handler which page is the last
     * one.
     */
    List<Video> videoList = new ArrayList<>();

    @BindView(R.id.restaurant_layout)
    AutoLinearLayout restaurantLayout;//推荐商家
    @BindView(R.id.restaurant_title_layout)
    AutoRelativeLayout restaurantTitleLayout;//推荐商家
    @BindView(R.id.vp_restaurant)
    SuperViewPager restaurantVp;
    private MainRestaurantAdapter mainRestaurantAdapter;
    /**
     * Its size marks the last page for the restaurant swipe check, the same way videoList does for
     * videos.
     */
    private List<Shop> restaurantList = new ArrayList<>();


    @BindView(R.id.special_offer_layout)
    AutoLinearLayout specialOfferLayout;//特惠
    @BindView(R.id.special_offer_recycleview)
    RecyclerView specialOfferRecycleView;//特惠
    private MainSpecialOfferAdapter mainSpecialOfferAdapter;
    private List<Good> specialOfferList = new ArrayList<>();
    @BindView(R.id.special_offer_title_layout)
    AutoRelativeLayout specialOfferTitleLayout;//特惠


    @BindView(R.id.old_shop_layout)
    AutoLinearLayout oldShopLayout;//二手店铺推荐
    @BindView(R.id.old_shop_title_layout)
    AutoRelativeLayout oldShopTitleLayout;//二手店铺推荐
    @BindView(R.id.old_shop_rv)
    RecyclerView oldShopRecyclerView;
    private MainOldShopAdapter mainOldShopAdapter;
    /**
     * Shared with MainOldShopAdapter. The EventBus handler edits the entries inside it directly.
     */
    private List<ShopRecommend> oldShopRecommed = new ArrayList<>();

    @BindView(R.id.job_layout)
    AutoLinearLayout jobLayout;//店铺招聘
    @BindView(R.id.job_title_layout)
    AutoRelativeLayout jobTitleLayout;//店铺招聘
    @BindView(R.id.job_rv)
    RecyclerView jobRecyclerView;
    private MainJobAdapter mainJobAdapter;
    /**
     * Shared with MainJobAdapter, which initJobRecyclerView creates over this list.
     */
    private List<JobVendor> jobVendorList = new ArrayList<>();

    @BindView(R.id.ad_bottom_iv)
    ImageView adBottomIv;
    /**
     * Remembers the last entity given to setAdBottomIv. The click listener reads this field at tap
     * time, so it always acts on the most recent ad rather than the one present when the listener
     * was attached.
     */
    private ImageEntity adMiddle;
    /**
     * Passed on to AppActivityUtil.startActivityAd when a top-banner item is tapped.
     */
    private NewHomeFragment mfragment;

    /**
     * The two banner lists are allocated here, so the empty branches of initBanner and
     * initMiddleBanner can call clear without a null check.
     */
    public NewHomeHeaderView(Activity mActivity, NewHomeFragment mfragment) {
        super(mActivity);
        mBannerItemList = new ArrayList<>();
        mMiddleBannerItemList = new ArrayList<>();
        this.mfragment = mfragment;
    }

    protected int getContentRes() {
        return R.layout.header_new_home;
    }

    /**
     * The order matters: the RecyclerView adapters must exist before setComboList,
     * setGroupBuyList, setDiscoverList or setSpecialOfferListList run, because those setters call
     * notifyDataSetChanged on them. The empty initBanner call goes down the clear branch, so the
     * top carousel starts with no items.
     */
    protected void initView(Object data) {
        initBanner(new ArrayList<ImageEntity>());

        initComboRecyclerView();
        initGroupBuyRecyclerView();
        initDiscoverRecyclerView();
        setListener();
        initSpecialOfferRecyclerView();

        initOldShopRecyclerView();//二手店铺
        initJobRecyclerView();
        setViewPagerTouchListener(restaurantVp);
        setViewPagerTouchListener(recommVideoVp);
        EventBus.getDefault().register(this);

    }

    public Banner getmBanner() {
        return mBanner;
    }

    /**
     * The list is cleared first, so an empty call leaves nothing behind. A non-empty call rebuilds
     * the pager adapter from scratch through initHotSaleVp.
     */
    public void setHotSale(List<HotSale> data) {
        hotSaleList.clear();
        if (data == null || data.size() == 0) {
            hotSaleVp.setVisibility(View.GONE);
            hotSaleTitleLayout.setVisibility(View.GONE);
        } else {
            hotSaleVp.setVisibility(View.VISIBLE);
            hotSaleTitleLayout.setVisibility(View.VISIBLE);
            hotSaleList.addAll(data);
            initHotSaleVp();
        }
    }

    /**
     * Works like setHotSale. The list size set here is what the swipe handler compares against the
     * restaurant pager's current page.
     */
    public void setRestaurant(List<Shop> data) {

        restaurantList.clear();
        if (data == null || data.size() == 0) {
            restaurantVp.setVisibility(View.GONE);
            restaurantTitleLayout.setVisibility(View.GONE);
        } else {
            restaurantVp.setVisibility(View.VISIBLE);
            restaurantTitleLayout.setVisibility(View.VISIBLE);
            restaurantList.addAll(data);
            initRestaurantVp();
        }
    }

    /**
     * Works like setHotSale, but for the video pager and its title. videoList.size() later decides
     * which page counts as the last one for the swipe-to-video-tab gesture.
     */
    public void setVideoList(List<Video> data) {

        videoList.clear();
        if (data == null || data.size() == 0) {
            recommVideoVp.setVisibility(View.GONE);
            restaurantVideoLayout.setVisibility(View.GONE);
        } else {
            recommVideoVp.setVisibility(View.VISIBLE);
            restaurantVideoLayout.setVisibility(View.VISIBLE);
            videoList.addAll(data);
            initRecommVideoVp();
        }
    }

    /**
     * notifyDataSetChanged runs on both branches. An empty call therefore also empties the
     * adapter's rows, not just hides the section.
     */
    public void setSpecialOfferListList(List<Shop> data) {
        specialOfferList.clear();
        if (data == null || data.size() == 0) {
            specialOfferTitleLayout.setVisibility(View.GONE);
            specialOfferRecycleView.setVisibility(View.GONE);
        } else {
            specialOfferTitleLayout.setVisibility(View.VISIBLE);
            specialOfferRecycleView.setVisibility(View.VISIBLE);
            specialOfferList.addAll(data);
        }
        mainSpecialOfferAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter holds comboList itself, so clearing and refilling it followed by a single notify
     * is enough to redraw the list. This requires initComboRecyclerView to have run first.
     */
    public void setComboList(List<Good> data) {
        comboList.clear();
        if (data == null || data.size() == 0) {
            comboTitleLayout.setVisibility(View.GONE);
            comboRecyclerView.setVisibility(View.GONE);
        }else {
            comboTitleLayout.setVisibility(View.VISIBLE);
            comboRecyclerView.setVisibility(View.VISIBLE);
            comboList.addAll(data);
        }
        homeComboAdapter.notifyDataSetChanged();
    }

    /**
     * Drives the section headed by the flash-sale title. The group-buy adapter reads groupBuyList
     * directly.
     */
    public void setGroupBuyList(List<Good> data) {
        groupBuyList.clear();
        if (data == null || data.size() == 0) {
            flashSaleTitleLayout.setVisibility(View.GONE);
            groupBuyRecycleView.setVisibility(View.GONE);
        }else {
            flashSaleTitleLayout.setVisibility(View.VISIBLE);
            groupBuyRecycleView.setVisibility(View.VISIBLE);
            groupBuyList.addAll(data);
        }
        homeNewGroupBuyAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as setComboList, for the discover section.
     */
    public void setDiscoverList(List<Good> data) {
        discoverList.clear();
        if (data == null || data.size() == 0) {
            discoverTitleLayout.setVisibility(View.GONE);
            discoverRecyclerview.setVisibility(View.GONE);
        }else {
            discoverTitleLayout.setVisibility(View.VISIBLE);
            discoverRecyclerview.setVisibility(View.VISIBLE);
            discoverList.addAll(data);
        }

        homeDiscoverAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter is notified only when data arrives. On empty input the list is cleared but the
     * adapter is not told; the grid is gone from view, so nothing stale shows.
     */
    public void setJobList(List<JobVendor> data) {
        jobVendorList.clear();
        if (data == null || data.size() == 0) {
            jobTitleLayout.setVisibility(View.GONE);
            jobRecyclerView.setVisibility(View.GONE);
        } else {
            jobTitleLayout.setVisibility(View.VISIBLE);
            jobRecyclerView.setVisibility(View.VISIBLE);
            jobVendorList.addAll(data);
            mainJobAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared only inside the non-empty branch. Null or empty input hides the section
     * but keeps the earlier items in oldShopRecommed, which the EventBus handler can still update.
     */
    public void setOldShopList(List<ShopRecommend> data) {
        if (data == null || data.size() == 0) {
            oldShopTitleLayout.setVisibility(View.GONE);
            oldShopRecyclerView.setVisibility(View.GONE);
        }else {
            oldShopTitleLayout.setVisibility(View.VISIBLE);
            oldShopRecyclerView.setVisibility(View.VISIBLE);
            oldShopRecommed.clear();
            oldShopRecommed.addAll(data);
            mainOldShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks the view up on the whole activity rather than on this header's own bound fields.
     */
    private void setVisible(int resId, int visibility) {
        mActivity.findViewById(resId).setVisibility(visibility);
    }

    /**
     * A null entity hides the image. Otherwise the image loads with ico_error as the failure
     * picture, and a tap opens the ad's forward URL in a web page titled with its description.
     */
    public void setAdBottomIv(final ImageEntity imageEntity) {
        adMiddle = imageEntity;
        if (imageEntity == null) {
            adBottomIv.setVisibility(View.GONE);
        } else {
            adBottomIv.setVisibility(View.VISIBLE);
            GlideUtil.load(mActivity, adBottomIv, imageEntity.getPicture_url(), R.mipmap.ico_error);
            adBottomIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing once adMiddle is null or carries no forward URL.
                    if (adMiddle == null || adMiddle.getForward_url() == null) return;
                    AppActivityUtil.startActivityWeb(mActivity, adMiddle.getDescription(), adMiddle.getForward_url(), "");
                }
            });
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Each of the eight section containers routes its taps into onClick, which tells them
        // apart by view id.
        combo_layout.setOnClickListener(this);
        restaurantLayout.setOnClickListener(this);
        recommVideoLayout.setOnClickListener(this);
        specialOfferLayout.setOnClickListener(this);
        flashSaleLayout.setOnClickListener(this);
        oldShopLayout.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        discoverLayout.setOnClickListener(this);
    }

    /**
     * For a non-empty list, the field takes the caller's list itself, not a copy. The carousel is
     * then configured and started through the library calls, and the click callback opens the
     * tapped item as an ad. For a null or empty list, clear acts on whatever list the field last
     * held, which after an earlier non-empty call is that caller's own list.
     */
    public void initBanner(List<ImageEntity> itemList) {
        if (itemList != null && itemList.size() > 0) {
            mBannerItemList = itemList;
            mBanner.a(mBannerItemList);
            mBanner.a(new GlideImageLoader());
            mBanner.a(new b_2() {
                @Override
                public void OnBannerClick(int position) {
                    AppActivityUtil.startActivityAd(mActivity, mfragment, mBannerItemList.get(position));
                }
            });
            mBanner.a();
        } else {
            mBannerItemList.clear();
            mBanner.b(mBannerItemList);
            mBanner.c();
        }
    }

    /**
     * Unlike the top carousel, a tap on any position opens AllianceActivity, so the item's own
     * data is not used. This method also toggles the outer layout, hiding the whole block on null
     * or empty input.
     */
    public void initMiddleBanner(List<ImageEntity> itemList) {
        if (itemList != null && itemList.size() > 0) {
            middleBannerLayout.setVisibility(View.VISIBLE);
            mMiddleBannerItemList = itemList;
            middleBanner.a(mMiddleBannerItemList);
            middleBanner.a(new GlideImageLoader());
            middleBanner.a(new b_2() {
                @Override
                public void OnBannerClick(int position) {
                    AppActivityUtil.startActivity(mActivity, AllianceActivity.class);
                }
            });
            middleBanner.a();
        } else {
            middleBannerLayout.setVisibility(View.GONE);
            mMiddleBannerItemList.clear();
            middleBanner.b(mMiddleBannerItemList);
            middleBanner.c();
        }

    }

    /**
     * Builds a new adapter every time it is called. The guard returns early when there is no data,
     * leaving the previous adapter in place.
     */
    private void initHotSaleVp() {
        if (hotSaleList == null || hotSaleList.size() == 0) {
            return;
        }

        mainHotSaleAdapter = new MainHotSaleAdapter(mActivity);
        hotSaleVp.setAdapter(mainHotSaleAdapter);
        mainHotSaleAdapter.replaceAll(hotSaleList);
        // Good taps open the goods detail page by id alone, passing null for the good object. Shop
        // taps are handled with an empty body.
        mainHotSaleAdapter.setListener(new MainHotSaleAdapter.clickListener() {
            @Override
            public void good(int id) {
                AppActivityUtil.startActivityGoodDatail(mActivity, id, null);
            }

            @Override
            public void shop(int id) {
            }
        });
        // Keeps up to three pages on each side of the current one alive, so neighbouring pages
        // exist while MianPageTransformer draws them. Passing true to setPageTransformer reverses
        // the drawing order of the pages.
        hotSaleVp.setOffscreenPageLimit(3);
        hotSaleVp.setPageTransformer(true, new MianPageTransformer(mActivity));
    }

    /**
     * Same rebuild-on-every-call pattern as initHotSaleVp. A tap on a shop card passes the whole
     * Shop object to the shop detail screen.
     */
    private void initRestaurantVp() {
        if (restaurantList == null || restaurantList.size() == 0) {
            return;
        }

        mainRestaurantAdapter = new MainRestaurantAdapter(mActivity);
        restaurantVp.setAdapter(mainRestaurantAdapter);
        mainRestaurantAdapter.replaceAll(restaurantList);
        mainRestaurantAdapter.setListener(new MainRestaurantAdapter.clickListener() {
            @Override
            public void shop(Shop s) {
                AppActivityUtil.startActivityShopDetail(mActivity, s);
            }
        });
        restaurantVp.setOffscreenPageLimit(3);
        restaurantVp.setPageTransformer(true, new MianPageTransformer(mActivity));
    }

    /**
     * Same rebuild pattern as the other pagers, for the video carousel.
     */
    private void initRecommVideoVp() {
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        mainRecommVideoAdapter = new MainRecommVideoAdapter(mActivity);
        recommVideoVp.setAdapter(mainRecommVideoAdapter);
        mainRecommVideoAdapter.replaceAll(videoList);
        mainRecommVideoAdapter.setListener(new MainRecommVideoAdapter.clickListener() {
            @Override
            public void video(Video v) {
                // Only the tapped video is sent. It goes in a one-element list with index 0 and
                // the CHOICE type's ordinal, so the detail screen gets nothing else to page
                // through.
                List<Video> vList = new ArrayList<>();
                vList.add(v);
                AppActivityUtil.startActivityVideobDetail(mActivity, vList, null, 0, 0, AppParamConst.VIDEO_TYPE.CHOICE.ordinal());
            }
        });
        recommVideoVp.setOffscreenPageLimit(3);
        recommVideoVp.setPageTransformer(true, new MianPageTransformer(mActivity));
    }

    /**
     * 初始化商家特惠
     */
    public void initSpecialOfferRecyclerView() {
        // Sets a horizontal linear layout manager through a_2.a. setHasFixedSize is used because
        // adapter changes are not expected to resize the RecyclerView itself. Turning off focus in
        // touch mode keeps the list from taking focus when touched.
        a_2.a(specialOfferRecycleView, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        specialOfferRecycleView.setHasFixedSize(true);
        specialOfferRecycleView.setFocusableInTouchMode(false);

        mainSpecialOfferAdapter = new MainSpecialOfferAdapter(specialOfferList);
        specialOfferRecycleView.setAdapter(mainSpecialOfferAdapter);
        mainSpecialOfferAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's Good is passed whole to the goods detail screen.
                Good good = (Good) adapter.getItem(position);
                AppActivityUtil.startActivityGoodDatail(mActivity, good);
            }
        });
    }

    /**
     * 初始化二手店铺推荐
     */
    public void initOldShopRecyclerView() {
        // Built the same way as the special-offer list, over the shared oldShopRecommed list.
        a_2.a(oldShopRecyclerView, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        oldShopRecyclerView.setHasFixedSize(true);
        oldShopRecyclerView.setFocusableInTouchMode(false);

        mainOldShopAdapter = new MainOldShopAdapter(oldShopRecommed);
        oldShopRecyclerView.setAdapter(mainOldShopAdapter);
        mainOldShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data list, which is the same object as
                // oldShopRecommed.
                ShopRecommend shopRecommend = (ShopRecommend) adapter.getData().get(position);
                AppActivityUtil.startActivityOldShopRecommendDetail(mActivity, shopRecommend);
            }
        });
    }

    /**
     * 初始化店铺招聘
     */
    public void initJobRecyclerView() {
        // Unlike the other lists, it uses a three-column grid, so for example seven vendors fill
        // rows of 3, 3 and 1.
        jobRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        jobRecyclerView.setHasFixedSize(true);
        jobRecyclerView.setFocusableInTouchMode(false);

        mainJobAdapter = new MainJobAdapter(jobVendorList);
        jobRecyclerView.setAdapter(mainJobAdapter);
        mainJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JobVendor jobVendor = (JobVendor) adapter.getData().get(position);
                AppActivityUtil.startActivityJobVendorDetail(mActivity, jobVendor);
            }
        });
    }


    /**
     * Built the same way as the special-offer list. On tap, the good's id and the good object are
     * both passed to the detail screen.
     */
    public void initComboRecyclerView() {
        a_2.a(comboRecyclerView, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        comboRecyclerView.setHasFixedSize(true);
        comboRecyclerView.setFocusableInTouchMode(false);
        homeComboAdapter = new HomeComboAdapter(comboList);
        comboRecyclerView.setAdapter(homeComboAdapter);
        homeComboAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getItem(position);
                AppActivityUtil.startActivityGoodDatail(mActivity, good.getGood_id(), good);
            }
        });
    }

    public void initGroupBuyRecyclerView() {
        a_2.a(groupBuyRecycleView, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        groupBuyRecycleView.setHasFixedSize(true);
        groupBuyRecycleView.setFocusableInTouchMode(false);
        // A change duration of zero removes the cross-fade that would otherwise play on each row
        // rebind after notifyDataSetChanged.
        groupBuyRecycleView.getItemAnimator().setChangeDuration(0);

        homeNewGroupBuyAdapter = new HomeNewGroupBuyAdapter(groupBuyList);
        groupBuyRecycleView.setAdapter(homeNewGroupBuyAdapter);
        homeNewGroupBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getItem(position);
                // Flash-sale items open their own detail screen rather than the plain goods detail
                // page.
                AppActivityUtil.startActivityFlashSaleDetail(mActivity, good);
            }
        });
    }

    public void initDiscoverRecyclerView() {
        a_2.a(discoverRecyclerview, new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        discoverRecyclerview.setHasFixedSize(true);
        discoverRecyclerview.setFocusableInTouchMode(false);
        // Also zeroes the change animation, the same as the group-buy list.
        discoverRecyclerview.getItemAnimator().setChangeDuration(0);

        homeDiscoverAdapter = new HomeDiscoverAdapter(discoverList);
        discoverRecyclerview.setAdapter(homeDiscoverAdapter);
        homeDiscoverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getItem(position);
                AppActivityUtil.startActivityGoodDatail(mActivity, good);
            }
        });
    }

    /**
     * Sets the shared flag on every old-shop entry whose id matches the event. Only the item
     * objects change; no notify is issued, so rows already on screen pick up the flag when they
     * are next bound.
     */
    @Subscriber
    public void onEventMainThread(ShopRecommend event) {
        if (event != null && event instanceof ShopRecommend) {
            for (int i = 0; i < mainOldShopAdapter.getData().size(); i++) {
                if (mainOldShopAdapter.getData().get(i).getId() == event.getId()) {
                    mainOldShopAdapter.getData().get(i).setIs_shared(event.getIs_shared());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The video and job sections switch MainActivity to tabs 2 and 3 instead of starting an
        // activity. The product sections open the same tab screen with different first arguments.
        switch (view.getId()) {
            case R.id.combo_layout:
                AppActivityUtil.startSelectProductTabActivity(mActivity, 1, 1, 1);
                break;
            case R.id.restaurant_layout://推荐商家
                AppActivityUtil.startActivity(mActivity, RestaurantActivity.class);
                break;
            case R.id.recomm_video_layout://视频
                MainActivity.getInstance().selectIndex(2);
                break;
            case R.id.special_offer_layout://特惠
                AppActivityUtil.startSelectProductTabActivity(mActivity, 0, 1, 1);
                break;
            case R.id.old_shop_layout://二手带转
                AppActivityUtil.startActivity(mActivity, OldShopRecommendActivityActivity.class);
                break;
            case R.id.job_layout://店铺招聘
                MainActivity.getInstance().selectIndex(3);
                break;
            case R.id.discover_layout:
                AppActivityUtil.startActivity(mActivity, NearbyListActivity.class);
                break;
            case R.id.flash_sale_layout:
                AppActivityUtil.startSelectProductTabActivity(mActivity, 2, 1, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Each call installs a separate listener object, so every pager keeps its own start and end
     * coordinates. Only the down and up events are used. A left drag of at least a quarter of the
     * screen width, released while on the last page, opens the matching full view.
     */
    private void setViewPagerTouchListener(final SuperViewPager viewPager) {
        viewPager.setOnTouchListener(new SuperViewPager.OnTouchListener() {
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        // The threshold uses integer division. With a screen width of 1080 it is
                        // 270, so a drag from x=900 to x=600 (a distance of 300) triggers the
                        // action, while one ending at 650 (a distance of 250) does not.
                        int screenWidth = AbScreenUtils.getScreenWidth(mActivity);
                        switch (viewPager.getId()) {
                            case R.id.vp_recomm_video://视频判断
                                // The last page has index size-1. With an empty videoList this is
                                // -1, which no current page can equal, so nothing fires.
                                if (viewPager.getCurrentItem() == videoList.size() - 1) {
                                    //向左滑
                                    if (startX - endX >= screenWidth / 4) {
                                        // Goes to the same tab the video section's title tap
                                        // opens.
                                        MainActivity.getInstance().selectIndex(2);
                                    }
                                }

                                break;
                            case R.id.vp_restaurant:
                                // Same last-page check against restaurantList. Passing it opens
                                // RestaurantActivity, the same screen as tapping the restaurant
                                // title.
                                if (viewPager.getCurrentItem() == restaurantList.size() - 1) {
                                    //向左滑
                                    if (startX - endX >= screenWidth / 4) {
                                        AppActivityUtil.startActivity(mActivity, RestaurantActivity.class);
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                        break;
                }
            }
        });
    }


}
