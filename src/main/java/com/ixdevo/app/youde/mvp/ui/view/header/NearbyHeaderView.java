/*
 * Header for the nearby list screen that holds a banner, a filter bar inside the header and a
 * second filter bar passed in by the caller, and keeps the two bars in step. Both bars share one
 * NearHeaderAdapter over nearheaderlist and one tab listener, so a tab tap or an option tap shows
 * up in both. The tab listener switches nearheaderlist to the category, sort or price options. An
 * option tap marks one item as selected, and setSelectData turns the selections in all three lists
 * into category, price bound and sort order strings for NearbyListActivity.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.images.GlideImageLoader;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.NearHeaderItem;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.ui.activity.NearbyListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.NearHeaderAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;
import com.youth.banner.Banner;
import com.youth.banner.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class NearbyHeaderView extends AbsHeaderView {
    @BindView(R.id.id_banner)
    Banner mBanner;
    @BindView(R.id.nearByFilterHeaderView)
    NearByFilterHeaderView nearByFilterHeaderView;
    /**
     * Set only by the two- and three-argument constructors; setHeaderTab and setListener
     * dereference it, so it must be non-null by the time initView runs.
     */
    NearByFilterHeaderView topNearByFilterHeaderView;

    NearHeaderAdapter nearHeaderAdapter;
    private String category;
    private String mininums;
    private String maxinums;
    /**
     * Records which source list nearheaderlist currently mirrors: 0 for category, 1 for sort, 2
     * for price.
     */
    private int tabIndex = 0;
    /**
     * When this is 1, setHeaderTab gives the first category item a different label.
     */
    private int type = 0;

    private NearByFilterHeaderView.topTapOnClickListener topTapOnClickListener = new NearByFilterHeaderView.topTapOnClickListener() {
        @Override
        public void setTopTapOnClickListener(int index) {
            // Updates both bars so their indicators and grid columns match.
            nearByFilterHeaderView.setTopTabStatus(index);
            topNearByFilterHeaderView.setTopTabStatus(index);
            // nearheaderlist holds the same item objects as the source list, so selection flags
            // set through it stay in that list across tab switches.
            nearheaderlist.clear();
            switch (index){
                case 0:
                    nearheaderlist.addAll(categorylist);
                    tabIndex = 0;
                    break;
                case 1:
                    nearheaderlist.addAll(sortlist);
                    tabIndex = 1;
                    break;
                case 2:
                    nearheaderlist.addAll(pricelist);
                    tabIndex = 2;
                    break;
            }
            nearHeaderAdapter.notifyDataSetChanged();
        }
    };

    private List<NearHeaderItem> categorylist = new ArrayList<>();
    private List<NearHeaderItem> sortlist = new ArrayList<>();
    private List<NearHeaderItem> pricelist = new ArrayList<>();
    /**
     * Backing list of the shared adapter; its contents are replaced but the list object itself
     * never is, so the adapter keeps pointing at it.
     */
    private List<NearHeaderItem> nearheaderlist = new ArrayList<>();
    private String orderBy = null;

    public NearbyHeaderView(Activity context){
        super(context);
    }

    public NearbyHeaderView(Activity context, NearByFilterHeaderView nearByFilterHeaderView){
        super(context);
        topNearByFilterHeaderView = nearByFilterHeaderView;
    }

    public NearbyHeaderView(Activity context, NearByFilterHeaderView nearByFilterHeaderView,int type){
        super(context);
        this.type = type;
        topNearByFilterHeaderView = nearByFilterHeaderView;
    }

    @Override
    protected void initView(Object object) {
        initBanner(null);
        setHeaderTab();
        setListener();
    }

    public void initBanner(List<ImageEntity> list){
        // A null or empty list leaves the banner untouched.
        if (list!=null && list.size() > 0) {
            mBanner.a(list);
            mBanner.a(new GlideImageLoader());
            mBanner.a(new b_2() {
                @Override
                public void OnBannerClick(int position) {
                    // Only entries with a non-empty forward URL open a web page, which is given
                    // that entry's description and URL.
                    if(list.get(position).getForward_url() != null && !list.get(position).getForward_url().isEmpty())
                        AppActivityUtil.startActivityWeb(mActivity,list.get(position).getDescription(),list.get(position).getForward_url(),"");
                }
            });
            mBanner.a();
        }
    }

    private void setListener() {
        nearByFilterHeaderView.setTopTapOnClickListener(topTapOnClickListener);
        topNearByFilterHeaderView.setTopTapOnClickListener(topTapOnClickListener);
    }

    private void setHeaderTab(){
        NearHeaderItem nearHeaderItem1 =new NearHeaderItem();
        nearHeaderItem1.setId(1);
        if(1 == type)
            nearHeaderItem1.setName("餐饮");
        else
            nearHeaderItem1.setName("全部");
        nearHeaderItem1.setState(false);
        categorylist.add(nearHeaderItem1);
        // The remaining category items are the child nodes of category id 1, and each keeps its
        // category id.
        List<Category> categoryList = CategoryDaoHelper.getInstance().selectChildNode(1L);
        for(Category category : categoryList){
            NearHeaderItem nearHeaderItem  = new NearHeaderItem();
            nearHeaderItem.setId(category.getId().intValue());
            nearHeaderItem.setName(category.getName());
            categorylist.add(nearHeaderItem);
        }
        for(int i = 0; i < ModelUtil.getSortData().size(); ++i){
            NearHeaderItem nearHeaderItem  = new NearHeaderItem();
            // Sort and price items take their position as their id; setSelectData also works by
            // position.
            nearHeaderItem.setId(i);
            nearHeaderItem.setName(ModelUtil.getSortData().get(i));
            sortlist.add(nearHeaderItem);
        }
        for(int i = 0; i < ModelUtil.getFilterData().size(); ++i){
            NearHeaderItem nearHeaderItem  = new NearHeaderItem();
            nearHeaderItem.setId(i);
            nearHeaderItem.setName(ModelUtil.getFilterData().get(i));
            pricelist.add(nearHeaderItem);
        }
        // Price option 0 starts selected and the price list is shown first, which is why tabIndex
        // starts at 2; this step needs getFilterData to be non-empty.
        pricelist.get(0).setState(true);
        nearheaderlist.addAll(pricelist);
        tabIndex = 2;
        nearHeaderAdapter = new NearHeaderAdapter(nearheaderlist);
        topNearByFilterHeaderView.setNearHeaderAdapter(nearHeaderAdapter);
        nearByFilterHeaderView.setNearHeaderAdapter(nearHeaderAdapter);
        nearHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the shown list is cleared before one item is marked, so each tab keeps its
                // own single selection.
                for(int i = 0; i < nearheaderlist.size(); ++i){
                    nearheaderlist.get(i).setState(false);
                }
                nearheaderlist.get(position).setState(true);
                nearHeaderAdapter.notifyDataSetChanged();
                switch (tabIndex){
                    case 0:
                        // Copying back puts the same objects, in the same order, into the source
                        // list named by tabIndex.
                        categorylist.clear();
                        categorylist.addAll(nearheaderlist);
                        break;
                    case 1:
                        sortlist.clear();
                        sortlist.addAll(nearheaderlist);
                        break;
                    case 2:
                        pricelist.clear();
                        pricelist.addAll(nearheaderlist);
                        break;
                }
                setSelectData();
            }
        });
    }

    /**
     * Clears every category item and marks each one whose id equals the given id; the adapter is
     * refreshed only on a match, and the change shows only while the category tab is displayed.
     */
    public void setSelectItem(Long id){
        for(int i = 0; i < categorylist.size(); ++i){
            categorylist.get(i).setState(false);
            if(categorylist.get(i).getId() == id){
                categorylist.get(i).setState(true);
                nearHeaderAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setSelectData() {
        // The last selected category item wins; if none is selected, category keeps its previous
        // value.
        for(NearHeaderItem item:categorylist){
            if(item.isState())
                category = ""+item.getId();
        }
        for(int i=0; i<sortlist.size();i++){
            if(sortlist.get(i).isState()){
                // Sort position 0 means no ordering, and positions 1 and 2 sort by the arpu column
                // descending or ascending; any other position leaves orderBy as it was.
                switch (i){
                    case 0:
                        orderBy = null;
                        break;
                    case 1:
                        orderBy = "md1k_vendor_basic.arpu desc";
                        break;
                    case 2:
                        orderBy = "md1k_vendor_basic.arpu asc";
                        break;
                }
            }
        }
        for(int i=0; i<pricelist.size();i++){
            if(pricelist.get(i).isState()){
                // Price positions map to string bounds, where null means no bound; for example,
                // position 2 gives mininums "50" and maxinums "100", and position 5 gives "200"
                // with no maximum.
                switch (i){
                    case 0:
                        mininums = null;
                        maxinums = null;
                        break;
                    case 1:
                        mininums = "0";
                        maxinums = "50";
                        break;
                    case 2:
                        mininums = "50";
                        maxinums = "100";
                        break;
                    case 3:
                        mininums = "100";
                        maxinums = "150";
                        break;
                    case 4:
                        mininums = "150";
                        maxinums = "200";
                        break;
                    case 5:
                        mininums = "200";
                        maxinums = null;
                        break;
                }
            }
        }
        ((NearbyListActivity)mActivity).setSelectData(category,mininums,maxinums,orderBy);
    }

    public void startBanner() {
        // Both banner calls are skipped while mBanner is null, such as before binding or after
        // unbind.
        if(mBanner != null){
            mBanner.b();
        }
    }

    public void stopBanner() {
        if(mBanner != null){
            mBanner.c();
        }
    }

    @Override
    protected int getContentRes() {
        // The layout must contain id_banner and nearByFilterHeaderView, which the view binding
        // looks up as required views.
        return R.layout.header_nearby_list;
    }
}
