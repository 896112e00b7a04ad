/*
 * Keeps only the manager and an empty onDestroy; it defines no request methods.
 */
package com.ixdevo.app.youde.mvp.model;

import me.jessyan.art.mvp.a_2;
import me.jessyan.art.mvp.c_2;

public class MyOrderRepository implements a_2 {
    private c_2 mManager;

    public MyOrderRepository(c_2 manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

}
