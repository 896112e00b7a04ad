// Stand-in for the MVP framework's BaseActivity (library not served): inflates initView's layout, binds views, then initData.
package me.jessyan.art.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.jessyan.art.base.delegate.d_2;
import me.jessyan.art.mvp.b_2;

/**
 * The presenter is made by the framework's activity callback (obtainPresenter, then setPresenter)
 * inside super.onCreate, so it exists before initView and initData.
 */
public abstract class BaseActivity<P extends b_2> extends AppCompatActivity implements d_2<P> {
    protected final String TAG = this.getClass().getSimpleName();
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = initView(savedInstanceState);
        // 0 means the subclass sets its own content; nothing is inflated or bound then.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mUnbinder = null;
        mPresenter = null;
    }
}
