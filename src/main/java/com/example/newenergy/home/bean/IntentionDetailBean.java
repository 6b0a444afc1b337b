package com.example.newenergy.home.bean;

import java.util.List;

/**
 * People who joined an activity (a page of them, and how many there are): ApiService
 * getIntentionPeronDetail, and the list part of getExpandActivityDetail.
 */
public class IntentionDetailBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String mobile;
        private String time;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTime() {
            return time;
        }
    }
}
