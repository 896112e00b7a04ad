/*
 * Holds a code string and an untyped object list, and exposes them only through getters.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.util.List;

public class Capture {

    private String fncode;
    private List<Object> buslist;

    public List<Object> getBuslist() {
        return buslist;
    }

    public String getFncode() {
        return fncode;
    }

}
