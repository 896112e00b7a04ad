// Stand-in for the MVP framework's own fragment lifecycle callbacks (library not served): drives each IFragment's FragmentDelegate.
package me.jessyan.art.base.delegate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    static final String FRAGMENT_DELEGATE = "fragment_delegate";

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof e && f.getArguments() != null) {
            FragmentDelegate delegate = fetch(f);
            if (delegate == null || !delegate.h()) {
                delegate = new FragmentDelegateImpl(fm, f);
                f.getArguments().putParcelable(FRAGMENT_DELEGATE, delegate);
            }
            delegate.a(context);
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.a(savedInstanceState);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.a(v, savedInstanceState);
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.b(savedInstanceState);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.a();
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.b();
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.c();
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.d();
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.c(outState);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.e();
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) delegate.f();
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        FragmentDelegate delegate = fetch(f);
        if (delegate != null) {
            delegate.g();
            f.getArguments().remove(FRAGMENT_DELEGATE);
        }
    }

    private static FragmentDelegate fetch(Fragment f) {
        if (f instanceof e && f.getArguments() != null) {
            Object d = f.getArguments().getParcelable(FRAGMENT_DELEGATE);
            return d instanceof FragmentDelegate ? (FragmentDelegate) d : null;
        }
        return null;
    }
}
