/*
 * Pairs a display string with a selected flag, so a list of these titles can record which one is
 * chosen.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class AllianceTopTitle {
    private String dis;
    private boolean isSelect;

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
