/*
 * Stores the service name, creation time and credits of one entry, all as Strings with getters
 * only. Credits therefore keep whatever sign or format they were given.
 */
package com.example.newenergy.labage.bean;

/**
 * One entry of the points history (labage/integral/detail).
 */
public class IntegralBean {
    private String service_name;
    private String created_at;
    private String credits;

    public String getService_name() {
        return service_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCredits() {
        return credits;
    }
}
