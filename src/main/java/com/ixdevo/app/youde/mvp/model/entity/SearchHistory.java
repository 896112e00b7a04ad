/*
 * Holds one saved search keyword with its row id. id is a boxed Long, so it can stay null until
 * the database assigns it, and the two-argument constructor accepts that null.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * One search keyword in the local history table. id is assigned by the database on insert.
 */
public class SearchHistory {

    private Long id;

    private String key;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
