/*
 * Backend replacement (see StubBackend): voice notes and clues.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VoiceArea implements StubBackend.Area {
    @Override
    public void register(StubBackend backend) {
        backend.on("labage/h5/clue/get_voice", r -> {
            int eid = r.employee().get("eid").getAsInt();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : backend.table("voices")) {
                JsonObject voice = e.getAsJsonObject().deepCopy();
                if (voice.get("eid").getAsInt() != eid) continue;
                // the seed's clips are OSS keys: their public URLs are on this server
                if (!voice.get("url").getAsString().startsWith("http")) voice.addProperty("url", backend.baseUrl + voice.get("url").getAsString());
                mine.add(0, voice);
            }
            return mine;
        });
        backend.on("labage/h5/clue/up_voice", r -> {
            JsonObject voice = own(backend, r, "voices", "voice_id", r.require("voice_id"));
            voice.addProperty("voice_name", r.require("voice_name"));
            voice.addProperty("updated_at", now());
            return null;
        });
        backend.on("labage/h5/clue/del_voice", r -> {
            List<JsonObject> gone = new ArrayList<>();
            for (String id : r.require("voice_id").split(",")) gone.add(own(backend, r, "voices", "voice_id", id.trim()));
            for (JsonObject voice : gone) backend.table("voices").remove(voice);
            return null;
        });
        backend.on("labage/h5/clue/push_voice", r -> {
            JsonObject employee = r.employee();
            JsonObject voice = new JsonObject();
            voice.addProperty("voice_id", backend.nextId("voices", "voice_id"));
            voice.add("eid", employee.get("eid"));
            voice.addProperty("orgid", employee.has("orgid") ? employee.get("orgid").getAsInt() : 0);
            voice.addProperty("url", r.require("url"));
            voice.addProperty("voice_name", r.require("voice_name"));
            voice.addProperty("run_time", r.require("run_time"));
            voice.addProperty("clue_id", 0);
            voice.addProperty("created_at", now());
            voice.addProperty("updated_at", now());
            backend.table("voices").add(voice);
            return voice.get("voice_id").getAsString();
        });
        backend.on("labage/h5/clue/search_clue", r -> {
            int eid = r.employee().get("eid").getAsInt();
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : backend.table("clues")) {
                JsonObject clue = e.getAsJsonObject();
                if (clue.get("eid").getAsInt() != eid) continue;
                if (clue.get("name").getAsString().contains(keyword) || clue.get("mobile").getAsString().contains(keyword)) {
                    found.add(0, clue);
                }
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject clue : r.page(found, 20)) list.add(clue);
            data.add("list", list);
            data.addProperty("total", found.size());
            return data;
        });
        backend.on("labage/h5/clue/bind_voice", r -> {
            JsonObject voice = own(backend, r, "voices", "voice_id", r.require("voice_id"));
            JsonObject clue = own(backend, r, "clues", "id", r.require("clue_id"));
            voice.add("clue_id", clue.get("id"));
            voice.addProperty("updated_at", now());
            return null;
        });
        backend.on("labage/h5/clue/add", r -> {
            JsonObject employee = r.employee();
            String seriesId = r.require("series_id");
            JsonObject car = backend.find("car_series", "series_id", seriesId);
            JsonObject clue = new JsonObject();
            clue.addProperty("id", backend.nextId("clues", "id"));
            clue.add("eid", employee.get("eid"));
            clue.addProperty("name", r.require("user_name"));
            clue.addProperty("mobile", r.require("user_mobile"));
            clue.addProperty("series_id", Integer.parseInt(seriesId));
            clue.add("series_name", car.get("series_name"));
            JsonObject source = new JsonObject();
            source.addProperty("first", "销售顾问");
            source.add("two", employee.get("name"));
            source.addProperty("three", "voice_bind".equals(r.param("source")) ? "语音" : r.param("source"));
            clue.add("source", source);
            clue.addProperty("source_id", r.param("source_id"));
            clue.addProperty("created_at", now());
            backend.table("clues").add(clue);
            return clue.get("id").getAsString();
        });
    }

    /** The row of table with this id, if it belongs to the signed-in employee. */
    private static JsonObject own(StubBackend backend, StubBackend.Request r, String table, String field, String id) {
        JsonObject row = backend.find(table, field, id);
        if (row.get("eid").getAsInt() != r.employee().get("eid").getAsInt()) throw new StubBackend.ApiError("1", "没有找到记录");
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
