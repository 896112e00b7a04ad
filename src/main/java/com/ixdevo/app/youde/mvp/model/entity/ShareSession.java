/*
 * Holds the content of one share (title, text, icon address and target link) as four Strings with
 * getters and setters. It is Serializable with only String fields, so a whole instance can be
 * serialized. Any field may be null, and nothing here checks the link.
 */
package com.ixdevo.app.youde.mvp.model.entity;

import java.io.Serializable;

/**
 * What a share shows: title, text, icon and the link it opens.
 */
public class ShareSession implements Serializable {

    private String title;

    private String text;

    private String url;

    private String icon_url;

    public ShareSession() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
