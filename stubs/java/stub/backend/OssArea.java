/*
 * Replacement for the Aliyun OSS the app keeps its media in (LabageApp.oss), which can't be had
 * here. It answers in the backend replacement's server, at the URLs the OSS SDK builds for an
 * endpoint given as an IP address (path style: /<bucket>/<key>): PUT stores the request body as
 * the object, GET returns it (the app's public URLs of the objects are these same URLs), DELETE
 * removes it. Writes need the access key id the app is given (newenergy.oss.keyid); errors come
 * back in OSS's XML form. Objects live in memory; the areas' data lists some in tables named
 * "<area>_oss_objects" (key, and the size of a made-up file or the width and height of an image),
 * whose bytes this server makes.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class OssArea implements StubBackend.Area {
    static final String BUCKET = "labage";

    @Override
    public void register(StubBackend backend) {
        Map<String, StubBackend.Raw> objects = new HashMap<>();
        for (Map.Entry<String, JsonElement> table : backend.data.entrySet()) {
            if (!table.getKey().endsWith("oss_objects")) continue;
            for (JsonElement e : table.getValue().getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                String key = row.get("key").getAsString();
                objects.put(BUCKET + "/" + key, object(type(key), made(key, row)));
            }
        }
        backend.under(BUCKET + "/", r -> {
            String keyId = System.getProperty("newenergy.oss.keyid", "labage-dev");
            String auth = r.headers.getOrDefault("authorization", "");
            if (!r.method.equals("GET") && !auth.startsWith("OSS " + keyId + ":")) {
                return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            }
            switch (r.method) {
                case "PUT":
                    StubBackend.Raw stored = object(r.contentType.isEmpty() ? type(r.path) : r.contentType, r.raw);
                    objects.put(r.path, stored);
                    return new StubBackend.Raw(200, "application/xml", new byte[0])
                            .header("ETag", stored.headers.get("ETag")).header("x-oss-request-id", requestId());
                case "GET":
                    StubBackend.Raw object = objects.get(r.path);
                    return object != null ? object : error(404, "NoSuchKey", "The specified key does not exist.");
                case "DELETE":
                    objects.remove(r.path);
                    return new StubBackend.Raw(204, "application/xml", new byte[0]).header("x-oss-request-id", requestId());
                default:
                    return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        });
    }

    private static StubBackend.Raw object(String type, byte[] bytes) {
        try {
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            return new StubBackend.Raw(200, type, bytes).header("ETag", "\"" + md5 + "\"").header("x-oss-request-id", requestId());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubBackend.Raw error(int code, String errorCode, String message) {
        String id = requestId();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + errorCode + "</Code><Message>" + message
                + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new StubBackend.Raw(code, "application/xml", xml.getBytes(StandardCharsets.UTF_8)).header("x-oss-request-id", id);
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static String type(String key) {
        if (key.endsWith(".mp4")) return "video/mp4";
        String type = URLConnection.guessContentTypeFromName(key);
        return type == null ? "application/octet-stream" : type;
    }

    /** A solid image of the row's size for an image key; else the row's size in bytes, made from the key. */
    private static byte[] made(String key, JsonObject row) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (type(key).startsWith("image/")) {
                BufferedImage image = new BufferedImage(row.get("width").getAsInt(), row.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
                Color colour = new Color(key.hashCode());
                for (int x = 0; x < image.getWidth(); x++) {
                    for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, colour.getRGB());
                }
                ImageIO.write(image, key.endsWith(".png") ? "png" : "jpg", out);
            } else {
                byte[] seed = key.getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < row.get("size").getAsInt(); i++) out.write(seed[i % seed.length] + i / seed.length);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
