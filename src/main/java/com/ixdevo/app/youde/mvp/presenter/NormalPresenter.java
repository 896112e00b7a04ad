/*
 * Holds a CommonRepository through BasePresenter and keeps the component's RxErrorHandler, which
 * onDestroy clears after the base cleanup; it defines no requests.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.ixdevo.app.youde.mvp.model.CommonRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class NormalPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public NormalPresenter(a_2 appComponent) {
        super(appComponent.b().a(CommonRepository.class));
        mErrorHandler = appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

}
