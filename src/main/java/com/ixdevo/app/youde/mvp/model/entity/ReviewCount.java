/*
 * Holds two counts as Integer with getters and setters; either can be null, so add or compare them
 * only after a null check.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class ReviewCount {

    // Fields
    private Integer  review_count;
    private Integer  un_review_count;

    public Integer getReview_count() {
        return review_count;
    }
    public void setReview_count(Integer review_count) {
        this.review_count = review_count;
    }
    public Integer getUn_review_count() {
        return un_review_count;
    }
    public void setUn_review_count(Integer un_review_count) {
        this.un_review_count = un_review_count;
    }

}
