/*
 * Groups channels under one label. The label is an int with its text in label_name, and each
 * channel carries a cid and a cname. Everything is read-only; an unset int reads 0 and an unset
 * list is null.
 */
package com.example.newenergy.labage.bean;

import java.util.List;

public class ChannelListBean {
    private int label;
    private String label_name;
    private List<ChannelBean> channel;

    public int getLabel() {
        return label;
    }

    public String getLabel_name() {
        return label_name;
    }

    public List<ChannelBean> getChannel() {
        return channel;
    }

    public static class ChannelBean {
        private int cid;
        private String cname;

        public int getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }
    }
}
