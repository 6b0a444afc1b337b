package com.example.newenergy.home.marketingtool.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of expand activities (ApiService getExpandActivityList).
 */
public class ShowActivityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One activity; handed to its data and QR code screens as an extra, hence Serializable.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String activityName;
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
