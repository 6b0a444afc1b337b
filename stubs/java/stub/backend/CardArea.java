/*
 * Backend replacement (see StubBackend): the business card, its share title, the wonderful
 * moments, and the employee's own edits (labage/employee/edit: a JSON body edits the profile, a
 * multipart body carries a new avatar).
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows of share_titles and wonderful are made by row() on first use, so reads find one even before
 * any write. labage/employee/edit branches on content type. A multipart body goes to avatar(),
 * which parses the form itself, checks the token against backend.tokens, and keeps the image bytes
 * in the avatars map, served back under labage/avatar/ by file name. Any other body updates only
 * the fields given and answers through EmployeeArea.user. The avatars map is remade on each
 * register call.
 */
public class CardArea implements StubBackend.Area {
    private static final String[] WONDERFUL = {"wonderful_img", "wonderful_video"};
    /** Uploaded avatars by file name, for this run of the backend. */
    private Map<String, byte[]> avatars;

    @Override
    public void register(StubBackend backend) {
        avatars = new HashMap<>();
        backend.on("labage/business_card/get_app_card", r -> {
            JsonObject employee = r.employee();
            JsonObject card = new JsonObject();
            for (String field : new String[]{"avatar", "name", "dealer_name", "position", "work_year", "mobile", "address", "eid"}) {
                if (employee.has(field)) card.add(field, employee.get(field));
            }
            if (employee.has("wechat")) card.add("wechat_account", employee.get("wechat"));
            return card;
        });
        backend.on("labage/business_card/get_share_title", r -> {
            JsonObject title = new JsonObject();
            title.add("title", row(backend, "share_titles", r.employee(), "type", "title").get("title"));
            return title;
        });
        backend.on("labage/business_card/share_title", r -> {
            JsonObject row = row(backend, "share_titles", r.employee(), "type", "title");
            row.addProperty("type", r.require("type"));
            row.addProperty("title", r.require("title"));
            return row.get("title").getAsString();
        });
        backend.on("labage/business_card/get_wonderful", r -> {
            r.employee();
            JsonObject row = row(backend, "wonderful", backend.find("employees", "eid", r.require("eid")), WONDERFUL);
            Map<String, List<String>> moments = new HashMap<>();
            moments.put("wonderful_img_list", split(row.get("wonderful_img").getAsString()));
            moments.put("wonderful_video_list", split(row.get("wonderful_video").getAsString()));
            return moments;
        });
        backend.on("labage/business_card/to_push_up", r -> {
            JsonObject row = row(backend, "wonderful", r.employee(), WONDERFUL);
            row.addProperty("wonderful_img", String.join(",", split(r.param("wonderful_img"))));
            row.addProperty("wonderful_video", String.join(",", split(r.param("wonderful_video"))));
            return row;
        });
        backend.on("labage/employee/edit", r -> r.contentType.startsWith("multipart/") ? avatar(backend, r) : edit(r));
        backend.under("labage/avatar/", r -> {
            byte[] image = avatars.get(r.path.substring("labage/avatar/".length()));
            if (image == null) throw new StubBackend.ApiError("404", "没有找到文件");
            return new StubBackend.Raw("image/jpeg", image);
        });
    }

    /** The employee's row of table, made with the given fields empty when missing. */
    private static JsonObject row(StubBackend backend, String table, JsonObject employee, String... fields) {
        int eid = employee.get("eid").getAsInt();
        try {
            return backend.find(table, "eid", eid);
        } catch (StubBackend.ApiError missing) {
            JsonObject row = new JsonObject();
            row.addProperty("eid", eid);
            for (String field : fields) row.addProperty(field, "");
            backend.table(table).add(row);
            return row;
        }
    }

    /** "a, b" to [a, b]; "" to [""], as the app expects of an empty list. */
    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        for (String item : (list == null ? "" : list).split(",", -1)) items.add(item.trim());
        if (items.size() > 1) items.removeIf(String::isEmpty);
        return items;
    }

    private static Object edit(StubBackend.Request r) {
        JsonObject employee = r.employee();
        if (r.param("work_year") != null) employee.addProperty("work_year", r.intParam("work_year", 0));
        if (r.param("signature") != null) employee.addProperty("sign", r.param("signature"));
        if (r.param("wechat") != null) employee.addProperty("wechat", r.param("wechat"));
        if (r.param("sex") != null) employee.addProperty("sex", r.intParam("sex", 0));
        return EmployeeArea.user(employee);
    }

    /**
     * The avatar upload: form fields token/timestamp/sign and one file. Its answer is
     * {"code":int,"msg","data":{}} (the status too), whatever happens.
     */
    private Object avatar(StubBackend backend, StubBackend.Request r) {
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        try {
            Map<String, String> fields = new HashMap<>();
            byte[] image = parts(r, fields);
            Integer eid = backend.tokens.get(fields.get("token"));
            if (eid == null) throw new StubBackend.ApiError("4001", "登录失效，请重新登录");
            if (image == null || image.length == 0) throw new StubBackend.ApiError("1", "请选择图片");
            String name = eid + "_" + System.nanoTime() + ".jpg";
            avatars.put(name, image);
            JsonObject employee = backend.find("employees", "eid", eid);
            employee.addProperty("avatar", backend.baseUrl + "labage/avatar/" + name);
            data.addProperty("avatar", employee.get("avatar").getAsString());
            answer.addProperty("status", "0");
            answer.addProperty("code", 0);
            answer.addProperty("msg", "success");
        } catch (StubBackend.ApiError e) {
            answer.addProperty("status", e.status);
            answer.addProperty("code", Integer.parseInt(e.status));
            answer.addProperty("msg", e.getMessage());
        }
        answer.add("data", data);
        return new StubBackend.Raw("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Reads a multipart/form-data body: its text fields into fields; returns the file's bytes. */
    private static byte[] parts(StubBackend.Request r, Map<String, String> fields) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType);
        if (!boundary.find()) throw new StubBackend.ApiError("1", "请求格式错误");
        // ISO-8859-1 maps each byte to one char, so the file's bytes survive the split.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
