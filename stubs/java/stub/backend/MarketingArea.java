/*
 * Backend replacement (see StubBackend): the marketing tool (ApiService) and forgot password.
 * Tables (stubs/data/MarketingArea.json): expandActivities, activityPersons (who joined an
 * activity, through whose share), rankStats (counts per salesperson and ranking type), and
 * checkCodes (the codes sendCheckCode issued, one per phone).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Listing routes share page(), which counts every matching row for total and keeps those whose
 * match index lies in [(pageNo-1)*pageSize, pageNo*pageSize); pageNo 2 of size 20 keeps matches 20
 * to 39. Only delete and the ranking read r.employee(). The QR route puts the activity link into
 * the text parameter of labage/app/qrcode.png, which ZXing draws as a 300 by 300 black-on-white
 * PNG. Rankings sort descending by the RANK_FIELDS column for queryType 1 to 4 and number rows
 * from 1. sendCheckCode replaces a phone's earlier code with a random six-digit one, which
 * passwordForget removes once it matches.
 */
public class MarketingArea implements StubBackend.Area {
    private static final String[] RANK_FIELDS = {null, "shareNum", "browseNum", "clueNum", "consultNum"};
    private final Random random = new Random();

    @Override
    public void register(StubBackend backend) {
        backend.on("labage/app/getExpandActivityList.do", r -> {
            String status = r.param("activityStatus");
            String conditions = r.param("conditions");
            return page(backend.table("expandActivities"), r, row ->
                    row.get("mobile").getAsString().equals(r.param("mobile"))
                            && row.get("activityType").getAsString().equals(r.param("activityType"))
                            && (status == null || row.get("activityStatus").getAsString().equals(status))
                            && (conditions == null || row.get("activityName").getAsString().contains(conditions)));
        });
        backend.on("labage/app/deleteExpandActivity.do", r -> {
            JsonObject activity = backend.find("expandActivities", "id", r.require("activityId"));
            if (!activity.get("mobile").getAsString().equals(r.employee().get("mobile").getAsString())) {
                throw new StubBackend.ApiError("1", "只能删除自己的活动");
            }
            backend.table("expandActivities").remove(activity);
            return "删除成功";
        });
        backend.on("labage/app/getExpandActivityDetail.do", r -> {
            String id = r.require("activityId");
            JsonObject activity = backend.find("expandActivities", "id", id);
            JsonObject detail = page(backend.table("activityPersons"), r, row -> row.get("activityId").getAsString().equals(id));
            detail.addProperty("activityName", activity.get("activityName").getAsString());
            detail.add("browseNum", activity.get("browseNum"));
            detail.add("shareNum", activity.get("shareNum"));
            return detail;
        });
        backend.on("labage/app/getKeepDataDetail.do", r -> {
            String id = r.require("activityId");
            String mobile = r.require("mobile");
            return page(backend.table("activityPersons"), r, row ->
                    row.get("activityId").getAsString().equals(id) && row.get("shareMobile").getAsString().equals(mobile));
        });
        backend.on("labage/app/getExpandActivityQRCode.do", r -> {
            JsonObject activity = backend.find("expandActivities", "id", r.require("activityId"));
            JsonObject qr = new JsonObject();
            qr.addProperty("activityName", activity.get("activityName").getAsString());
            qr.addProperty("qrCodeUrl", backend.baseUrl + "labage/app/qrcode.png?text="
                    + java.net.URLEncoder.encode(backend.baseUrl + "h5/activity/index.html?activityId="
                    + activity.get("id").getAsString() + "&shareMobile=" + r.require("shareMobile"), "UTF-8"));
            return qr;
        });
        backend.on("labage/app/qrcode.png", r -> {
            try {
                BitMatrix matrix = new MultiFormatWriter().encode(r.require("text"), BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 300; x++) {
                    for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return new StubBackend.Raw("image/png", png.toByteArray());
            } catch (com.google.zxing.WriterException e) {
                throw new StubBackend.ApiError("1", e.getMessage());
            }
        });
        backend.on("labage/app/rankList/viewMore", r -> {
            int queryType = r.intParam("queryType", 0);
            if (queryType < 1 || queryType >= RANK_FIELDS.length) throw new StubBackend.ApiError("1", "未知的排行类型");
            String field = RANK_FIELDS[queryType];
            JsonObject me = r.employee();
            // deptType "1": only my dealer's salespeople; type: the ranking's period.
            boolean ownDealer = "1".equals(r.param("deptType"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : backend.table("rankStats")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("type").getAsString().equals(r.param("type"))
                        && (!ownDealer || row.get("dealer_name").equals(me.get("dealer_name")))) rows.add(row);
            }
            rows.sort((a, b) -> b.get(field).getAsInt() - a.get(field).getAsInt());
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("index", i + 1);
                item.add("num", rows.get(i).get(field));
                item.add("userName", rows.get(i).get("userName"));
                list.add(item);
                if (rows.get(i).get("mobile").equals(me.get("mobile"))) answer.add("my", item);
            }
            answer.add("list", list);
            return answer;
        });
        backend.on("labage/app/thirdParty/sendCheckCode", r -> {
            String mobile = r.require("mobile");
            try {
                backend.find("employees", "mobile", mobile);
            } catch (StubBackend.ApiError e) {
                throw new StubBackend.ApiError("1", "该手机号未注册");
            }
            backend.table("checkCodes").remove(codeOf(backend, mobile));
            JsonObject code = new JsonObject();
            code.addProperty("mobile", mobile);
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            backend.table("checkCodes").add(code);
            return new JsonObject();
        });
        backend.on("labage/app/thirdParty/passwordForget", r -> {
            String mobile = r.require("mobile");
            JsonObject code = codeOf(backend, mobile);
            if (code == null || !code.get("code").getAsString().equals(r.require("code"))) {
                throw new StubBackend.ApiError("1", "验证码错误");
            }
            String password = r.require("password");
            backend.find("employees", "mobile", mobile).addProperty("password", password);
            backend.table("checkCodes").remove(code);
            return new JsonObject();
        });
    }

    private static JsonObject codeOf(StubBackend backend, String mobile) {
        for (JsonElement e : backend.table("checkCodes")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        }
        return null;
    }

    /** {"total", "list"}: the rows that match, page pageNo of pageSize. */
    private static JsonObject page(JsonArray table, StubBackend.Request r, Predicate<JsonObject> match) {
        int pageNo = r.intParam("pageNo", 1);
        int pageSize = r.intParam("pageSize", 20);
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : table) {
            if (!match.test(e.getAsJsonObject())) continue;
            if (total >= (pageNo - 1) * pageSize && total < pageNo * pageSize) list.add(e);
            total++;
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", total);
        page.add("list", list);
        return page;
    }
}
