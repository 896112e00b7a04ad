/*
 * Holds one header chip as an id, a display name and a selected flag, with no logic. state is a
 * primitive boolean, so a new item starts unselected and any toggling is left to the caller.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * A chip in the nearby/search header; state tells whether it is selected. App-side only.
 */
public class NearHeaderItem {

    private int id;

    private String name;

    private boolean state;

    public NearHeaderItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
