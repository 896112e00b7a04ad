/*
 * Holds a single string, id, with no checks; whatever is set, null or empty included, is returned
 * unchanged.
 */
package com.ixdevo.app.youde.mvp.model.entity.common;

import java.io.Serializable;

/**
 * The login token; id is the value sent back as X-Auth-Token.
 */
public class TokenEntity implements Serializable {

    private String id;

    public TokenEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
