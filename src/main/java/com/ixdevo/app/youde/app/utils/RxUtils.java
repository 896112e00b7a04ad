/*
 * Builds a transformer for any Observable. It runs upstream work on the io scheduler, calls the
 * view's showLoading on subscribe, delivers results on the Android main thread and calls
 * hideLoading when the stream ends.
 */
package com.ixdevo.app.youde.app.utils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import me.jessyan.art.mvp.d_2;

/**
 * 统一线程切换并在订阅期间显示加载进度
 */
public class RxUtils {
    private RxUtils() {

    }

    public static <T> ObservableTransformer<T, T> applySchedulers(d_2 view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // The subscribeOn nearest the source picks io for upstream work. The later
                // mainThread subscribeOn only moves the doOnSubscribe between them, so showLoading
                // runs on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                view.showLoading();//显示进度条
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally runs after completion, error or disposal, so the
                                // indicator is hidden on every exit path.
                                view.hideLoading();//隐藏进度条
                            }
                        });
            }
        };
    }


}
