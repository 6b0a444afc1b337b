/*
 * Backend replacement (see StubBackend): articles, share records and the pages the app opens.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers four labage routes and two HTML page routes; all but the car list and the pages call
 * r.employee() before answering. The article list matches label and cid exactly, the title as a
 * substring and create_time against the range as plain string comparisons, so the dates must share
 * one format; it hands ten to r.page as the page size.
 */
public class ArticleArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
        // the labels (top tabs), each with its channels
        backend.on("labage/article/get_channel", r -> {
            r.employee();
            return backend.table("article_labels");
        });
        // one page of a channel's articles, newest first; title, series and dates narrow it
        backend.on("labage/article/get_list", r -> {
            r.employee();
            int label = r.intParam("label", 0);
            int cid = r.intParam("cid", 0);
            String title = text(r.param("title"));
            int series = r.intParam("series_id", 0); // 0 or "": every series (no series has id 0)
            String start = text(r.param("start_time"));
            String end = text(r.param("end_time"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : backend.table("articles")) {
                JsonObject a = e.getAsJsonObject();
                String day = a.get("create_time").getAsString();
                if (a.get("label").getAsInt() == label && a.get("cid").getAsInt() == cid
                        && a.get("title").getAsString().contains(title)
                        && (series <= 0 || a.get("series_id").getAsInt() == series)
                        && (start.isEmpty() || day.compareTo(start) >= 0)
                        && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    found.add(a);
                }
            }
            found.sort(Comparator.comparing((JsonObject a) -> a.get("create_time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject a : r.page(found, 10)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"article_id", "title", "intro", "pic", "create_time"}) {
                    item.add(field, a.get(field));
                }
                item.addProperty("url", backend.baseUrl + "h5/article/detail.html?article_id=" + a.get("article_id").getAsInt());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        backend.on("labage/h5/car/car_list", r -> backend.table("car_series"));
        // a share by the signed-in employee: source_id, type "1" video, "2" poster, "3" article
        backend.on("labage/share/share_data", r -> {
            JsonObject employee = r.employee();
            JsonObject record = new JsonObject();
            int id = backend.nextId("share_records", "id");
            record.addProperty("id", id);
            record.add("eid", employee.get("eid"));
            record.addProperty("source_id", r.require("source_id"));
            record.addProperty("type", r.require("type"));
            record.addProperty("create_time", LocalDateTime.now().toString());
            backend.table("share_records").add(record);
            return String.valueOf(id);
        });
        backend.on("h5/article/detail.html", r -> {
            JsonObject a = backend.find("articles", "article_id", r.require("article_id"));
            return page(a.get("title").getAsString(), "<p>" + a.get("create_time").getAsString() + "</p>" + a.get("content").getAsString());
        });
        // isProtocol 0: the privacy policy, 1: the user agreement
        backend.on("h5/privacy-policy/index.html", r -> {
            JsonObject p = backend.find("policies", "isProtocol", r.require("isProtocol"));
            return page(p.get("title").getAsString(), p.get("content").getAsString());
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static StubBackend.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new StubBackend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
