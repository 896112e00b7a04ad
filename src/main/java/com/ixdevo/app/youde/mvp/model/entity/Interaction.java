/*
 * Records one follow between two users: the follower in the from fields and the followed user in
 * the to fields, each with an id, a name and a head image. It is Serializable and holds only ints
 * and Strings, so an instance can go through Java serialization as it is.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

/**
 * A follow between two users; attention 1 means they follow each other.
 */
public class Interaction implements Serializable {

    /**
     * Primitive, so a row without this id reads as 0 rather than null.
     */
    private int fromUserId;

    private String fromUserName;

    private String fromImageHead;

    private int toUserId;

    private String toUserName;

    private String toImageHead;

    /**
     * Primitive int, so a row without it holds 0, which is not the mutual value 1.
     */
    private int attention;

    public Interaction() {
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromImageHead() {
        return fromImageHead;
    }

    public void setFromImageHead(String fromImageHead) {
        this.fromImageHead = fromImageHead;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToImageHead() {
        return toImageHead;
    }

    public void setToImageHead(String toImageHead) {
        this.toImageHead = toImageHead;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
