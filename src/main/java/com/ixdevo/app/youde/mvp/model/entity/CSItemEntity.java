/*
 * Holds a line's name and whether it is selected.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * A selectable line (refund reason or item) in the after-sales screens. App-side only.
 */
public class CSItemEntity {

    private String itemName;

    /**
     * Starts false; its getter is getCheck rather than isCheck.
     */
    private boolean check;

    public CSItemEntity() {
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
