package com.example.newenergy.home.marketingtool.bean;

/**
 * The body of ApiService viewMore: the ranking's scope, kind (1 shares, 2 views, 3 clues, 4
 * consultations) and period.
 */
public class RequestViewMore {
    private String deptType;
    private int queryType;
    private String type;

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
