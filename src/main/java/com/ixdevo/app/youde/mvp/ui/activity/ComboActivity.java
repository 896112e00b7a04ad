/*
 * Shows the combo goods of one listing as swipeable pages, one ComboFragment per Good, with a tab
 * for each good's name. The activity reads the ids from the intent, builds the toolbar and asks
 * the presenter for the goods list. handleMessage receives the list and builds the pager, opening
 * on the page whose good matches the requested product id. The toolbar's two right images act on
 * the good of the visible page: one toggles its collected state and the other opens a share
 * dialog. currViewPager is the shared index that ties goodList, mFragments, the toolbar icon and
 * these two actions together.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.ViewFindUtils;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.presenter.ComboPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.ComboFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.tablayout.TabLayout;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

public class ComboActivity extends BaseImmersionBarActivity<ComboPresenter> implements  View.OnClickListener, b_2, d_2 {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView; //标题栏

    @BindView(R.id.id_common_view)
    View view;
    private MyPagerAdapter mAdapter;
    private Context mContext=this;
    /**
     * Matches goodList by index. initView adds one fragment per good, and instantiateItem replaces
     * entries with the fragments the pager actually shows.
     */
    private  ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Taken from the "info_id" extra, or 0 when the extra is absent. It is sent with the goods
     * list request.
     */
    private Integer vId;
    /**
     * The good to open on. If no good in the list has this id, the pager stays on page 0.
     */
    private Integer goodId;
    private List<Good> goodList=new ArrayList<>();
    /**
     * Index of the visible page in both goodList and mFragments. Collect, share and
     * setCollectionImage all read it.
     */
    private  int currViewPager=0;
    private int mCollectionType=0;//0未收藏 1已收藏
    private com.a.a.b_2 mRxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
       // initToolbar must run before setListener, because setListener uses mToolBarView. The list
       // request goes out last, and its reply builds the pager.
       initToolbar();
        initParams();
        setListener();
        requestRefresh();

    }

    protected void initParams() {
        vId = getIntent().getIntExtra("info_id", 0);
        goodId = getIntent().getIntExtra("product_id", 0);
    }

    private void initToolbar() {
        mToolBarView=new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setRightImage1(R.mipmap.ico_share,this);
    }



    /**
     * Runs when the goods list reply arrives, not at creation, so the pager exists only after data
     * is loaded. Example: goods with ids 5, 8 and 9 and a goodId of 8 set currViewPager to 1.
     */
    protected void initView() {
        for (int i = 0; i < goodList.size(); i++) {
            mFragments.add(ComboFragment.newInstance(goodList.get(i)));
            if(goodList.get(i).getGood_id().equals(goodId)){
                currViewPager=i;
            }
        }
        View decorView = getWindow().getDecorView();
        ViewPager vpager = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
        // The offscreen limit equals the page count, so every page's fragment stays alive and
        // calls made through mFragments reach a created fragment.
        vpager.setOffscreenPageLimit(mFragments.size());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpager.setAdapter(mAdapter);
        TabLayout tabLayout = ((TabLayout) ViewFindUtils.find(decorView, R.id.tl));
        // Tab titles come from the adapter's getPageTitle, so the adapter must be set before the
        // tabs are linked.
        tabLayout.setupWithViewPager(vpager);
        // Jumps to the page matched in the loop above.
        vpager.setCurrentItem(currViewPager);
        //监听事件
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
               // Keeps the shared index on the visible page so that collect and share act on the
               // good the user sees. Then it calls setmCollectionType on that page's fragment.
               currViewPager=position;
                ((ComboFragment)mFragments.get(position)).setmCollectionType();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initImmersionBar();
    }
    /**
     * Acts only when good_id belongs to the current page's good, so a reply for another page
     * leaves the icon alone. A type of 0 shows the not-liked icon and any other value shows the
     * liked icon; for example, 1 gives ico_shop_like.
     */
    public void setCollectionImage(Integer good_id,Integer type){
        if(goodList.get(currViewPager).getGood_id().equals(good_id)){
            mCollectionType=type;
            if(mCollectionType==0){
                mToolBarView.setRightImage(R.mipmap.ico_shop_nulike,this);
            }else{
                mToolBarView.setRightImage(R.mipmap.ico_shop_like,this);
            }
        }
    }
    @Override
    public void onTabSelect(int position) {
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }
    protected void setListener(){
        mToolBarView.setRightImageClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The listener is registered for both images, through setRightImage1 in initToolbar and
        // setRightImageClickListener in setListener. id_toolbar_rightimage toggles the collection
        // and id_toolbar_rightimage1 starts a share.
        switch (v.getId()) {
            case R.id.id_toolbar_rightimage:
                requestAddCollection();
                break;
            case R.id.id_toolbar_rightimage1:
               requesShareSession();
                break;
            default:
                break;
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    public void requestRefresh () {
        // A refresh always passes true, which sends the request with the dialog flag set.
        requestDetail(true);
    }
    public void requestDetail(boolean isShowDialog ){
        mPresenter.requestHeaderAdList( Message.a(this,new Object[]{isShowDialog}),vId);
    }
    public void requestAddCollection() {
        // Before the list has loaded, goodList.get(currViewPager) would throw, so the click does
        // nothing.
        if(goodList.isEmpty()){
            return;
        }
        Integer good_id = goodList.get(currViewPager).getGood_id();
        mPresenter.requestAddCollect(Message.a(this,new Object[]{true}),4,good_id);
    }
    @Override
    public ComboPresenter obtainPresenter() {
        // The permissions instance is kept in mRxPermissions and is also passed into the
        // presenter.
        mRxPermissions = new com.a.a.b_2(this);
        return new ComboPresenter(a_2.a(this),mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_combo;
    }
    private void requesShareSession() {
        // The same empty-list guard as collecting, for the same reason.
        if(goodList.isEmpty()){
            return;
        }
        Integer good_id=goodList.get(currViewPager).getGood_id();
        /* 全局更换baseurl */
        HttpUrl oldHttpUrl = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        // The share domain is registered under APP_SHARE_DOMAIN only when it is missing or
        // different, so repeated shares do not put it again.
        if(oldHttpUrl==null||!oldHttpUrl.toString().equals("http://share.example:8000")){
            RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN","http://share.example:8000");
        }
        // Requests the share session for the current good with the stored user id.
        mPresenter.getShareSession( Message.a(this,new Object[]{true}), good_id, PropertyPersistanceUtil.getUid(),2);
    }
    @Override
    public void handleMessage(Message message) {
        // The default handling runs before the case branches below.
        handleMessageDefault(message);
        switch (message.a) {
            case 30:
                if(message.f!=null){
                    // Clearing before addAll replaces the list rather than appending to it. An
                    // empty reply shows the off-shelf error and finishes the activity.
                    goodList.clear();
                    goodList.addAll((List<Good>)message.f);
                    if(goodList==null||goodList.size()==0){
                        ToastUtil.error(this, "该店铺套餐已下架");
                        finish();
                    }
                    initView();
                }
                break;
            case 31:
                if(message.f!=null) {
                    // The new state is the opposite of the local one; the reply's content is not
                    // read. Example: 0 becomes 1, which shows the liked icon and is passed on to
                    // the current page's fragment.
                    if(mCollectionType==1){
                        mCollectionType=0;
                    }else{
                        mCollectionType=1;
                    }
                    setCollectionImage(goodList.get(currViewPager).getGood_id(),mCollectionType);
                    ((ComboFragment)mFragments.get(currViewPager)).setCollectionType(mCollectionType);
                }
                break;

            case 57:
                if(message.f!=null) {
                    // A non-null reply is cast to ShareSession and handed to ShareUtils, which
                    // shows the share dialog.
                    ShareSession urlInfo=(ShareSession)message.f;
                    if(urlInfo!=null){
                        ShareUtils shareUtils=new ShareUtils(this,urlInfo);
                        shareUtils.showShareDialog();
                    }else{
                        ToastUtil.error(ComboActivity.this, "网络异常请稍后再试"  );
                    }
                }
                break;
            default:
                break;
        }

    }

    // 适配器Adapter
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // The page count follows mFragments.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from goodList at the same index, so goodList and mFragments must
            // keep the same order and length.
            return goodList.get(position).getName();
        }

        @Override//获取指定position当前的Fragment
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a rebuild the pager shows the restored fragment of that page, not getItem's,
            // so the calls on mFragments (onPageSelected, the collect reply) must reach that one.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, f);
            return f;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
