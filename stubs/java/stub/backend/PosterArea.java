/*
 * Backend replacement (see StubBackend): posters and my materials. Poster labels with their
 * channels, the paged and filtered poster list (also an employee's own posters), a poster's detail
 * and picture, the group-buy sources and their mini-program code, deleting one's own posters (my
 * materials; its videos are VideoArea's).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

public class PosterArea implements StubBackend.Area {
    private static final String[] POSTER_FIELDS = {"poster_id", "title", "pic", "pic_width", "pic_height"};

    @Override
    public void register(StubBackend backend) {
        backend.on("labage/poster/get_channel", r -> {
            r.employee();
            return backend.table("poster_labels");
        });
        backend.on("labage/poster/get_list", r -> list(backend, r));
        backend.on("labage/poster/get_detail", r -> {
            r.employee();
            return fields(backend, backend.find("posters", "poster_id", r.require("poster_id")));
        });
        backend.under("files/poster/", r -> {
            JsonObject poster = backend.find("posters", "poster_id", r.path.replaceAll("\\D", ""));
            BufferedImage image = new BufferedImage(poster.get("pic_width").getAsInt(), poster.get("pic_height").getAsInt(),
                    BufferedImage.TYPE_INT_RGB);
            int color = 0x3F51B5 + 0x151515 * poster.get("poster_id").getAsInt();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, color);
            }
            return new StubBackend.Raw("image/png", png(image));
        });
        backend.on("labage/poster/get_poster_tuan", r -> {
            r.employee();
            return backend.table("poster_tuan");
        });
        backend.on("labage/poster/xcx_qr_code", r -> {
            JsonObject employee = r.employee();
            JsonObject tuan = backend.find("poster_tuan", "tuan_id", r.require("tuan_id"));
            String path = "pages/tuan/index?tuan_id=" + tuan.get("tuan_id").getAsInt() + "&eid=" + employee.get("eid").getAsInt();
            try {
                BitMatrix matrix = new QRCodeWriter().encode(path, BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 300; y++) {
                    for (int x = 0; x < 300; x++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
                return "data:image/png;base64," + Base64.getEncoder().encodeToString(png(image));
            } catch (WriterException e) {
                throw new StubBackend.ApiError("1", "生成小程序码失败");
            }
        });
        backend.on("labage/poster/del_poser", r -> delete(backend, r));
    }

    /**
     * One page (1-based, `limit` long) of the posters of a label and channel, newest first, narrowed by
     * the filters that are set: eid (the employee's own), title (contains), series_id ("" or 0 for
     * all) and the start_time / end_time days (yyyy-MM-dd, inclusive).
     */
    private static JsonObject list(StubBackend backend, StubBackend.Request r) {
        r.employee();
        int label = r.intParam("label", 0);
        int cid = r.intParam("cid", 0);
        int eid = r.intParam("eid", 0);
        int series = r.intParam("series_id", 0);
        String title = r.param("title") == null ? "" : r.param("title");
        String start = r.param("start_time") == null ? "" : r.param("start_time");
        String end = r.param("end_time") == null ? "" : r.param("end_time");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.table("posters")) {
            JsonObject row = e.getAsJsonObject();
            String day = row.get("created_at").getAsString().substring(0, 10);
            if (row.get("label").getAsInt() == label && row.get("cid").getAsInt() == cid
                    && (eid == 0 || row.has("eid") && row.get("eid").getAsInt() == eid)
                    && row.get("title").getAsString().contains(title)
                    && (series <= 0 || row.has("series_id") && row.get("series_id").getAsInt() == series)
                    && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0)) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.get("poster_id").getAsInt() - a.get("poster_id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : r.page(rows, 10)) {
            list.add(fields(backend, row));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The fields of a poster the app reads; a picture path becomes a URL on this server. */
    private static JsonObject fields(StubBackend backend, JsonObject row) {
        JsonObject out = new JsonObject();
        for (String field : POSTER_FIELDS) {
            if (!row.has(field)) continue;
            String value = row.get(field).getAsString();
            if (field.equals("pic")) {
                out.addProperty(field, value.startsWith("http") ? value : backend.baseUrl + value);
            } else {
                out.add(field, row.get(field));
            }
        }
        return out;
    }

    /** Deletes the signed-in employee's own posters whose ids are listed ("12, 34"). */
    private static String delete(StubBackend backend, StubBackend.Request r) {
        int eid = r.employee().get("eid").getAsInt();
        List<String> ids = Arrays.asList(r.require("poster_id").split("\\s*,\\s*"));
        JsonArray rows = backend.table("posters");
        List<JsonElement> removed = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (!ids.contains(row.get("poster_id").getAsString())) continue;
            if (!row.has("eid") || row.get("eid").getAsInt() != eid) throw new StubBackend.ApiError("1", "只能删除自己的素材");
            removed.add(row);
        }
        removed.forEach(rows::remove);
        if (removed.isEmpty()) throw new StubBackend.ApiError("1", "没有找到素材");
        return "已删除" + removed.size() + "条";
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
