/*
 * Forwards each fragment lifecycle event to a FragmentDelegate kept as a Parcelable under the key
 * "fragment_delegate" in the fragment's arguments bundle. Only fragments that implement e and have
 * a non-null arguments bundle get a delegate. onFragmentAttached creates one or reuses an existing
 * one, and every later callback looks it up through fetchFragmentDelegate and calls its matching
 * method. Detach calls g() and then empties the arguments, so delegate state lives exactly from
 * attach to detach.
 */
package com.ixdevo.app.youde.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import timber.log.Timber;

import me.jessyan.art.base.delegate.FragmentDelegate;
import me.jessyan.art.base.delegate.FragmentDelegateImpl;
import me.jessyan.art.base.delegate.e;

/**
 * <pre>
 *     desc   : 代理类
 * </pre>
 */
public class ImmersionBarLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Timber.i(f.toString() + " - onFragmentAttached");
        // The arguments bundle is the only place a delegate is stored, so a fragment that
        // implements e but was never given arguments gets no delegate and every later callback
        // does nothing for it.
        if (f instanceof e && f.getArguments() != null) {
            FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
            // A stored delegate is kept only when h() returns true; if none is stored, or h() is
            // false, a new FragmentDelegateImpl replaces it under the same key.
            if (fragmentDelegate == null || !fragmentDelegate.h()) {
                fragmentDelegate = new FragmentDelegateImpl(fm, f);
                f.getArguments().putParcelable("fragment_delegate", fragmentDelegate);
            }
            // a(context) runs for both a reused and a freshly created delegate, on every attach.
            fragmentDelegate.a(context);
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentCreated");
        // fetchFragmentDelegate returns null for fragments that do not implement e or lack
        // arguments, so this and each callback below is a no-op for them.
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.a(savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentViewCreated");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.a(v, savedInstanceState);
        }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.i(f.toString() + " - onFragmentActivityCreated");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.b(savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentStarted");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            // Started, resumed, paused and stopped map to a(), b(), c() and d() in that order; the
            // save-state, view-destroyed, destroyed and detached events use c(Bundle), e(), f()
            // and g().
            fragmentDelegate.a();
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentResumed");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.b();
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentPaused");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.c();
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentStopped");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.d();
        }
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        Timber.i(f.toString() + " - onFragmentSaveInstanceState");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.c(outState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentViewDestroyed");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.e();
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentDestroyed");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.f();
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        Timber.i(f.toString() + " - onFragmentDetached");
        FragmentDelegate fragmentDelegate = fetchFragmentDelegate(f);
        if (fragmentDelegate != null) {
            fragmentDelegate.g();
            // clear() removes every argument the fragment was given, not only the delegate key. It
            // leaves an empty non-null bundle, so a later attach of the same instance passes the
            // check in onFragmentAttached and builds a fresh delegate.
            f.getArguments().clear();
        }
    }

    /**
     * Returns null unless the fragment implements e and has arguments. A missing key also yields
     * null.
     */
    private FragmentDelegate fetchFragmentDelegate(Fragment f) {
        if (f instanceof e) {
            FragmentDelegate delegate = null;
            if (f.getArguments() != null) {
                // The cast assumes anything stored under "fragment_delegate" is a
                // FragmentDelegate; another Parcelable type under that key would throw
                // ClassCastException.
                delegate = (FragmentDelegate) f.getArguments().getParcelable("fragment_delegate");
            }
            return delegate;
        }
        return null;
    }
}
