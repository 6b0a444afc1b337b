/*
 * Holds one page of clues. Each clue has an int id, a name, a mobile number, a series name, a
 * creation time kept as a String, and a nested source with first, two and three levels. getList()
 * and getSource() return the stored objects directly, and either is null when absent.
 */
package com.example.newenergy.labage.bean;

import java.util.List;

/**
 * One page of clues found by search_clue.
 */
public class ClueListBean {
    private List<ClueBean> list;

    public List<ClueBean> getList() {
        return list;
    }

    public static class ClueBean {
        private int id;
        private String name;
        private String series_name;
        /**
         * Null when the clue carries no source, so reading its levels needs a check first.
         */
        private SourceBean source;
        /**
         * Kept exactly as given as a String, not parsed into a date.
         */
        private String created_at;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSeries_name() {
            return series_name;
        }

        public SourceBean getSource() {
            return source;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /** Where the clue came from, in three levels. */
    public static class SourceBean {
        private String first;
        private String two;
        private String three;

        public String getFirst() {
            return first;
        }

        public String getTwo() {
            return two;
        }

        public String getThree() {
            return three;
        }
    }
}
