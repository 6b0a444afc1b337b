/*
 * Holds the caller's entry in `my` and every ranked row in `list`. Each entry has an int index and
 * a count kept as a String, and each row also has a user name. Only getters are defined, so
 * nothing in the class changes the values.
 */
package com.example.newenergy.home.marketingtool.bean;

import java.util.List;

/**
 * A ranking (ApiService viewMore): my own place and the list.
 */
public class ResponseViewMore {
    private MyBean my;
    /**
     * This is the stored list itself, and it is null when no list was set.
     */
    private List<ListBean> list;

    public MyBean getMy() {
        return my;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class MyBean {
        private int index;
        private String num;

        public int getIndex() {
            return index;
        }

        public String getNum() {
            return num;
        }
    }

    public static class ListBean {
        private int index;
        private String num;
        private String userName;

        public int getIndex() {
            return index;
        }

        public String getNum() {
            return num;
        }

        public String getUserName() {
            return userName;
        }
    }
}
