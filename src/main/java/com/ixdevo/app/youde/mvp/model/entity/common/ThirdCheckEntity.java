/*
 * Carries only the boxed type code; LoginActivity sends 1 on to phone binding and any other value
 * on to thirdLogin.
 */
package com.ixdevo.app.youde.mvp.model.entity.common;

/**
 * Answer of the third-party account check; type 1 means the openid is not bound yet.
 */
public class ThirdCheckEntity {

    private Integer type;

    public ThirdCheckEntity() {
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
