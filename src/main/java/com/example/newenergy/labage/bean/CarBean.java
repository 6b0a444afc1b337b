/*
 * A car series: its int id (0 when unset) and its name, both read-only.
 */
package com.example.newenergy.labage.bean;

public class CarBean {
    private int series_id;
    private String series_name;

    public int getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }
}
