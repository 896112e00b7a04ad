/*
 * Holds one reply under a video review: the replying user's id, the names of the sender and of the
 * user addressed, and the text. It is Serializable with only int and String fields, so it can go
 * through Java serialization as it is.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

/**
 * A reply under a video review.
 */
public class Reply implements Serializable {

    /**
     * Primitive, so a reply without a user id reads as 0.
     */
    private int userId;

    private String fromUserName;

    private String toUserName;

    private String content;

    public Reply() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
