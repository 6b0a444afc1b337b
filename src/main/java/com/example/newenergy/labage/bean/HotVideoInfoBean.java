/*
 * Holds a list of videos, each with an id, title, video URL, cover URL and cover size. Each video
 * is also a MultiItemEntity: its itemType is what multi-type list adapters read to choose a row
 * layout.
 */
package com.example.newenergy.labage.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** A page of videos as labage/video/get_list returns it. */
public class HotVideoInfoBean {
    private List<GreatVideoBean> list;

    public List<GreatVideoBean> getList() {
        return list;
    }

    /** One video, as a row of the list and as labage/video/get_detail returns it. */
    public static class GreatVideoBean implements MultiItemEntity {
        private int video_id;
        private String title;
        private String video_url;
        private String video_cover_url;
        /**
         * Stored as floats, so a ratio like 720 / 1280 = 0.5625 keeps its fraction without a cast.
         */
        private float cover_width;
        private float cover_height;
        /**
         * Only setItemType changes this value. Until it is called, every video reports type 0.
         */
        private int itemType;

        public int getVideo_id() {
            return video_id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_cover_url() {
            return video_cover_url;
        }

        public float getCover_width() {
            return cover_width;
        }

        public float getCover_height() {
            return cover_height;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
