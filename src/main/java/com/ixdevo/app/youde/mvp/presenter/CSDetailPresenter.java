/*
 * Binds a CSDetailRepository to a view and keeps an error handler, which it releases in onDestroy;
 * it declares no request methods.
 */
package com.ixdevo.app.youde.mvp.presenter;

import com.a.a.b_2;
import com.ixdevo.app.youde.mvp.model.CSDetailRepository;
import com.ixdevo.app.youde.mvp.presenter.base.BaseListPresenter;

import me.jessyan.art.a.a.a_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CSDetailPresenter extends BaseListPresenter<CSDetailRepository> {

    /**
     * This private field hides the mErrorHandler inherited from BaseListPresenter, so the
     * constructor and onDestroy set only this class's copy.
     */
    private RxErrorHandler mErrorHandler;

    public CSDetailPresenter(a_2 appComponent, b_2 view) {
        super(appComponent.b().a(CSDetailRepository.class), view);
        mErrorHandler = appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }
}
