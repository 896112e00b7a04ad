/*
 * Shows the codes of the cards belonging to the id from the "info_id" extra. The first card-list
 * reply fills a header from the first card and builds one pager page per card. Each card reply
 * schedules another request 10 seconds later. Later replies mark cards that have dropped out of
 * the list with charge_off 1 and push mlist to every page fragment and to the code dialog if it
 * exists. The toolbar's share icon makes sure the share domain is registered, then requests a
 * share session, which opens a share dialog when it arrives. Tapping the header opens order detail
 * built from the first card.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ShareUtils;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.ShareSession;
import com.ixdevo.app.youde.mvp.model.entity.YouDeCard;
import com.ixdevo.app.youde.mvp.presenter.CheckYouDeCodePresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.CheckYouDeCodeFragment;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.CustomViewPager;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.YoudeTicketCodeDialog;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * 查看优得券码
 */
public class CheckYouDeCodeActivity extends BaseImmersionBarActivity<CheckYouDeCodePresenter> implements View.OnClickListener, b_2,d_2 {


    private Integer mId;
    private com.a.a.b_2 mRxPermissions;
    /**
     * Kept so that later polling replies can push refreshed cards into the dialog once
     * showYouDeCodeDialog has opened it.
     */
    YoudeTicketCodeDialog youdeTicketCodeDialog;
    @BindView(R.id.id_toolbar) Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;
    private Context mContext = this;
    @BindView(R.id.vp) CustomViewPager vp;
    @BindView(R.id.id_common_layout) RelativeLayout layout;
    @BindView(R.id.id_common_text) TextView textView;
    @BindView(R.id.id_common_text1) TextView textView1;
    @BindView(R.id.id_common_imageview) ImageView imageView;
    @BindView(R.id.id_common_view) View view;

    /**
     * One CheckYouDeCodeFragment per card, in mlist order. The adapter reads it and replaces
     * entries in instantiateItem, and handleMessage casts each entry to CheckYouDeCodeFragment to
     * call upData.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Filled once by the first card reply; after that its cards are only changed by setting
     * charge_off.
     */
    private List<YouDeCard> mlist=new ArrayList<>();
    private ShareSession shareSession= null;
    /**
     * True until the first non-null card reply; it decides whether a reply builds the pages or
     * only updates the cards.
     */
    private boolean isFirstGetTicket = true;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity__check_youde_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView is not called here; the header and pages are built when the first card reply
        // reaches handleMessage.
        initParams();
        initToolbar();
        setListener();
        requesYoudeTick();
    }


    private void initParams() {
        Intent mIntent = getIntent();
        // A missing extra gives 0, which is then sent as the id in every card and share request.
        this.mId  = mIntent.getIntExtra("info_id",0);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(CheckYouDeCodeActivity.this);
        mToolBarView.fillView(ModelUtil.getCategoryData(),mToolbar);
        mToolBarView.setRightImage(R.mipmap.ico_toolber_share,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requesShareSession();
            }
        });
    }

    protected void setListener() {
        layout.setOnClickListener(this);
    }

    protected void initView() {
        // Returns before touching the header or the pages when no cards are held.
        if(mlist==null||mlist.size()<=0){
            return;
        }
        //头部
        textView.setText(mlist.get(0).getCard_name());
        textView1.setText("下单时间："+UIUtil.getInstance().getDateStr(mlist.get(0).getSys_created()));
        // The first card's type is used as an ORDER_TYPE ordinal, so it must be a valid index; a
        // type with no case here leaves the image unchanged.
        AppParamConst.ORDER_TYPE type = AppParamConst.ORDER_TYPE.values()[mlist.get(0).getType()];
        switch (type) {
            case SPECIAL:
                imageView.setImageResource(R.mipmap.ico_order_detail_special);
                break;
            case PACK:
                imageView.setImageResource(R.mipmap.ico_order_detail_pack);
                break;
            case DISCOUNT:
                imageView.setImageResource(R.mipmap.ico_order_detail_special);
                break;
            case FLASH_SALE:
                imageView.setImageResource(R.mipmap.ico_home_order_group);
                break;
            case SELF_SUPPORT:
                imageView.setImageResource(R.mipmap.ico_order_detail_general_goods);
                break;
            case PLUS:
                imageView.setImageResource(R.mipmap.ico_order_detail_plus);
                break;
            case DASH:
                imageView.setImageResource(R.mipmap.ico_order_dine_and_dash);
                break;
            case CONVERSION:
                imageView.setImageResource(R.mipmap.icon_order_conversion );
                break;
        }
        //下面
        for(int i = 0; i< mlist.size(); i++){
            // Each fragment gets the whole card list, its own index, mId and the pager.
            mFragments.add(CheckYouDeCodeFragment.newInstance(mlist,i,mId,vp));
        }
        // The limit equals the page count, so the pager keeps every page's fragment alive instead
        // of dropping distant ones.
        vp.setOffscreenPageLimit(mFragments.size());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll step with the position of the leftmost visible page.
                vp.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTitleText(int position,Integer id){
    }

    @Override
    public void onTabSelect(int position) {
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置沉浸式样式
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }


    /**
     * getCount and getItem read mFragments directly; instantiateItem puts the fragment the pager
     * really shows back in mFragments. Every page title is "1".
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a rebuild the pager shows the restored fragment of that page, not getItem's,
            // so later replies' upData must reach that one.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "1";
        }
    }


    /**
     * 响应按钮列表点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_layout://优得优惠券 详情
                // Only the first card is used, and nothing happens while mlist is still empty.
                // pay_money is copied from money, and use_status is fixed at 0.
                if (mlist.isEmpty()) break;
                YouDeCard card = mlist.get(0);
                Order order=new Order();
                order.setPay_date(card.getSys_created());
                order.setCount(card.getCount());
                order.setMoney(card.getMoney());
                order.setPay_money(card.getMoney());
                order.setUse_status(0);
                order.setType(card.getType());
                order.setGood_id(card.getGood_id());
                // The order id comes from the card's generate_order_id and is passed again as the
                // detail screen's id argument.
                order.setId(card.getGenerate_order_id());
                AppActivityUtil.startActivityPackAndGroupOrderDetail(CheckYouDeCodeActivity.this,order, order.getId());
                break;
        }
    }


    public void showYouDeCodeDialog(){
        youdeTicketCodeDialog= new YoudeTicketCodeDialog( CheckYouDeCodeActivity.this, mlist,-1,mId);
        youdeTicketCodeDialog.show();
    }

    private void requesYoudeTick() {
        // Skipped while no presenter exists; the delayed polls from handleMessage go through this
        // check too.
        if(mPresenter==null) return;
        mPresenter.getYouDeCardList(Message.a(this, new Object[]{true}),mId);
    }

    private void requesShareSession() {
        HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("APP_SHARE_DOMAIN");
        // APP_SHARE_DOMAIN is registered with RetrofitUrlManager only when it is unset or differs,
        // so the share request below goes to that host.
        if(url==null|| !url.toString().equals("http://share.shop.example:8000"))
        RetrofitUrlManager.getInstance().putDomain("APP_SHARE_DOMAIN", "http://share.shop.example:8000");
        mPresenter.getShareSession(Message.a(this, new Object[]{true}),mId,PropertyPersistanceUtil.getUid(), 5);
    }

    //拿到presenter的对象
    @Override
    public CheckYouDeCodePresenter obtainPresenter() {
        mRxPermissions = new com.a.a.b_2(CheckYouDeCodeActivity.this);
        return new CheckYouDeCodePresenter(a_2.a(this), mRxPermissions);
    }


    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(CheckYouDeCodeActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(CheckYouDeCodeActivity.this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(CheckYouDeCodeActivity.this,message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        // Branch 30 handles card lists and branch 31 a share session.
        switch(message.a){
            case 30:
                if (message.f != null) {
                    List<YouDeCard> list = (List<YouDeCard> )message.f;
                    // The first reply copies the cards into mlist and builds the header and pages;
                    // later replies only mark cards.
                    if(isFirstGetTicket) {
                        mlist.addAll((List<YouDeCard>) message.f);
                        initView();
                    }else {
                        // Cards are compared by id. With mlist ids 1, 2 and 3 and a reply holding
                        // 1 and 3, card 2 gets charge_off 1. An empty reply marks every card.
                        if(list!=null&&list.size()>0){
                            for(int i = 0; i < mlist.size(); i++){
                                boolean findCode = false;
                                for(int j = 0; j < list.size(); j++){
                                    if(list.get(j).getId().equals(mlist.get(i).getId())){
                                        findCode = true;
                                    }
                                }
                                if(!findCode) mlist.get(i).setCharge_off(1);
                            }
                        }else {
                            //全部失效
                            for(int i = 0; i < mlist.size(); i++){
                                mlist.get(i).setCharge_off(1);
                            }
                        }
                            // Every page fragment, and the dialog if it was created, receives
                            // mlist after the marking.
                            for (int i = 0; i < mFragments.size(); i++) {
                                ((CheckYouDeCodeFragment) mFragments.get(i)).upData(mlist);
                            }
                            if(youdeTicketCodeDialog!=null){
                                youdeTicketCodeDialog.upData(mlist);
                            }
                    }
                    // Cleared only when a non-null list arrived, so after a null reply the next
                    // reply still builds the pages.
                    isFirstGetTicket = false;
                }
                // Scheduled after every branch-30 message, whether or not it held a list, so the
                // cards are re-requested every 10 seconds as long as replies keep coming.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        //execute the task
                        requesYoudeTick();
                    }
                }, 10000);
                break;
            case 31:
                if (message.f != null) {
                    // A non-null session opens the share dialog through ShareUtils.
                    shareSession = (ShareSession)message.f;
                    if(shareSession!=null){
                        ShareUtils shareUtils = new ShareUtils(CheckYouDeCodeActivity.this,shareSession);
                        shareUtils.showShareDialog();
                    } else
                        ToastUtil.error(CheckYouDeCodeActivity.this,"网络异常请稍后再试");
                }
                break;
        }
    }
}
