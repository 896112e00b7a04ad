/*
 * Holds one notice record; every field is boxed or a String, so a missing value stays null, and
 * with only getters the class gives no way to set them itself.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

public class Notice implements Serializable{
    private Integer id;
    private Integer user_id;
    private Integer type;
    private String title;
    private String content;
    /**
     * Timestamps stay raw strings; nothing here parses them.
     */
    private String sys_created;
    private String sys_modified;

    public Integer getId() {
        return id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSys_created() {
        return sys_created;
    }

    public String getSys_modified() {
        return sys_modified;
    }
}
