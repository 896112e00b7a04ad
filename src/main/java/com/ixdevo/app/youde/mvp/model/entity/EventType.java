/*
 * Pairs an int type with a String payload; what each type means and how data is read is up to the
 * code that sends and receives it.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * Event passed between the video screens: what happened (type) and its text payload (data).
 */
public class EventType {

    private int type;

    private String data;

    public EventType() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
