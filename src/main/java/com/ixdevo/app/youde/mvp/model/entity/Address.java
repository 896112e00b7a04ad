/*
 * Address text entry for a multi-type list adapter; getItemType returns the type field, which the
 * adapter uses to choose a layout.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Address implements MultiItemEntity {
    private String addr;

    private int type;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
