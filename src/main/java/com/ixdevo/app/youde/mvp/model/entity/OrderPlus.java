/*
 * Holds one PLUS membership offer as four plain fields with getters and setters and no logic.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * PLUS membership offer: days it lasts, its icon, and the current and renewed end dates
 * (end_day is null for a member without a running membership).
 */
public class OrderPlus {

    /**
     * Boxed, so it is null when the offer states no duration, and unboxing it then throws.
     */
    private Integer effective_day;

    private String plus_icon;

    /**
     * Both end dates are kept as text; nothing here parses them or compares end_day with
     * renew_end_day.
     */
    private String end_day;

    private String renew_end_day;

    public OrderPlus() {
    }

    public Integer getEffective_day() {
        return effective_day;
    }

    public void setEffective_day(Integer effective_day) {
        this.effective_day = effective_day;
    }

    public String getPlus_icon() {
        return plus_icon;
    }

    public void setPlus_icon(String plus_icon) {
        this.plus_icon = plus_icon;
    }

    public String getEnd_day() {
        return end_day;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public String getRenew_end_day() {
        return renew_end_day;
    }

    public void setRenew_end_day(String renew_end_day) {
        this.renew_end_day = renew_end_day;
    }
}
