/*
 * Adds nothing to BaseImmersionBarActivity except an explicit useFragment returning true, the same
 * value the parent already returns.
 */
package com.ixdevo.app.youde.mvp.ui.activity.base;

import me.jessyan.art.mvp.b_2;

/**
 * Base of an activity that hosts fragments (the main tabs). It sets up like
 * BaseImmersionBarActivity; the hosted fragments style the status bar themselves, and useFragment
 * stays true so the framework drives their lifecycles.
 */
public abstract class BaseImmersionBarFragmentActivity<P extends b_2> extends BaseImmersionBarActivity<P> {

    @Override
    public boolean useFragment() {
        return true;
    }
}
