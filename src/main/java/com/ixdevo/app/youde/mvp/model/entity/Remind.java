/*
 * Mutable holder for four values, an id, a switch status, an activity type and a begin time, with
 * a getter and a setter for each; it is not Serializable and does no checking.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class Remind {

    // Fields
    private Integer id;
    private Integer switch_status;
    private Integer activity_type;
    /**
     * begin_time is a raw string; no format is enforced here.
     */
    private String begin_time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSwitch_status() {
        return switch_status;
    }

    public void setSwitch_status(Integer switch_status) {
        this.switch_status = switch_status;
    }

    public Integer getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(Integer activity_type) {
        this.activity_type = activity_type;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }
}
