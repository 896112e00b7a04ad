/*
 * Plain mutable holder for four values, with an all-values constructor and a no-argument one.
 * Unlike most of its neighbours it does not implement Serializable.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class Plus{
    private Integer city_id;
    private Integer f;
    /**
     * l is a primitive float, so the no-argument constructor leaves it 0 while the three Integer
     * fields start as null.
     */
    private float l;
    private Integer limits;

    public Plus(Integer city_id, Integer f, float l, Integer limits) {
        this.city_id = city_id;
        this.f = f;
        this.l = l;
        this.limits = limits;
    }

    public Plus() {
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public Integer getF() {
        return f;
    }

    public void setF(Integer f) {
        this.f = f;
    }

    public float getL() {
        return l;
    }

    public void setL(float l) {
        this.l = l;
    }

    public Integer getLimits() {
        return limits;
    }

    public void setLimits(Integer limits) {
        this.limits = limits;
    }
}
