/*
 * Backend replacement (see StubBackend): the main screen's home tab and the profile.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each route reads the employee through r.employee() first. Head articles are deep-copied before
 * their url is added, which leaves the table untouched. Integral logs are kept by the sign of
 * credits and then reversed.
 */
public class HomeArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
        backend.on("labage/index/get_banner", r -> {
            r.employee();
            JsonArray urls = new JsonArray();
            for (JsonElement e : backend.table("banners")) urls.add(backend.baseUrl + e.getAsJsonObject().get("pic").getAsString());
            return urls;
        });
        // The newest news item (the table is kept oldest first).
        backend.on("labage/index/get_new", r -> {
            r.employee();
            JsonArray news = backend.table("news");
            return news.size() == 0 ? null : news.get(news.size() - 1);
        });
        backend.on("labage/index/get_speak", r -> {
            r.employee();
            return backend.table("says");
        });
        // the top articles, each with the page ArticleArea serves for it
        backend.on("labage/index/get_head_article", r -> {
            r.employee();
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.table("head_articles")) {
                JsonObject article = e.getAsJsonObject().deepCopy();
                article.addProperty("url", backend.baseUrl + "h5/article/detail.html?article_id=" + article.get("article_id").getAsInt());
                list.add(article);
            }
            JsonObject info = new JsonObject();
            info.add("list", list);
            return info;
        });
        backend.on("labage/employee/change_pass_word", r -> {
            JsonObject employee = r.employee();
            if (!employee.get("mobile").getAsString().equals(r.require("mobile"))
                    || !employee.get("password").getAsString().equals(r.require("pw_old"))) {
                throw new StubBackend.ApiError("1", "原密码错误");
            }
            employee.addProperty("password", r.require("pw_new"));
            return "修改成功";
        });
        // id: "0" all, "-1" earned, "1" spent; newest first.
        backend.on("labage/integral/detail", r -> {
            int eid = r.employee().get("eid").getAsInt();
            String id = r.param("id");
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.table("integral_logs")) {
                JsonObject log = e.getAsJsonObject();
                int credits = log.get("credits").getAsInt();
                if (log.get("eid").getAsInt() == eid && ("-1".equals(id) ? credits > 0 : "1".equals(id) ? credits < 0 : true)) {
                    list.add(log);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
            return newestFirst;
        });
    }
}
