/*
 * Runs app-wide startup work inside the framework's application lifecycle hook, which
 * GlobalConfiguration registers. onCreate installs the crash handler, registers a handler on a_2
 * that ignores every message, and stores the application in ApplicationContextHolder. It then
 * starts the X5 web core and enables JPush and JShare with debug logging. attachBaseContext and
 * onTerminate are empty.
 */
package com.ixdevo.app.youde.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.ixdevo.app.youde.app.utils.CrashHandler;
import com.tencent.smtt.sdk.QbSdk;

import me.jessyan.art.base.delegate.c_2;
import me.jessyan.art.c.a_2;

public class AppLifecyclesImpl implements c_2 {

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        // 全局捕获异常
        CrashHandler.getInstance().init(application);

        // The switch has no cases, so every message passed to this handler is dropped.
        a_2.a(application).a()
                .a((target, message) -> {
                    switch (message.what) {
                        //默认不处理,需要自己扩展
                    }
                });

        // The holder keeps this application for static access; a null argument would be ignored
        // there.
        ApplicationContextHolder.setmApplication(application);

        // x5内核初始化接口
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });

        //极光推送
        //极光推送设置打印debug日志开关
        JPushInterface.setDebugMode(true);
        //集成极光推送SDK 初始化
        JPushInterface.init(application);


        // 极光分享
        // 设置是否处于调试模式。调试模式下，会在 logcat 里打印一些错误信息，方便开发者调试使用。
        JShareInterface.setDebugMode(true);
        // JShare is initialised last, after its debug flag, because the flag is set before init.
        JShareInterface.init(application);
    }

    @Override
    public void onTerminate(Application application) {

    }
}
