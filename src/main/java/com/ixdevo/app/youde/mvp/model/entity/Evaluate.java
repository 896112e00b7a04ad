/*
 * Serializable review record: the like state, the counts and the author fields are flat values,
 * and the replies are held as a list of Reply.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A review of a video with its replies. praise is "1" when the token user liked it.
 */
public class Evaluate implements Serializable {

    /**
     * The ids and counts are primitive ints, so missing values read as 0.
     */
    private int id;

    private int userId;

    private String userName;

    private String content;

    /**
     * A primitive long; a missing value reads as 0.
     */
    private long sysCreated;

    /**
     * A String, not a boolean: test it with "1".equals(praise), which also handles null.
     */
    private String praise;

    /**
     * The counts are stored separately and are not derived from reply. A local edit to the list
     * must update them too, or the shown counts drift.
     */
    private int praiseCount;

    private int replyCount;

    private int reviewsCount;

    /**
     * Reply must be Serializable as well, or serializing an Evaluate that has replies fails.
     */
    private List<Reply> reply;

    public Evaluate() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSysCreated() {
        return sysCreated;
    }

    public void setSysCreated(long sysCreated) {
        this.sysCreated = sysCreated;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public void setReply(List<Reply> reply) {
        this.reply = reply;
    }
}
