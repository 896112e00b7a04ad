/*
 * Builds the WebRepository from appComponent and keeps the component's error handler, which is
 * released again when the presenter is destroyed.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.ixdevo.app.youde.mvp.model.WebRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WebPresenter extends BasePresenter<WebRepository> {

    private RxErrorHandler mErrorHandler;

    public WebPresenter(a_2 appComponent) {
        super(appComponent.b().a(WebRepository.class));
        this.mErrorHandler = appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler reference is cleared only after the base teardown has finished.
        this.mErrorHandler = null;
    }
}
