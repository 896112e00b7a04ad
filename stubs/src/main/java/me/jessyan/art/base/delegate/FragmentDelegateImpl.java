// Stand-in for the MVP framework's FragmentDelegateImpl (library not served): presenter, EventBus, ButterKnife and initData for an IFragment.
package me.jessyan.art.base.delegate;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.jessyan.art.mvp.b_2;

import org.simple.eventbus.EventBus;

public class FragmentDelegateImpl implements FragmentDelegate {
    private FragmentManager mFragmentManager;
    private Fragment mFragment;
    private e mIFragment;
    private Object mPresenter;
    private Unbinder mUnbinder;

    public FragmentDelegateImpl(FragmentManager fragmentManager, Fragment fragment) {
        mFragmentManager = fragmentManager;
        mFragment = fragment;
        mIFragment = (e) fragment;
    }

    @Override
    public void a(Context context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void a(Bundle savedInstanceState) {
        if (mIFragment.useEventBus())
            EventBus.getDefault().register(mFragment);
        mPresenter = mIFragment.obtainPresenter();
        mIFragment.setPresenter(mPresenter);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        if (view != null)
            mUnbinder = ButterKnife.bind(mFragment, view);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        mIFragment.initData(savedInstanceState);
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void c(Bundle outState) {
    }

    @Override
    public void e() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mUnbinder = null;
    }

    @Override
    public void f() {
        if (mIFragment != null && mIFragment.useEventBus())
            EventBus.getDefault().unregister(mFragment);
        if (mPresenter instanceof b_2)
            ((b_2) mPresenter).onDestroy();
        mPresenter = null;
    }

    @Override
    public void g() {
        mFragmentManager = null;
        mFragment = null;
        mIFragment = null;
        mUnbinder = null;
        mPresenter = null;
    }

    @Override
    public boolean h() {
        return mFragment != null && mFragment.isAdded();
    }

    // Parcelling keeps nothing: a delegate read back from saved state serves no fragment (h() is false) and is replaced.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    private FragmentDelegateImpl() {
    }

    public static final Creator<FragmentDelegateImpl> CREATOR = new Creator<FragmentDelegateImpl>() {
        @Override
        public FragmentDelegateImpl createFromParcel(Parcel source) {
            return new FragmentDelegateImpl();
        }

        @Override
        public FragmentDelegateImpl[] newArray(int size) {
            return new FragmentDelegateImpl[size];
        }
    };
}
