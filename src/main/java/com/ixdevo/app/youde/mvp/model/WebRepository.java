/*
 * Holds the injected manager but declares no request methods, and its onDestroy does nothing.
 */
package com.ixdevo.app.youde.mvp.model;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class WebRepository implements a_2 {
    private c_2 mManager;

    public WebRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

}
