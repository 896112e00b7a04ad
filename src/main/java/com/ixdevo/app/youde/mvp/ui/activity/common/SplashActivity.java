/*
 * A launch screen that asks for phone, storage and location permissions, then runs a 3.1-second
 * timer, six config requests and a location lookup in parallel. It also uploads any saved crash
 * log. Location fixes are stored through PropertyPersistanceUtil, together with a city id found by
 * name when no city is set yet. The timer callback and each presenter reply call
 * forwardMainActivity. That method opens the main screen and finishes only once the timer has
 * ended and the requests are marked finished. A denied permission shows a warning and closes the
 * screen instead.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;

import com.a.a.a_2;
import com.a.a.b_2;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.CityDaoHelper;
import com.ixdevo.app.youde.app.service.lbs.LocationService;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.FileUtil;
import com.ixdevo.app.youde.app.utils.LocationUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.VersionUtil;
import com.ixdevo.app.youde.mvp.model.entity.CrashLogRequse;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;

import io.reactivex.functions.Consumer;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.d_2;
import me.jessyan.art.mvp.Message;

public class SplashActivity extends BaseActivity<CommonPresenter> implements d_2 {
    /**
     * With a one-second tick, the timer reaches onFinish about 3.1 seconds after start. onTick
     * does nothing.
     */
    protected int mMillis = 3100;
    private b_2 mRxPermissions;
    private TimeCount mc;
    /**
     * Keeps the main screen from being started twice when forwardMainActivity passes more than
     * once.
     */
    private boolean isOpenMainActivity = false;
    private LocationService mLocationService;

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // A fix with latitude or longitude exactly 0 is dropped without stopping the
                // service, so the service keeps looking for a usable fix.
                if (location.getLatitude() == 0D || location.getLongitude() == 0D) {
                    return;
                }
                // Location stops after the first usable fix, so later fixes are not saved.
                mLocationService.stop();
                String address = "";
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    address = location.getPoiList().get(0).getName();
                }
                // The city name is stored without the 市 character. For example, 北京市 becomes 北京,
                // and that form is also used for the city lookup.
                String cityTx = location.getCity() == null ? "" : location.getCity().replace("市","");
                PropertyPersistanceUtil.saveLocInfo(location.getLatitude(), location.getLongitude(), location.getProvince(), cityTx, location.getAddrStr(), address);

                // A city is related only if none is stored yet and the database lookup finds an id
                // for the name.
                if (PropertyPersistanceUtil.getRelateCity() == null) {
                    String cityId = CityDaoHelper.getInstance().selectCityIdByName(cityTx);
                    if (cityId != null) {
                        PropertyPersistanceUtil.saveCityId(cityId);
                        PropertyPersistanceUtil.saveRelateCity(cityTx);
                    }
                }
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.e("abcd","1111111111111");
        // Preferences are set up before the permission callbacks, which read and write them. The
        // crash log upload does not wait for permissions.
        PropertyPersistanceUtil.init();
        getPermissions();
        UpCrashLog();
    }
    //动态获取权限
    private void getPermissions() {
        // This b_2 is a local instance, separate from mRxPermissions, which was created for the
        // presenter.
        b_2 rxPermissions = new b_2(this);

        rxPermissions.b(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(new Consumer<a_2>() {
            @Override
            public void accept(a_2 permission) throws Exception {
                // accept may be called more than once. In the first branch, the null check on
                // mLocationService means the timer, config requests and location start run at most
                // once.
                if (permission.b) {
                    // 用户已经同意该权限
                    Log.d(TAG, permission.a + " is granted.");
                    if (mLocationService == null) {
                        startTimeCount();
                        requestConfig();
                        mLocationService = new LocationService(getApplicationContext());
                        LocationUtil.getInstance().init(mLocationService, mLocationListener).start();
                    }
                } else if (permission.c) {
                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    Log.d(TAG, permission.a + " is denied. More info should be provided.");
                    // Both denied branches show the same warning and close the splash screen, so
                    // the main screen is never opened.
                    ToastUtil.warning(SplashActivity.this, "请在设置中打开优得存储权限");
                    finish();
                } else {
                    // 用户拒绝了该权限，并且选中『不再询问』
                    Log.d(TAG, permission.a + " is denied.");
                    ToastUtil.warning(SplashActivity.this, "请在设置中打开优得存储权限");
                    finish();
                }
            }
        });
    }


    private void startTimeCount() {
        mc = new TimeCount(mMillis, 1000);
        mc.start();
    }

    private void forwardMainActivity() {
        // The four reply flags set isRequestFinished, and hideLoading can also set it directly.
        // Once true, it is never reset.
        if (isRequestFinished1 && isRequestFinished2 && isRequestFinished3 && isRequestFinished4) {
            isRequestFinished = true;
        }
        // Both conditions must hold. For example, if replies finish at one second, the screen
        // waits for the timer at 3.1 seconds. If the timer ends first, the next reply completes
        // the hand-off.
        if (isTimeCountFinished && isRequestFinished) {
            PropertyPersistanceUtil.setIsAppGuided();
            if (!isOpenMainActivity) {
                isOpenMainActivity = true;
                AppActivityUtil.startMainActivity(this);
            }

            // finish runs every time both conditions hold, even when the main screen was already
            // started earlier.
            finish();
            return;
        }
    }

    /**
     * These six flags are read only by forwardMainActivity. Only four replies (codes 31 to 34) set
     * the numbered flags.
     */
    boolean isRequestFinished1 = false;
    boolean isRequestFinished2 = false;
    boolean isRequestFinished3 = false;
    boolean isRequestFinished4 = false;
    boolean isRequestFinished = false;
    boolean isTimeCountFinished = false;

    private void requestConfig() {
        Log.e("abcd","33333333333");
        // Six requests go out together, each with a Message holding true. Their replies arrive
        // through handleMessage and hideLoading.
        mPresenter.requestConfigSystemDiscount(Message.a(this, new Object[]{true}));//折扣
        mPresenter.requestConfigPageSize(Message.a(this, new Object[]{true}));//分页
        mPresenter.requestVersion(Message.a(this, new Object[]{true}));//版本
        mPresenter.requestCategoryList(Message.a(this, new Object[]{true}));//分类
        mPresenter.getCity(Message.a(this, new Object[]{true}));
        mPresenter.getCityPlusList(Message.a(this, new Object[]{true}));//获取城市加盟链接
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // mc is assigned before start in startTimeCount. isTimeCountFinished is therefore set
            // here before the forward check.
            if (mc != null) {
                mc.cancel();
                isTimeCountFinished = true;
            }
            forwardMainActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    @Override
    public void onDestroy() {
        // The location service is stopped here so fixes stop arriving after the screen is gone,
        // even if no usable fix came in.
        if (mLocationService != null) {
            mLocationService.stop();
        }
        super.onDestroy();
    }

    @Override
    public CommonPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new CommonPresenter(me.jessyan.art.c.a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Marking the requests finished here lets the first hideLoading open the main screen once
        // the timer is done, whatever the four numbered flags are.
        isRequestFinished = true;
        forwardMainActivity();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Each of codes 31 to 34 sets its own flag and retries the forward check. Other codes are
        // ignored.
        switch (msg.a) {
            case 31:

                isRequestFinished1 = true;
                forwardMainActivity();
                break;

            case 32:

                isRequestFinished2 = true;
                forwardMainActivity();

                break;
            case 33:

                isRequestFinished3 = true;
                forwardMainActivity();

                break;
            case 34:
                isRequestFinished4 = true;
                forwardMainActivity();
                break;
        }
    }

    private void UpCrashLog() {
        String filePath = "";
        // With external storage mounted, the log is read from a fixed path on /sdcard. Otherwise
        // the relative name crash.txt is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = "/sdcard/youde_crash/" + "crash.txt";
        } else {
            filePath = "crash.txt";
        }
        String txt = FileUtil.readTxtFile(filePath);
        // Only a non-empty log is uploaded. The file itself is only read here.
        if (!txt.isEmpty()) {
            CrashLogRequse item = new CrashLogRequse();
            item.setContents(txt);
            // The log time is built from the current time in milliseconds, passed as a string to
            // UIUtil.getDateTimeStr.
            item.setLog_time(UIUtil.getInstance().getDateTimeStr(System.currentTimeMillis() + ""));
            try {
                // An exception while reading the OS release or product is caught and ignored, so
                // those fields may stay unset.
                item.setOs(android.os.Build.VERSION.RELEASE);
                item.setPhone_model(android.os.Build.PRODUCT);
            } catch (Exception e) {

            }
            item.setUdid(VersionUtil.getUUid());
            item.setVersion(VersionUtil.getVersionName(this));
            // The request is serialized to a JSON string with Gson and sent through the
            // presenter's logSave.
            mPresenter.logSave(Message.a(this, new Object[]{true}), new Gson().toJson(item));
        }
    }

}
