/*
 * Holds one image record (name, description, fn_code, forward_url, url, id, urlname, vendor_id,
 * plus creation and modification strings) as a Serializable bean. The ten-argument constructor
 * assigns each parameter to the field of the same name in one step, while the no-argument
 * constructor leaves every field null for setters to fill. Each accessor reads or writes only its
 * own field.
 */
package com.ixdevo.app.youde.mvp.model.entity.common;

import java.io.Serializable;

public class ImageEntity2 implements Serializable {
    /**
     * Because this id is fixed, adding or removing fields keeps older serialized data readable,
     * with absent fields left null, while changing a field's type still fails on read.
     */
    static final long serialVersionUID = 42L;
    private String name;
    private String description;
    private String fn_code;
    private String forward_url;
    private String url;

    /**
     * id is a Long while vendor_id is a String, so the two cannot be compared directly.
     */
    private Long id;
    private String urlname;
    private String vendor_id;

    private String sys_created;
    private String sys_modified;


    /**
     * Nine of the ten parameters are Strings and id sits sixth, between url and urlname, so
     * swapped String arguments still compile and silently land in the wrong fields.
     */
    public ImageEntity2(String name, String description, String fn_code, String forward_url, String url, Long id, String urlname, String vendor_id, String sys_created, String sys_modified) {
        this.name = name;
        this.description = description;
        this.fn_code = fn_code;
        this.forward_url = forward_url;
        this.url = url;
        this.id = id;
        this.urlname = urlname;
        this.vendor_id = vendor_id;
        this.sys_created = sys_created;
        this.sys_modified = sys_modified;
    }

    public ImageEntity2 () {

    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFn_code() {
        return this.fn_code;
    }

    public void setFn_code(String fn_code) {
        this.fn_code = fn_code;
    }

    public String getForward_url() {
        return this.forward_url;
    }

    public void setForward_url(String forward_url) {
        this.forward_url = forward_url;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrlname() {
        return this.urlname;
    }

    public void setUrlname(String urlname) {
        this.urlname = urlname;
    }

    public String getVendor_id() {
        return this.vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getSys_created() {
        return this.sys_created;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public String getSys_modified() {
        return this.sys_modified;
    }

    public void setSys_modified(String sys_modified) {
        this.sys_modified = sys_modified;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
