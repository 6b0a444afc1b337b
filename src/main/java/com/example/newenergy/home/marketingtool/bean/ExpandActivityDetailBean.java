package com.example.newenergy.home.marketingtool.bean;

import com.example.newenergy.home.bean.IntentionDetailBean;

/**
 * An activity's data (ApiService getExpandActivityDetail): its counts and a page of the people
 * who joined it.
 */
public class ExpandActivityDetailBean extends IntentionDetailBean {
    private String activityName;
    private int browseNum;
    private int shareNum;

    public String getActivityName() {
        return activityName;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public int getShareNum() {
        return shareNum;
    }
}
