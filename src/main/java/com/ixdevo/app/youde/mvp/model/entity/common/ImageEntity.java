/*
 * Plain holder for one image record with seven nullable fields, each read and written only through
 * its own getter and setter, with no checks or conversion. Build it empty and fill it with
 * setters, or pass all seven values to the full constructor in field order; as a Serializable it
 * can be written out and read back whole.
 */
package com.ixdevo.app.youde.mvp.model.entity.common;

import java.io.Serializable;

/**
 * Ad/banner image: picture_url is shown, forward_url (a URL or a vendor id) is opened on tap.
 * Also stored in the local image table.
 */
public class ImageEntity implements Serializable {

    /**
     * Boxed Long, so the id can be null, which a primitive long could not be.
     */
    private Long id;

    private String picture_url;

    private String forward_url;

    private String description;

    private String fn_code;

    /**
     * sys_created and sys_modified are kept as the raw strings given; nothing here parses them.
     */
    private String sys_created;

    private String sys_modified;

    /**
     * Needed by callers that create the object first and then fill it through the setters.
     */
    public ImageEntity() {
    }

    public ImageEntity(Long id, String picture_url, String forward_url, String description,
            String fn_code, String sys_created, String sys_modified) {
        this.id = id;
        this.picture_url = picture_url;
        this.forward_url = forward_url;
        this.description = description;
        this.fn_code = fn_code;
        this.sys_created = sys_created;
        this.sys_modified = sys_modified;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getForward_url() {
        return forward_url;
    }

    public void setForward_url(String forward_url) {
        this.forward_url = forward_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFn_code() {
        return fn_code;
    }

    public void setFn_code(String fn_code) {
        this.fn_code = fn_code;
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
