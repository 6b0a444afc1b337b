/*
 * Carries a car series' name, slogan and picture, each a String with only a getter.
 */
package com.example.newenergy.home.reportforms.bean;


public class YbBean {
    private String seriesName;
    private String slogan;
    private String pic;

    public String getSeriesName() {
        return seriesName;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getPic() {
        return pic;
    }
}
