/*
 * Read-only pair of strings, wxHead and wxName, exposed through getters only.
 */
package com.example.newenergy.home.marketingtool.bean;


public class BrowseVosBean {
    private String wxHead;
    private String wxName;

    public String getWxHead() {
        return wxHead;
    }

    public String getWxName() {
        return wxName;
    }
}
