package com.ixdevo.app.youde.app.utils;

import io.reactivex.b.a_2;
import io.reactivex.b.f;
import io.reactivex.disposables.b_2;
import io.reactivex.k;
import io.reactivex.p;

import me.jessyan.art.mvp.d_2;

/**
 * 统一线程切换并在订阅期间显示加载进度
 */
public class RxUtils {
    private RxUtils() {

    }

    public static <T> p<T, T> applySchedulers(d_2 view) {
        return new p<T, T>() {
            @Override
            public k<T> apply(k<T> upstream) {
                return upstream.subscribeOn(io.reactivex.e.a_2.b())
                        .doOnSubscribe(new f<b_2>() {
                            @Override
                            public void accept(b_2 disposable) throws Exception {
                                view.showLoading();//显示进度条
                            }
                        })
                        .subscribeOn(io.reactivex.a.b.a_2.a())
                        .observeOn(io.reactivex.a.b.a_2.a())
                        .doFinally(new a_2() {
                            @Override
                            public void run() throws Exception {
                                view.hideLoading();//隐藏进度条
                            }
                        });
            }
        };
    }


}
