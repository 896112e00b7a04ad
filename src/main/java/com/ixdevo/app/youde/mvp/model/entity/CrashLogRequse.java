/*
 * Crash report payload of six strings: log contents, log time, OS, phone model, device id and
 * version. Accessors store and return values as given, with no formatting or checks.
 */
package com.ixdevo.app.youde.mvp.model.entity;

public class CrashLogRequse {
    /**
     * Each field stays null until its setter runs, so a partly filled report keeps nulls in the
     * missing parts.
     */
    private String contents;
    private String log_time;
    private String os;
    private String phone_model;
    private String udid;
    private String version;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
