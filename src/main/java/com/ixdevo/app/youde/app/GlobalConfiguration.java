/*
 * Feeds options to the framework through e. applyOptions fills one builder with the base URL, a
 * global HTTP result handler, an error listener, and Gson, OkHttp and cache settings. The inject
 * methods add this app's callbacks to the framework's lists: the app lifecycle, activity toolbar
 * setup, and a fragment callback that retains every created fragment. The framework then calls
 * each added callback at the matching lifecycle point.
 */
package com.ixdevo.app.youde.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.a.b.f;
import me.jessyan.art.a.b.o;
import me.jessyan.art.b.e;
import me.jessyan.art.base.delegate.c_2;
import me.jessyan.art.http.RequestInterceptor;
import me.jessyan.progressmanager.b_2;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public final class GlobalConfiguration implements e {

    /**
     * 给框架配置一些配置参数
     *
     * @param context
     * @param builder
     */
    @Override
    public void applyOptions(Context context, o.a_2 builder) {

        // Sets the framework RequestInterceptor to level NONE.
        builder.a(RequestInterceptor.Level.NONE);

        // Default base URL for Retrofit; MyApplication also registers this host under a named
        // domain through RetrofitUrlManager.
        builder.a("https://server.example")

                .a(new GlobalHttpHandlerImpl(context))//这里可以提供一个全局处理http响应结果的处理类,这里可以比客户端提前一步拿到服务器返回的结果,可以做一些操作,比如token超时,重新获取

                .a(new ResponseErrorListenerImpl())//这里可以提供一个全局处理错误的监听,这里可以每一个页面的错误,一般都会弹出错误提示,所以在全局提供一个监听,在错误弹出时再最前面拦截,可以先根据错误类型做一些操作

                .a((me.jessyan.art.a.b.a_2.a_3) (ctx, gsonBuilder) -> {
                    // Gson writes maps whose keys are not primitives or strings as arrays of
                    // key/value pairs, instead of using the key's toString.
                    gsonBuilder.enableComplexMapKeySerialization();

                })//这里可以配置Gson的参数

                .a((f.b_2) (ctx, builder1) -> {

                })

                .a((f.a_2) (ctx, okhttpBuilder) -> {

                    // Only the write timeout is set to 10 seconds; connect and read timeouts keep
                    // OkHttp's defaults.
                    okhttpBuilder.writeTimeout(10, TimeUnit.SECONDS);

                    //使用一行代码监听 Retrofit／Okhttp 上传下载进度监听,以及 Glide 加载进度监听
                    b_2.a().a(okhttpBuilder);
                    //让 Retrofit 同时支持多个 BaseUrl 以及动态改变 BaseUrl
                    RetrofitUrlManager.getInstance().with(okhttpBuilder);

                })//这里可以自己自定义配置Okhttp的参数

                .a((ctx, cacheBuilder) -> {
                    // The a(true) call is the only change to the cache builder, and the lambda
                    // returns null.
                    cacheBuilder.a(true);
                    return null;
                });

    }


    @Override
    public void injectAppLifecycle(Context context, List<c_2> lifecycles) {
        // AppLifecycles 的所有方法都会在基类Application的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
        lifecycles.add(new AppLifecyclesImpl());

    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // ActivityLifecycleCallbacks 的所有方法都会在Activity(包括三方库)的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }


    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // FragmentLifecycleCallbacks 的所有方法都会在Fragment(包括三方库)的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            // This runs for every fragment created under any watched activity, third-party ones
            // included. Each retained fragment outlives its activity on rotation, so it must not
            // hold references to the old Activity.
            @Override
            public void onFragmentCreated(final FragmentManager fm, final Fragment fragment, Bundle savedInstanceState) {
                // 在配置变化的时候将这个 Fragment 保存下来,在 Activity 由于配置变化重建时复用同个 Fragment
                fragment.setRetainInstance(true);

            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {

            }
        });

    }
}
