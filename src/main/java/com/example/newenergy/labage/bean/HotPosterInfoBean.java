/*
 * Holds a list of posters, each with an int id, a title, a picture URL and the picture's width and
 * height as ints. All values have only getters.
 */
package com.example.newenergy.labage.bean;

import java.util.List;

public class HotPosterInfoBean {
    private List<HotPosterBean> list;

    public List<HotPosterBean> getList() {
        return list;
    }

    public static class HotPosterBean {
        private int poster_id;
        private String title;
        private String pic;
        /**
         * Width and height default to 0 when not given. For example, 750 by 1000 gives a
         * height-to-width ratio of 1000 / 750 ≈ 1.33.
         */
        private int pic_width;
        private int pic_height;

        public int getPoster_id() {
            return poster_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public int getPic_width() {
            return pic_width;
        }

        public int getPic_height() {
            return pic_height;
        }
    }
}
