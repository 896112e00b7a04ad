/*
 * A single-field holder, read and written through getL and setL.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * A voucher face value that can be bought with points; l is the number of points.
 */
public class FaceValue {

    private String l;

    public FaceValue() {
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }
}
