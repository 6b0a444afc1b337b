package com.example.newenergy.home.marketingtool.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A shared car model's card (ApiService shareInfo); only its share tree rows are read.
 */
public class ShareInfoBean {

    /**
     * A share (item type 0, a card) or one viewer (type 1); tag 10 is the first-level share, 11
     * the first of the further ones. Its sub-items are its viewers.
     */
    public static class SecondShareVosBean implements MultiItemEntity, IExpandable<BrowseVosBean> {
        private int itemType;
        private int tag;
        private String wxHead;
        private String wxName;
        private String browseNum;
        private List<BrowseVosBean> browseVos;
        private boolean expanded;

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getTag() {
            return tag;
        }

        public String getWxHead() {
            return wxHead;
        }

        public String getWxName() {
            return wxName;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public List<BrowseVosBean> getBrowseVos() {
            return browseVos;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public List<BrowseVosBean> getSubItems() {
            return browseVos;
        }
    }
}
