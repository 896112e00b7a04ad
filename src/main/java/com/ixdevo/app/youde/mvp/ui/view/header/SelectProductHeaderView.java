/*
 * Builds a list header with two parts: a five-column category grid filled from the local category
 * store, and a horizontal strip of recommended goods. initView must run before setRecommendList,
 * because initView creates the strip's adapter. It first fills categoryList, then builds the grid
 * from that list, then builds the strip. Tapping a grid item marks that category as selected and
 * passes its id to the owning SelectProductFragment. Tapping a strip item opens the good's detail
 * screen, and its buy button opens a pay-confirm screen.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CategoryDaoHelper;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.mvp.model.entity.Category;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.ui.adapter.HeaderSelectProductAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.HomeCategoryAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.SelectProductRecommendAdapter;
import com.ixdevo.app.youde.mvp.ui.fragment.SelectProductFragment;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;

public class SelectProductHeaderView extends AbsHeaderView implements View.OnClickListener {

    @BindView(R.id.header_filter_view)
    SelectProductFilterHeaderView filterHeaderView;

    @BindView(R.id.category_rv)
    RecyclerView categoryRecycleView;

    @BindView(R.id.new_good_rv)
    RecyclerView  newGoodRv;

    @BindView(R.id.header_layout)
    AutoLinearLayout header_layout;

    private HeaderSelectProductAdapter headerSelectProductAdapter;
    /**
     * The strip's adapter is built with recommendList itself, so updates refill this same list in
     * place instead of assigning a new one.
     */
    SelectProductRecommendAdapter recommendAdapter;
    List<Good> recommendList = new ArrayList<>();


    /**
     * Holds the parent category plus up to four children. The grid adapter is built on this same
     * list, so a click position indexes both.
     */
    List<Category> categoryList;
    HomeCategoryAdapter categoryAdapter;
    private Fragment mFragment;
    /**
     * The category to show as selected at start; the default 1L is overwritten by the constructor
     * argument.
     */
    private Long categoryId=1L;

    public SelectProductHeaderView(Activity activity,Fragment fragment,Long category_id) {
        super(activity);
        mFragment=fragment;
        categoryId=category_id;

    }

    @Override
    protected void initView(Object object) {
        // Must exist before initCategores runs, because that method clears it and appends to it.
        categoryList=new ArrayList<>();
        initCategores();
        initCategoryRecycleView();
        initNewGoodRecycleView();
        initListener();
    }

    public SelectProductFilterHeaderView getHeaderFilterView(){
        return filterHeaderView;
    }

    public AutoLinearLayout getHeaderLayout(){
        return  header_layout;
    }
    /**
     * A null or empty argument just empties the strip. Calling this before initView would hit a
     * null adapter.
     */
    public void setRecommendList(List<Good> goodList){
        recommendList.clear();
        if(goodList!=null&&goodList.size()>0){
            recommendList.addAll(goodList);
        }
        headerSelectProductAdapter.notifyDataSetChanged();
    }
    private void initCategoryRecycleView(){
        // initCategores returns only the parent when there are fewer than four children. Any list
        // shorter than five entries leaves the grid with no layout manager or adapter. Example: 1
        // parent + 4 children = 5 entries, one full row of the 5-column grid.
        if(categoryList==null||categoryList.size()<5){
            return;
        }
        GridLayoutManager layoutManager=new GridLayoutManager(mActivity,5);
        categoryRecycleView.setLayoutManager(layoutManager);
        categoryAdapter=new HomeCategoryAdapter(categoryList);
        categoryRecycleView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category category= categoryAdapter.getData().get(position);

                ((SelectProductFragment)mFragment).setCategory(Integer.parseInt(category.getId()+""));
                // Every flag is cleared first and then only the tapped position is marked, so
                // exactly one item shows as selected.
                for(int i=0;i<categoryList.size();i++){
                    categoryList.get(i).setSys_created("nu_select");
                }
                categoryList.get(position).setSys_created("select");

                categoryAdapter.notifyDataSetChanged();
            }
        });
        categoryAdapter.notifyDataSetChanged();


    }

    private void initNewGoodRecycleView(){
        a_2.a(newGoodRv,new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        headerSelectProductAdapter = new HeaderSelectProductAdapter(recommendList);
        newGoodRv.setAdapter(headerSelectProductAdapter);
        headerSelectProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The good is read from the adapter's data, which is recommendList.
                AppActivityUtil.startActivityGoodDatail(mActivity,(Good) adapter.getData().get(position));


            }
        });
        headerSelectProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Only the buy button is handled; a click on any other child view does
                    // nothing.
                    case R.id.buy_tv:
                        AppActivityUtil.startPackAndGroupPayComfirm(mActivity,2001,((Good) adapter.getData().get(position)).getGood_id(),(Good) adapter.getData().get(position));
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    private void initListener() {

    }


    @Override
    protected int getContentRes() {
        return R.layout.header_select_product;
    }

    private List<Category> initCategores(){
        categoryList.clear();
        List<Category> fatherCategory=new ArrayList<>();
        // Loads node 1 as the parent; the get(0) calls below need at least one result here.
        fatherCategory.addAll(CategoryDaoHelper.getInstance().selectNodeById(Long.parseLong("1")));
        // Builds a new Category from the stored parent's fields and adds a local icon resource.
        Category category_Repast=new Category();
        category_Repast.setIcon(fatherCategory.get(0).getIcon());
        category_Repast.setComment(fatherCategory.get(0).getComment());
        category_Repast.setIcon_res(R.mipmap.home_repast_icon);
        category_Repast.setId(fatherCategory.get(0).getId());
        category_Repast.setLevel_code(fatherCategory.get(0).getLevel_code());
        category_Repast.setName(fatherCategory.get(0).getName());
        category_Repast.setParent_id(fatherCategory.get(0).getParent_id());
        categoryList.add(category_Repast);
        List<Category> childCategories= CategoryDaoHelper.getInstance().selectChildNode(category_Repast.getId());
        // With fewer than four children only the parent is returned, and the selection flags below
        // are never set.
        if(childCategories==null||childCategories.size()<4){
            return categoryList;
        }
        // Takes the first four children in order, giving each slot its own local icon. An
        // exception ends the loop, keeping only the entries already added.
        for(int i=0;i<4;i++){
            try{

                Category category=new Category();
                category.setName(childCategories.get(i).getName());
                category.setId(childCategories.get(i).getId());
                category.setIcon(childCategories.get(i).getIcon());
                switch (i){
                    case 0:
                        category.setIcon_res(R.mipmap.home_hot_pot_icon);
                        break;
                    case 1:
                        category.setIcon_res(R.mipmap.home_seafood_icon);
                        break;
                    case 2:
                        category.setIcon_res(R.mipmap.home_barbecue_icon);
                        break;
                    case 3:
                        category.setIcon_res(R.mipmap.home_selt_help_icon);
                        break;
                }
                categoryList.add(category);
            }catch (Exception e){
                break;
            }

        }
        // sys_created doubles as the selection flag shown by the category adapter
        for(int i=0;i<categoryList.size();i++){
            categoryList.get(i).setSys_created("nu_select");
            // Marks the entry whose id matches categoryId; all other entries stay unselected.
            if(categoryList.get(i).getId()==categoryId){
                categoryList.get(i).setSys_created("select");
            }
        }

        return categoryList;
    }
}
