/*
 * Key-value configuration entry tagged with a function code, an id and created/modified strings,
 * read and written only through accessors.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class Config {

    private Long id;

    private String fn_code;

    private String key;

    private String sys_created;

    private String sys_modified;

    private String value;

    /**
     * Leaves every field null until its setters run.
     */
    public Config() {
    }

    /**
     * Takes fn_code before id, unlike the field order. Every parameter except id is a String, so
     * swapping key, value or the time strings still compiles and silently stores them in the wrong
     * fields.
     */
    public Config(String fn_code, Long id, String key, String sys_created,
            String sys_modified, String value) {
        this.fn_code = fn_code;
        this.id = id;
        this.key = key;
        this.sys_created = sys_created;
        this.sys_modified = sys_modified;
        this.value = value;
    }

    public String getFn_code() {
        return this.fn_code;
    }

    public Long getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getSys_created() {
        return this.sys_created;
    }

    public String getSys_modified() {
        return this.sys_modified;
    }

    public String getValue() {
        return this.value;
    }

    public void setFn_code(String fn_code) {
        this.fn_code = fn_code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSys_created(String sys_created) {
        this.sys_created = sys_created;
    }

    public void setSys_modified(String sys_modified) {
        this.sys_modified = sys_modified;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
