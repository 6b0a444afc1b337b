/*
 * Backend replacement (see StubBackend): videos and publishing. Tables: video_channels (the labels
 * with their channels), videos, posters (written by publishing); series_id values are those of
 * car_series. A video's files are objects on the OSS replacement (OssArea); URLs in the data
 * without a host are on this server.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class VideoArea implements StubBackend.Area {
    static final String[] LIST_FIELDS = {"video_id", "title", "video_url", "video_cover_url", "cover_width", "cover_height"};

    @Override
    public void register(StubBackend backend) {
        backend.on("labage/video/get_channel", r -> {
            r.employee();
            return backend.table("video_channels");
        });
        backend.on("labage/video/get_list", r -> {
            r.employee();
            String title = r.param("title");
            String start = r.param("start_time");
            String end = r.param("end_time");
            List<JsonObject> found = new ArrayList<>(); // newest (last added) first
            for (JsonElement e : backend.table("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (!matches(v, "label", r.param("label")) || !matches(v, "cid", r.param("cid"))
                        || !matches(v, "series_id", "0".equals(r.param("series_id")) ? "" : r.param("series_id")) || !matches(v, "eid", r.param("eid"))) continue;
                if (title != null && !v.get("title").getAsString().contains(title)) continue;
                String day = v.get("created_at").getAsString().substring(0, 10);
                if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
                if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
                found.add(0, v);
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : r.page(found, 20)) {
                list.add(row(backend, v));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", found.size());
            return data;
        });
        backend.on("labage/video/get_detail", r -> {
            r.employee();
            return row(backend, backend.find("videos", "video_id", r.require("video_id")));
        });
        backend.on("labage/video/to_push", r -> {
            int eid = r.employee().get("eid").getAsInt();
            JsonObject v = new JsonObject();
            int id = backend.nextId("videos", "video_id");
            v.addProperty("video_id", id);
            v.addProperty("eid", eid);
            v.addProperty("cid", r.intParam("cid", 8));
            v.addProperty("label", labelOf(backend, r.intParam("cid", 8)));
            v.addProperty("series_id", 0);
            v.addProperty("title", r.require("title"));
            v.addProperty("video_url", r.require("video_url"));
            v.addProperty("video_cover_url", r.param("video_cover_url"));
            v.addProperty("cover_width", Double.parseDouble(r.require("cover_width")));
            v.addProperty("cover_height", Double.parseDouble(r.require("cover_height")));
            v.addProperty("created_at", LocalDate.now().toString());
            backend.table("videos").add(v);
            return String.valueOf(id);
        });
        backend.on("labage/poster/to_push", r -> {
            int eid = r.employee().get("eid").getAsInt();
            JsonObject p = new JsonObject();
            int id = backend.nextId("posters", "poster_id");
            p.addProperty("poster_id", id);
            p.addProperty("eid", eid);
            p.addProperty("cid", r.intParam("cid", 8));
            p.addProperty("label", 4);
            p.addProperty("series_id", 0);
            p.addProperty("title", r.require("title"));
            p.addProperty("intro", r.param("intro"));
            p.addProperty("pic", r.require("pic"));
            p.addProperty("pic_width", Double.parseDouble(r.require("pic_width")));
            p.addProperty("pic_height", Double.parseDouble(r.require("pic_height")));
            p.addProperty("created_at", LocalDate.now().toString());
            backend.table("posters").add(p);
            return String.valueOf(id);
        });
        backend.on("labage/video/del_video", r -> {
            int eid = r.employee().get("eid").getAsInt();
            for (String id : r.require("video_id").split(",\\s*")) {
                JsonObject v = backend.find("videos", "video_id", id.trim());
                if (v.get("eid").getAsInt() != eid) throw new StubBackend.ApiError("1", "只能删除自己的素材");
                backend.table("videos").remove(v);
            }
            return "";
        });
    }

    /** An empty or absent filter matches everything (so does series "0", the screen's first state). */
    private static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || row.get(field).getAsString().equals(value);
    }

    private static int labelOf(StubBackend backend, int cid) {
        for (JsonElement label : backend.table("video_channels")) {
            for (JsonElement channel : label.getAsJsonObject().getAsJsonArray("channel")) {
                if (channel.getAsJsonObject().get("cid").getAsInt() == cid) return label.getAsJsonObject().get("label").getAsInt();
            }
        }
        throw new StubBackend.ApiError("1", "没有这个频道");
    }

    /** The fields the app reads, with this server's address before URLs that have no host. */
    private static JsonObject row(StubBackend backend, JsonObject video) {
        JsonObject row = new JsonObject();
        for (String field : LIST_FIELDS) {
            JsonElement value = video.get(field);
            if (value != null && field.endsWith("_url") && !value.getAsString().startsWith("http")) {
                row.addProperty(field, backend.baseUrl + value.getAsString());
            } else {
                row.add(field, value);
            }
        }
        return row;
    }
}
