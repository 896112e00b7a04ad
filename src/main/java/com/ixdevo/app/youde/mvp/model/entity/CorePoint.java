/*
 * Point-balance record holding total, remaining and used amounts with an id, a user id and
 * created/modified strings, read and written only through accessors.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class CorePoint {

    private Integer id;
    /**
     * Amounts are nullable Float wrappers, so unset values read as null and throw
     * NullPointerException if unboxed.
     */
    private Float remaind_point;
    private String sys_created;
    private String sys_modified;
    /**
     * Total, remaining and used are stored independently and never checked against each other; for
     * example, 100, 30 and 60 are accepted as given.
     */
    private Float total_point;
    private Float used_point;
    /**
     * user_id is typed Float, so its setter needs a Float value.
     */
    private Float user_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getTotal_point() {
        return total_point;
    }

    public void setTotal_point(Float total_point) {
        this.total_point = total_point;
    }

    public Float getRemaind_point() {
        return remaind_point;
    }

    public void setRemaind_point(Float remaind_point) {
        this.remaind_point = remaind_point;
    }

    public Float getUsed_point() {
        return used_point;
    }

    public void setUsed_point(Float used_point) {
        this.used_point = used_point;
    }

    public Float getUser_id() {
        return user_id;
    }

    public void setUser_id(Float user_id) {
        this.user_id = user_id;
    }

    public String getSys_created() {
        return sys_created;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public String getSys_modified() {
        return sys_modified;
    }

    public void setSys_modified(String sys_modified) {
        this.sys_modified = sys_modified;
    }
}
