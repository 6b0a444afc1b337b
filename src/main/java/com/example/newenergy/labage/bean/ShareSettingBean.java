/*
 * Holds four boolean flags for a share setting. Each flag has a plain getter and setter with no
 * other logic, and all flags start false.
 */
package com.example.newenergy.labage.bean;

public class ShareSettingBean {

    /**
     * The setters drop the "is" prefix (setTuan, setTitle), so property names follow the isX/setX
     * accessor pair rather than the field names.
     */
    private boolean isTuan;
    private boolean isSuccess;
    private boolean isTitle;
    private boolean isShowPersonInfo;

    public boolean isTuan() {
        return isTuan;
    }

    public void setTuan(boolean tuan) {
        isTuan = tuan;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public boolean isShowPersonInfo() {
        return isShowPersonInfo;
    }

    public void setShowPersonInfo(boolean showPersonInfo) {
        isShowPersonInfo = showPersonInfo;
    }
}
