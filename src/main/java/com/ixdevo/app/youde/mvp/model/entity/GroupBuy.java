/*
 * Holds a single private Integer id with no accessors, so the class exposes no data.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class GroupBuy {
    private Integer id;
}
