package com.example.newenergy.labage.bean;

import java.util.List;

/**
 * The saved wonderful moments (labage/business_card/get_wonderful): image and video URLs.
 */
public class GreatTimeBean {
    private List<String> wonderful_img_list;
    private List<String> wonderful_video_list;

    public List<String> getWonderful_img_list() {
        return wonderful_img_list;
    }

    public List<String> getWonderful_video_list() {
        return wonderful_video_list;
    }
}
