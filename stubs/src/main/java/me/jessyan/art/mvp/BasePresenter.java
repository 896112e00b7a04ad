// Stand-in for the MVP framework's BasePresenter (library not served): holds the model and the request disposables.
package me.jessyan.art.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

/**
 * Registers with EventBus on start when useEventBus is true; on destroy it unregisters, clears the
 * request disposables and destroys the model.
 */
public class BasePresenter<M extends a_2> implements b_2 {
    protected CompositeDisposable mCompositeDisposable;
    protected M mModel;

    /** Subclasses call onStart() themselves once their fields are set. */
    public BasePresenter() {
    }

    public BasePresenter(M model) {
        mModel = model;
        onStart();
    }

    @Override
    public void onStart() {
        if (useEventBus())
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (useEventBus())
            EventBus.getDefault().unregister(this);
        unDispose();
        if (mModel != null)
            mModel.onDestroy();
        mModel = null;
        mCompositeDisposable = null;
    }

    public boolean useEventBus() {
        return true;
    }

    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
