/*
 * Runs the app's main screen, where five bottom-bar buttons switch between five tab fragments in
 * one container; a fragment is created on its first use and after that is hidden and shown, not
 * replaced. initData wires the buttons and finds any fragments restored after recreation by their
 * "tab0" to "tab4" tags. It then opens tab 0 and, when the launching intent asks for it, either
 * offers a version upgrade or asks the presenter for a startup ad. Presenter replies come back
 * through handleMessage, which opens the ad dialog or the open-box dialog. Scan and video results
 * come back through onActivityResult, and the static instance lets other code switch tabs through
 * selectIndex.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.dmcbig.mediapicker.entity.Media;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.ApplicationContextHolder;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.AnimatorUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.VersionUtil;
import com.ixdevo.app.youde.mvp.model.entity.PaperEntity;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarFragmentActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.JobTabFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.NewHomeFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.PersonalFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.SelectProductTabFragment;
import com.ixdevo.app.youde.mvp.ui.fragment.VideoTabFragment;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadOpenBoxDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MainAdDialog;
import com.ixdevo.app.youde.mvp.ui.view.dialog.VersionDialog;
import com.ogaclejapan.arclayout.ArcLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class MainActivity extends BaseImmersionBarFragmentActivity<CommonPresenter> implements View.OnClickListener,d_2 {

    /**
     * Holds the index that was last passed to selectedFragment, normally 0 to 4. onResume checks
     * it for 4 before refreshing the personal tab.
     */
    private int                mCurrentPostion        = 0;

    /**
     * Each tab fragment stays null until its tab is first opened or until initData finds it by tag
     * after recreation; hideFragment skips the null ones.
     */
    private NewHomeFragment homeFragment;
    private SelectProductTabFragment       selectProductFragment;
    private VideoTabFragment            videoTabFragment;
    private JobTabFragment             jobTabFragment;
    private PersonalFragment         personalFragment;
   @BindView(R.id.id_common_fragmentcontainer)
   FrameLayout content;
    @BindView(R.id.id_bottombar_button1)
    Button button1;
    @BindView(R.id.id_bottombar_button2)
    Button button2;
    @BindView(R.id.id_bottombar_button3)
    Button button3;
    @BindView(R.id.id_bottombar_button4)
    Button button4;
    @BindView(R.id.id_bottombar_button5)
    Button button5;

    @BindView(R.id.menu_layout)
    FrameLayout menuLayout;
    @BindView(R.id.arc_layout)
    ArcLayout arcLayout;
    /**
     * Set in initData and returned by getInstance; nothing in this class resets it.
     */
    public static MainActivity mainActivity;
    /**
     * Copied from the "info_type" extra and cleared right after use, so the version and ad check
     * runs once for the launch that set it.
     */
    private boolean isFristStart=false;
    LoadOpenBoxDialog loadOpenBoxDialog;
    MainAdDialog mainAdDialog;
    /**
     * Created in obtainPresenter and passed to the presenter's constructor.
     */
    private b_2 mRxPermissions;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Every id bound in MainActivity_ViewBinding must exist in this layout, or binding throws.
        return R.layout.activity_main;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The buttons are passed in tab order 0 to 4, together with UIUtil's bottom-bar content
        // and icon constants.
        UIUtil.getInstance().addTab(this,new Button[]{button1,button2, button3, button4,button5},UIUtil.MAIN_BOTTOM_CONTENT,UIUtil.MAIN_BOTTOM_ICON);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);

        // After recreation the fragment manager already holds the restored tabs. Reattaching them
        // by the tags that selectedFragment gave them stops selectedFragment from adding a second
        // copy of each tab on top of them.
        if(savedInstanceState!=null){
            FragmentManager fm = getSupportFragmentManager();
            homeFragment = (NewHomeFragment) fm.findFragmentByTag("tab0");
            selectProductFragment = (SelectProductTabFragment) fm.findFragmentByTag("tab1");
            videoTabFragment = (VideoTabFragment) fm.findFragmentByTag("tab2");
            jobTabFragment = (JobTabFragment) fm.findFragmentByTag("tab3");
            personalFragment = (PersonalFragment) fm.findFragmentByTag("tab4");
        }
        // Tab 0 is opened on every creation, even when restoring from saved state.
        selectedFragment(0);
        tabSelected(button1);
        Utils.init(ApplicationContextHolder.getmApplication());
        AppUtils.getAppVersionName();
        mainActivity=this;
        // With the extra absent, getBooleanExtra returns false and no check runs.
        isFristStart=getIntent().getBooleanExtra("info_type",false);
        if(isFristStart){
            checkUpVersion();
            isFristStart=false;
        }
    }
    /**
     * Shows the upgrade dialog only when a stored version string is not blank and VersionUtil
     * reports it as an upgrade. Its button opens the stored APK address in a browser. Otherwise,
     * when the stored newbie value is 0 or less, it requests the startup ad.
     */
    private void checkUpVersion(){
        if(!StringUtils.isTrimEmpty(PropertyPersistanceUtil.getAppVersion())&&VersionUtil.isUpVersion(PropertyPersistanceUtil.getAppVersion())){
            VersionDialog dialog=new VersionDialog(MainActivity.this);
            // The force flag is trimmed before it reaches isForce, so getUpgradeForce must return
            // a non-null string here.
            dialog.setTitle("发现新版本V"+PropertyPersistanceUtil.getAppVersion()).isForce(PropertyPersistanceUtil.getUpgradeForce().trim()).setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppActivityUtil.startWebBrowser(MainActivity.this,PropertyPersistanceUtil.getAppApk());
                }
            });
            dialog.show();
        }else{
            if(PropertyPersistanceUtil.getImNewbie()<=0){
                if(StringUtils.isEmpty(PropertyPersistanceUtil.getAppToken())){
                     /*广告*/
                    requesMainAd(true);
                }else{
                     /*广告*/
                    requesMainAd(true);
                }
            }
        }
    }

    /**
     * Returns null until initData has run at least once.
     */
    public static MainActivity getInstance(){
        return mainActivity;
    }

    /**
     * Lets code outside the bottom bar switch tabs. An index outside 0 to 4 still sets
     * mCurrentPostion and hides every tab in selectedFragment, but no button changes state; for
     * example, index 7 leaves the container empty.
     */
    public void selectIndex(int index){
        selectedFragment(index);
        switch (index){
            case 0:
                tabSelected(button1);
                break;
            case 1:
                tabSelected(button2);
                break;
            case 2:
                tabSelected(button3);
                break;
            case 3:
                tabSelected(button4);
                break;
            case 4:
                tabSelected(button5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.id_bottombar_button1:
                selectedFragment(0);
                tabSelected(button1);
                break;
            case R.id.id_bottombar_button2:
                selectedFragment(1);
                tabSelected(button2);
                break;
            case R.id.id_bottombar_button3:
                selectedFragment(2);
                tabSelected(button3);
                break;
            case R.id.id_bottombar_button4:
                selectedFragment(3);
                tabSelected(button4);
                break;
            case R.id.id_bottombar_button5:
                if(!PropertyPersistanceUtil.getIsLogined()){
                    AppActivityUtil.startActivityLogin(this,false);
                }else{
                    selectedFragment(4);
                    tabSelected(button5);
                }
                break;
            case R.id.btn_scan:
                if(PropertyPersistanceUtil.getIsLogined()){
                    AppActivityUtil.startActivityCapture(this,1901);
                }else{
                    AppActivityUtil.startActivityLogin(this,false);
                }

                break;
            case R.id.btn_shop:
                if(PropertyPersistanceUtil.getIsLogined()){
                    AppActivityUtil.startActivity(this, OrderActivity.class);
                }else{
                    AppActivityUtil.startActivityLogin(this,false);
                }
                break;
            case R.id.btn_live:
                AppActivityUtil.startActivity(this,NearbyListActivity.class);
                break;
            default:
                break;
        }

        // Load the plus list for the current city when it is not cached yet
        if (PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId())==null) {
            mPresenter.getCityPlusList(Message.a(this,new Object[]{true}));
        }
        }

    /**
     * The view's selected flag records whether the menu is open. It is flipped only after the show
     * or hide animation has started.
     */
    private void onFabClick(View v) {
        if (v.isSelected()) {
            hideMenu();
        } else {
            showMenu();
        }
        v.setSelected(!v.isSelected());
    }

    /**
     * The layout is made visible first so the items can be seen as they fly from button5 to their
     * arc positions. button5 turns 45 degrees at the same time, and everything runs for 400 ms
     * with an overshoot curve.
     */
    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);

        List<Animator> animList = new ArrayList<>();

        animList.add(ObjectAnimator.ofFloat(button5, "rotation", 0f, 45f));

        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * Reverses showMenu, taking the items back toward button5 in reverse child order with an
     * anticipate curve. The layout is hidden only when the whole set ends, so the items stay
     * visible while they move.
     */
    private void hideMenu() {

        List<Animator> animList = new ArrayList<>();

        animList.add(ObjectAnimator.ofFloat(button5, "rotation", 45f, 0f));

        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menuLayout.setVisibility(View.INVISIBLE);

                button5.clearAnimation();

            }
        });
        animSet.start();

    }

    /**
     * The offset runs from the item's current position to button5's x and the menu layout's
     * bottom. Example: with button5 at x=500, the item at x=300, y=200 and the menu bottom at 900,
     * dx=200 and dy=700, and the item animates from there back to translation 0.
     */
    private Animator createShowItemAnimator(View item) {

        float dx = button5.getX() - item.getX();
        float dy = menuLayout.getBottom() - item.getY();

        // The start offsets are applied at once, so the item is drawn at the start point before
        // the animator set begins.
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        return ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f));
    }

    /**
     * Moves the item from its arc position to the same point that showMenu starts from. Resetting
     * the translation at the end puts the item back at its arc position, so the next offsets are
     * measured from there.
     */
    private Animator createHideItemAnimator(final View item) {
        float dx = button5.getX() - item.getX();
        float dy = menuLayout.getBottom() - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy));

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫码
        if(requestCode==1901){
            if(data==null){
                return;
            }
            PaperEntity paperEntity = (PaperEntity) data.getSerializableExtra("data");
            if (null != paperEntity) {//开箱成功

                List<Product> mSelectProductEntitys=new ArrayList<>();
                Product productEntity=new Product();
                // The face value is converted to Float through its string form, so text that does
                // not parse as a float throws NumberFormatException here.
                productEntity.setFace_value(Float.valueOf(paperEntity.getFace_value()+""));
                mSelectProductEntitys.add(productEntity);
                showLoadOpenBoxDialog(mSelectProductEntitys);

            }
        }else if(requestCode==1902){
            if (resultCode == 19901026) {//视频选择
                ArrayList<Media>   select = data.getParcelableArrayListExtra("select_result");
                // select为选择后返回的 List<Media>
                Log.e("select","select.size"+select.size());
                // Only the first media item is uploaded, because the loop breaks after one pass;
                // an empty list uploads nothing.
                for (Media selectM : select) {
                    AppActivityUtil.startActivityVideoUpload(MainActivity.this, selectM.a);
                    break;
                }

            } else if (resultCode == 19901031) {//视频录制
                String  locaVideoPath= data.getStringExtra("select_result");
                AppActivityUtil.startActivityVideoUpload(MainActivity.this, locaVideoPath);
            }

        }
    }


  /*开箱动画*/
    private void showLoadOpenBoxDialog(List<Product> mSelectProductEntitys){
        // Each call builds a new dialog and overwrites the field. The dialog is made
        // non-cancelable by back or by an outside touch before it is shown, and only then is it
        // given the products to display.
        loadOpenBoxDialog=new LoadOpenBoxDialog(MainActivity.this,"正在为您准备惊喜请耐心等候");
        loadOpenBoxDialog.setCanceledOnTouchOutside(false);
        loadOpenBoxDialog.setCancelable(false);
        loadOpenBoxDialog.show();
        loadOpenBoxDialog.showWinLayout(mSelectProductEntitys);

    }


    /**
     * Uses one transaction to hide every existing tab and then either add the chosen one with its
     * "tabN" tag or show it. Example: the first tap on index 2 adds a new VideoTabFragment, and
     * later taps only show it again, so it keeps its state.
     */
    private void selectedFragment(int i){
        mCurrentPostion=i;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();

        hideFragment(fragmentTransaction);
        switch(i){
            case 0:
                if(homeFragment == null){
                    homeFragment = new NewHomeFragment();
                    fragmentTransaction.add(R.id.id_common_fragmentcontainer, homeFragment, "tab0");
                }else{
                    fragmentTransaction.show(homeFragment);
                }

                break;
            case 1:
                if(selectProductFragment ==null){
                    selectProductFragment =new SelectProductTabFragment();
                    fragmentTransaction.add(R.id.id_common_fragmentcontainer, selectProductFragment, "tab1");
                }else{
                    fragmentTransaction.show(selectProductFragment);
                }

                break;
            case 2:
                if(videoTabFragment ==null){
                    videoTabFragment =new VideoTabFragment();
                    fragmentTransaction.add(R.id.id_common_fragmentcontainer, videoTabFragment, "tab2");
                }else{
                    fragmentTransaction.show(videoTabFragment);
                }

                break;
            case 3:
                if(jobTabFragment ==null){
                    jobTabFragment =new JobTabFragment();
                    fragmentTransaction.add(R.id.id_common_fragmentcontainer, jobTabFragment, "tab3");
                }else{
                    fragmentTransaction.show(jobTabFragment);
                }

                break;
            case 4:
                if(personalFragment ==null){
                    personalFragment =new PersonalFragment();
                    fragmentTransaction.add(R.id.id_common_fragmentcontainer, personalFragment, "tab4");
                }else{
                    fragmentTransaction.show(personalFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a switch that happens after state has been saved go through
        // instead of throwing, but that change can be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    //隐藏碎片用户切换
    private void hideFragment(FragmentTransaction fragmentTransaction){
        if(homeFragment !=null){
            fragmentTransaction.hide(homeFragment);
        }
        if(selectProductFragment !=null){
            fragmentTransaction.hide(selectProductFragment);
        }
        if(videoTabFragment !=null){
            fragmentTransaction.hide(videoTabFragment);
        }
        if(jobTabFragment !=null){
            fragmentTransaction.hide(jobTabFragment);
        }
        if(personalFragment !=null){
            fragmentTransaction.hide(personalFragment);
        }

    }
    /**
     * Clears all five buttons before selecting the given one, so only one bottom button shows as
     * selected.
     */
    private void tabSelected(Button button) {
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        button.setSelected(true);

    }
    @Override
    public CommonPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new CommonPresenter(a_2.a(this), mRxPermissions);
    }
    private void requesMainAd(boolean pullToRefresh){
        // The pull-to-refresh flag travels inside the message; the city id comes from getCityId.
        mPresenter.requestAdHeader(Message.a(this,new Object[]{pullToRefresh}), getCityId());
    }
    private void requestMyTicketList(boolean pullToRefresh){
        mPresenter.requestMyTicketList(Message.a(this,new Object[]{pullToRefresh}));
    }
    /**
     * Uses the stored related city when it is not empty and the located city otherwise, then looks
     * up the id by name in the city table. Example: located city A with related city B gives B's
     * id; with an empty related city it gives A's id.
     */
    private String getCityId(){
        String  cityName=PropertyPersistanceUtil.getLocCity();
        if(!StringUtils.isEmpty(PropertyPersistanceUtil.getRelateCity())) {
            cityName=PropertyPersistanceUtil.getRelateCity();
        }
        return CityDaoHelper.getInstance().selectCityIdByName(cityName);
    }
    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(MainActivity.this);

    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(MainActivity.this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(MainActivity.this,message);

    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        List entityList;
        switch (message.a){
            case 31:
                if(null!=message.f){
                    entityList = (List) message.f;
                    if (null!=entityList&&entityList.size()!=0){
                        showAdDialog((ImageEntity) entityList.get(0));
                    }
                }
                break;
            case 32:
                if(null!=message.f){
                    entityList = (List) message.f;
                    if (null!=entityList&&entityList.size()!=0){
                        /*关闭新人标示*/
                        PropertyPersistanceUtil.saveImNewbie(0);
                        /*显示开箱动画*/
                        showLoadOpenBoxDialog(entityList);

                    }
                }
                break;


        }


    }

    /**
     * FutureTarget.get blocks, so the 260x320 dp download runs on a new thread and the dialog is
     * built back on the UI thread. On success the entity's picture_url is replaced with the local
     * file path before the dialog gets it. On interruption or failure the path stays empty and no
     * dialog is shown.
     */
    private void showAdDialog(final ImageEntity imageEntity){
        final int  width= SizeUtils.dp2px(260);
        final  int height=SizeUtils.dp2px(320);
        // Download the ad image off the UI thread, then show the dialog with the local file
        new Thread(){
            @Override
            public void run() {
                super.run();
                FutureTarget<File> target = Glide.with(MainActivity.this)
                        .load("http://images.example/"+imageEntity.getPicture_url())
                        .downloadOnly(width,height);
                String finalAdPath = "";
                try {
                     finalAdPath = target.get().getAbsolutePath();
                    imageEntity.setPicture_url(finalAdPath);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                final String finalPath=finalAdPath;
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!finalPath.isEmpty()){
                            mainAdDialog=new MainAdDialog(MainActivity.this,imageEntity);
                            mainAdDialog.show();
                        }
                    }
                });
            }
        }.start();

    }



    @Override
    protected void onResume() {
        super.onResume();

        if (mCurrentPostion==4&&null!=personalFragment) {
            personalFragment.refresh();
        }

        if(PropertyPersistanceUtil.getImNewbie()==1){
            requestMyTicketList(true);
            PropertyPersistanceUtil.saveImNewbie(0);
        }
    }

    @Override
    public void onBackPressed() {

        switch (mCurrentPostion){
            case 1:
                super.onBackPressed();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //返回键操作
            AppActivityUtil.startActivityDestop(this);
            return true;
        } else {
            //其它按键的操作
            return super.onKeyDown(keyCode, event);
        }
    }
}
