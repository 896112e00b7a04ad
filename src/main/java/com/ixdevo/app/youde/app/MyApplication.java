/*
 * Application subclass that drives startup. attachBaseContext installs MultiDex and creates the
 * framework delegate. onCreate registers a named domain with RetrofitUrlManager, builds the
 * location service and vibrator, initialises Baidu Maps, forwards onCreate to the delegate, and
 * configures the image picker and the database manager. It also keeps a static newest-first list
 * of activities and a lazily created, cached f instance per application.
 */
package com.ixdevo.app.youde.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.danikula.videocache.f;
import com.lzy.imagepicker.view.CropImageView;
import com.ixdevo.app.youde.app.db.DBManager;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.images.GlideImagePickerLoader;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.a_2;
import me.jessyan.art.base.delegate.c_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class MyApplication extends Application implements a_2 {


    /**
     * Set in onCreate, so this and mVibrator are null until then.
     */
    public LocationService mLocationService;
    public Vibrator mVibrator;

    private c_2 mAppDelegate;

    /**
     * Shared by every caller through the static methods; the list itself is handed out by
     * getActivities.
     */
    private static List<Activity> activities = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed before anything else, so classes from secondary dex files can be
        // loaded by the delegate created below.
        MultiDex.install(base);
        super.attachBaseContext(base);
        // An existing delegate is kept; one is created only when none is set yet.
        if (mAppDelegate == null)
            this.mAppDelegate = new me.jessyan.art.base.delegate.a_2(base);
        this.mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Requests that name the "APP_DOMAIN2" domain are sent to this host by RetrofitUrlManager.
        RetrofitUrlManager.getInstance().putDomain("APP_DOMAIN2", "https://server.example");

        //baidu地图
        // 声明LocationService并初始化
        mLocationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        //初始化百度地图
        SDKInitializer.initialize(getApplicationContext());

        // The delegate's onCreate runs after the Baidu SDK is initialised and before the image
        // picker is configured.
        if (mAppDelegate != null)
            this.mAppDelegate.onCreate(this);

        //初始化ImagePicker
        com.lzy.imagepicker.c_2 imagePicker = com.lzy.imagepicker.c_2.a();
        imagePicker.a(new GlideImagePickerLoader());   //设置图片加载器
        imagePicker.c(true);                   //显示拍照按钮
        imagePicker.b(true);                   //允许裁剪（单选才有效）
        imagePicker.d(true);                   //是否按矩形区域保存
        imagePicker.a(9);             //选中数量限制
        imagePicker.a(CropImageView.Style.RECTANGLE);   //裁剪框的形状
        imagePicker.d(800);                  //裁剪框宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.e(800);                  //裁剪框高度。单位像素（圆形自动取宽高最小值）
        imagePicker.b(1000);                   //保存文件的宽度。单位像素
        imagePicker.c(1000);                  //保存文件的高度。单位像素

        //DB
        DBManager.getInstance();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The delegate is notified only if it was created in attachBaseContext.
        if (mAppDelegate != null)
            this.mAppDelegate.onTerminate(this);
    }

    /**
     * 将AppComponent返回出去,供其它地方使用, AppComponent接口中声明的方法返回的实例, 在getAppComponent()拿到对象后都可以直接使用
     *
     * @return
     */
    @NonNull
    @Override
    public me.jessyan.art.a.a.a_2 getAppComponent() {
        me.jessyan.art.c.f.a(mAppDelegate, "%s cannot be null",
                me.jessyan.art.base.delegate.a_2.class.getName());
        me.jessyan.art.c.f.a(mAppDelegate instanceof a_2, "%s must be implements %s",
                me.jessyan.art.base.delegate.a_2.class.getName(), a_2.class.getName());
        return ((a_2) mAppDelegate).getAppComponent();
    }

    /**
     * 添加Activity
     */
    public static void addActivity(Activity activity) {
        // Inserting at index 0 keeps the list newest-first. Duplicates are not checked: adding one
        // activity twice stores two entries, and removeActivity drops only the first.
        activities.add(0, activity);
    }

    /**
     * 移除Activity
     */
    public static void removeActivity(Activity mActivity) {
        activities.remove(mActivity);
    }

    /**
     * 获取所有Activity
     */
    public static List<Activity> getActivities() {
        // Returns the live list, so changes made by callers affect the shared list.
        return activities;
    }


    private f proxy;

    /**
     * Casts the application context to MyApplication, so any context from this app works. The
     * first call builds an f through newProxy and caches it on the application, and later calls
     * return that same instance.
     */
    public static f getProxy(Context context) {
        MyApplication application = (MyApplication) context.getApplicationContext();
        f proxy =
                application.proxy == null ? null : application.proxy;
        if (proxy == null) {
            proxy = application.newProxy();
            application.proxy = proxy;
        }

        return proxy;
    }

    private f newProxy() {
        return new f(this);
    }
}
