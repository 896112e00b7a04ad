/*
 * Holds one customer-service contact line, filled in one go by its constructor. It has getters
 * only, so an instance never changes after it is built. Callers must check service_time1 for null
 * before showing it.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * A customer-service line: office name, phone and opening hours (service_time1 is a second set
 * of hours, or null).
 */
public class ServiceCenterItem {

    private int id;

    private String name;

    private String phone;

    private String service_time;

    private String service_time1;

    public ServiceCenterItem(int id, String name, String phone, String service_time,
            String service_time1) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.service_time = service_time;
        this.service_time1 = service_time1;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getService_time() {
        return service_time;
    }

    public String getService_time1() {
        return service_time1;
    }
}
