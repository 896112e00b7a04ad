/*
 * Keeps the constructor's manager and defines no requests; its onDestroy releases nothing.
 */
package com.ixdevo.app.youde.mvp.model;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class CSDetailRepository implements a_2 {
    private c_2 mManager;

    public CSDetailRepository(c_2 repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }
}
