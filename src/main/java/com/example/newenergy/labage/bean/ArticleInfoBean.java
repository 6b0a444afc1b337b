/*
 * Holds a list of articles, each with an id, title, intro, picture and URL, all Strings. Only
 * getters exist, so no other code can change these values through the class. getList() returns the
 * stored list, which is null when none was set.
 */
package com.example.newenergy.labage.bean;

import java.util.List;

public class ArticleInfoBean {
    private List<ArticleBean> list;

    public List<ArticleBean> getList() {
        return list;
    }

    public static class ArticleBean {
        private String article_id;
        private String title;
        private String intro;
        private String pic;
        private String url;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
