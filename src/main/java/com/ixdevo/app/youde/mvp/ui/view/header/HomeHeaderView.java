/*
 * Builds the home screen header: a banner, a category grid, buttons to other screens, a horizontal
 * group-buy list and a four-shop recommendation grid. initView starts the banner empty, fills
 * categoryList from a fixed root and its stored children, wires the buttons, and builds the grid
 * only when five categories exist. The host later pushes data through initBanner,
 * initGroupRecyclerView, initLike and upCategory; each refills this view's own list and rebinds
 * its widget. Several taps open the login screen instead of their target when
 * PropertyPersistanceUtil reports no logged-in user.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImageLoader;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.activity.DeliciousActivity;
import com.ixdevo.app.youde.mvp.ui.activity.GoodPackActivity;
import com.ixdevo.app.youde.mvp.ui.activity.GoodStytleActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.GuessYouLikeAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeCategoryAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeGroupAdapter;
import com.ixdevo.app.youde.mvp.ui.view.FixedGridView;
import com.ixdevo.app.youde.mvp.ui.view.FullyLinearLayoutManager;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;
import com.youth.banner.Banner;
import com.youth.banner.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderView extends AbsHeaderView implements View.OnClickListener{
    @BindView(R.id.id_banner)
    Banner mBanner;
    @BindView(R.id.id_common_gridview1)
    RecyclerView mGridView1;
    @BindView(R.id.id_common_gridview2)
    FixedGridView mGridView2;
    @BindView(R.id.id_common_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.id_common_gridview3)
    RecyclerView mGridView3;
    @BindView(R.id.id_common_imageview2)
    ImageView imageview2;
    @BindView(R.id.id_common_imageview10)
    ImageView imageView10;
    @BindView(R.id.iv_good_stytle)
    ImageView goodStytleIv;
    @BindView(R.id.iv_good_pack)
    ImageView goodPackIv;
    @BindView(R.id.id_common_layout)
    LinearLayout layout;

    /**
     * Holds whichever list initBanner last received. The banner click handler indexes it by
     * position at tap time.
     */
    private List<ImageEntity> mBannerItemList = new ArrayList<>();

    /**
     * Used as the span count of the category grid, so five categories fill exactly one row.
     */
    private int gridRowSize = 5;

    HomeCategoryAdapter adapter1;
    HomeGroupAdapter homeGroupAdapter;
    GuessYouLikeAdapter homeYouLikeAdapter;

    List<Category> categoryList = new ArrayList<>();
    List<Good> groupBuyList = new ArrayList<>();
    /**
     * Holds at most four shops, as trimmed by initLike.
     */
    List<Shop> mlist = new ArrayList<>();

    /**
     * Kept for the banner click handler, which opens pages with this activity.
     */
    private Activity activity;
    public HomeHeaderView(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    protected int getContentRes() {
        return R.layout.header_home;
    }

    @Override
    protected void initView(Object args) {
        // Passing null takes the empty branch of initBanner, so the banner starts with no images.
        initBanner(null);
        initCategores();
        initListener();
        // With fewer than five categories, the grid is not set up. upCategory can still build the
        // grid later.
        if (categoryList.size() < 5) {
            return;
        }
        initGridView();
    }

    private void initListener() {
        imageView10.setOnClickListener(this);
        layout.setOnClickListener(this);
        imageview2.setOnClickListener(this);
        goodStytleIv.setOnClickListener(this);
        goodPackIv.setOnClickListener(this);
    }

    /**
     * Always starts with a fixed root category of id 1, then appends its first four children from
     * CategoryDaoHelper, with an icon fixed by index. With fewer than four children none are
     * added; for example, three children leave a size of 1, which the grid code treats as too few.
     * If reading a child throws, the loop stops and keeps what was added so far.
     */
    private List<Category> initCategores() {
        categoryList.clear();
        Category tmp = new Category();
        tmp.setId(Long.parseLong("1"));
        tmp.setName("餐饮");
        tmp.setIcon_res(R.mipmap.home_repast_icon);
        categoryList.add(tmp);
        List<Category> obj = CategoryDaoHelper.getInstance().selectChildNode(tmp.getId());
        if (obj == null || obj.size() < 4) {
            return categoryList;
        }
        // Only indexes 0 to 3 are read, so a root with six children still yields five entries, and
        // the switch covers every index.
        for (int i = 0; i < 4; i++) {
            try {
                tmp = new Category();
                tmp.setName(obj.get(i).getName());
                tmp.setId(obj.get(i).getId());
                switch (i) {
                    case 0:
                        tmp.setIcon_res(R.mipmap.home_hot_pot_icon);
                        break;
                    case 1:
                        tmp.setIcon_res(R.mipmap.home_seafood_icon);
                        break;
                    case 2:
                        tmp.setIcon_res(R.mipmap.home_barbecue_icon);
                        break;
                    case 3:
                        tmp.setIcon_res(R.mipmap.home_selt_help_icon);
                        break;
                }
                categoryList.add(tmp);
            } catch (Exception ex) {
                break;
            }
        }
        return categoryList;
    }

    /**
     * Refills categoryList in place. It then builds the grid if it was never built (still skipped
     * below five entries), or else only tells the existing adapter to redraw.
     */
    public void upCategory(){
        initCategores();
        if(adapter1 == null)
            initGridView();
        else
            adapter1.notifyDataSetChanged();
    }

    /**
     * The shop application and good style entries are gated on login; the others open their
     * screens directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_common_imageview10:
                AppActivityUtil.startActivitySuperGroupBuy(mActivity);
                break;
            case R.id.id_common_layout:
                if (PropertyPersistanceUtil.getIsLogined())
                    AppActivityUtil.startActivity(mActivity, ShopApplyActivity.class);
                else
                    AppActivityUtil.startActivityLogin(mActivity,false);
                break;
            case R.id.id_common_imageview2:
                AppActivityUtil.startActivity(mActivity, DeliciousActivity.class);
                break;
            case R.id.iv_good_stytle:
                if (PropertyPersistanceUtil.getIsLogined())
                    AppActivityUtil.startActivity(mActivity, GoodStytleActivity.class);
                else
                    AppActivityUtil.startActivityLogin(mActivity,false);
                break;
            case R.id.iv_good_pack:
                AppActivityUtil.startActivity(mActivity, GoodPackActivity.class);
                break;
        }
    }

    /**
     * A non-empty list is stored by reference, not copied, and then handed to the banner with an
     * image loader and a click handler. The handler opens a web page titled with the item's
     * description, but only when the item's forward URL is non-null and non-empty.
     */
    public void initBanner(List<ImageEntity> list) {
        if(list!=null && list.size()>0 ){
            mBannerItemList = list;
            mBanner.a(mBannerItemList); //设置图片集合
            mBanner.a(new GlideImageLoader());
            mBanner.a(new b_2() {
                @Override
                public void OnBannerClick(int position) {
                    if (mBannerItemList.get(position).getForward_url() != null
                            && !mBannerItemList.get(position).getForward_url().isEmpty()) {
                        AppActivityUtil.startActivityWeb(activity, mBannerItemList.get(position).getDescription(),
                                mBannerItemList.get(position).getForward_url(), "");
                    }
                }
            });
            mBanner.a();
        }else{
            // This clears whatever list was last stored, which may be the list a caller passed to
            // an earlier call.
            mBannerItemList.clear();
            mBanner.b(mBannerItemList);
            mBanner.c();
        }
    }

    /**
     * Returns early for a null list or one shorter than five, so adapter1 stays null and
     * upCategory can retry later.
     */
    private void initGridView() {
        if (categoryList != null) {
            if (categoryList.size() < 5) {
                return;
            }
        } else {
            return;
        }

        mGridView1.setLayoutManager(new GridLayoutManager(mActivity, gridRowSize));
        adapter1 = new HomeCategoryAdapter(categoryList);
        mGridView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // Reads id and name from the adapter's data at tap time, so the opened page
                 // matches the list currently shown.
                 AppActivityUtil.startActivityShopCategory(mActivity, adapter1.getData().get(position).getId(), adapter1.getData().get(position).getName());
            }
        });
    }

    /**
     * Returns the height from the banner's layout params, not the measured height. This is a pixel
     * size or a negative constant such as MATCH_PARENT or WRAP_CONTENT.
     */
    public int getLayoutHeight() {
        return mBanner.getLayoutParams().height;
    }


    public Banner getmBanner() {
        return mBanner;
    }


    /**
     * Copies the goods into groupBuyList; a null list makes addAll throw NullPointerException.
     * Each call creates a new layout manager and adapter, replacing the previous ones.
     */
    public void initGroupRecyclerView(final List<Good> list) {
        groupBuyList.clear();
        groupBuyList.addAll(list);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusableInTouchMode(false);
        homeGroupAdapter = new HomeGroupAdapter(groupBuyList);
        recyclerView.setAdapter(homeGroupAdapter);
        homeGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped good in the caller's list, which at binding time holds the
                // same items in the same order as groupBuyList.
                if (PropertyPersistanceUtil.getIsLogined())
                    AppActivityUtil.startActivityFlashSaleDetail(mActivity, list.get(position));
                else
                    AppActivityUtil.startActivityLogin(mActivity, false);
            }
        });
    }

    public void initImage(ImageEntity imageEntity){

    }

    /**
     * Shows at most four shops in a four-column grid, so they fit one row. With seven shops only
     * the first four are copied into mlist; a null list leaves the grid empty.
     */
    public void initLike(final List<Shop> list) {
        mlist.clear();
        if (list != null && list.size() <= 4) {
            mlist.addAll(list);
        }
        if (list != null && list.size() > 4) {
            for (int i = 0; i < 4; i++)
                mlist.add(list.get(i));
        }
        mGridView3.setLayoutManager(new GridLayoutManager(mActivity, 4));
        homeYouLikeAdapter = new GuessYouLikeAdapter(mlist);
        mGridView3.setAdapter(homeYouLikeAdapter);
        homeYouLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are below four, so indexing the caller's full list gives the same shop
                // as mlist.
                if (PropertyPersistanceUtil.getIsLogined())
                    AppActivityUtil.startActivityShopDetail(mActivity, list.get(position));
                else
                    AppActivityUtil.startActivityLogin(mActivity, false);
            }
        });
    }
}
