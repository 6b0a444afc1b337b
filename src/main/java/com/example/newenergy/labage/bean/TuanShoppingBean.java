package com.example.newenergy.labage.bean;

/**
 * A group-buy source a poster can be shared for (labage/poster/get_poster_tuan).
 */
public class TuanShoppingBean {
    private int tuan_id;
    private String title;

    public int getTuan_id() {
        return tuan_id;
    }

    public String getTitle() {
        return title;
    }
}
