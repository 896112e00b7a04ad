/*
 * Data holder for one refund step; the status-only constructor builds a step that has no times
 * yet.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * One step of an after-sales (refund) record. status is the step code (30, 31 ... 43, 50);
 * the times are epoch milliseconds.
 */
public class CsDatail {

    private int status;

    /**
     * Boxed, so a step made with CsDatail(int), or received without times, reads null here, not 0.
     */
    private Long sys_created;

    private Long sys_modified;

    public CsDatail() {
    }

    /**
     * Sets only the status; both times stay null.
     */
    public CsDatail(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getSys_created() {
        return sys_created;
    }

    public void setSys_created(Long sys_created) {
        this.sys_created = sys_created;
    }

    public Long getSys_modified() {
        return sys_modified;
    }

    public void setSys_modified(Long sys_modified) {
        this.sys_modified = sys_modified;
    }
}
