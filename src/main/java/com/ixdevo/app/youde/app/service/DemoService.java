/*
 * Minimal BaseService subclass whose required init hook has an empty body.
 */
package com.ixdevo.app.youde.app.service;

import me.jessyan.art.base.BaseService;

public class DemoService extends BaseService {

    @Override
    public void init() {

    }
}
