// Stand-in for the recognition service of identity verification (the vendor's server, which com.lorritor.ApiClient
// posts to) and the backend paths that take its results. The app finds the service through the system property
// living.serverUrl, which start.AppDriver points at this server's "living" path. The service reads no card itself:
// the cards it knows are the pictures in the folder the system property living.cards names, each PNG with the
// fields it shows in a JSON file of the same name beside it. An uploaded photo is such a picture when their
// subjects (what stands out from a plain background, trimmed while the border stays plain) look alike on a 16x16
// grid of brightness; two faces are compared the same way, and the reply gives the likeness with the threshold.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

public final class IdentityRoutes {
    public static final String PATH = "living";
    /** Likeness (0 to 100) from which two photos show the same card or face. */
    static final float THRESHOLD = 90f;
    private static final Map<BackendServer, IdentityRoutes> ALL = new ConcurrentHashMap<>();

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** session id → what the flow has shown: the card's fields and the names of its photos. */
    public final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>();
    /** uid → the identity the app committed (commitDoctorIdCardInfo). */
    public final Map<Integer, JsonObject> identities = new ConcurrentHashMap<>();
    /** certifyId → uid of the face checks whose result the app asked for (resultFace). */
    public final Map<String, Integer> faceResults = new ConcurrentHashMap<>();

    private IdentityRoutes() {
    }

    public static IdentityRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        IdentityRoutes routes = new IdentityRoutes();
        ALL.put(backend, routes);
        backend.route(PATH, routes::service);
        backend.route("doctorExamine/commitDoctorIdCardInfo", r -> {
            if (r.user == null) return legacyFail(401, "登录已过期，请重新登录");
            if (r.get("idName") == null || r.get("idNumber") == null || r.get("checkPointPhoto") == null) {
                return legacyFail(400, "实名信息不完整");
            }
            routes.identities.put(r.user.uid, r.json);
            r.user.profile.addProperty("realName", r.get("idName"));
            return legacyOk(true);
        });
        backend.route("doctorExamine/resultFace", r -> {
            if (r.user == null) return BackendServer.fail("401", "登录已过期，请重新登录");
            String started = H5Routes.of(backend).certifyIds.remove(String.valueOf(r.get("certifyId")));
            boolean passed = started != null && started.startsWith(r.user.uid + ":");
            if (passed) routes.faceResults.put(r.get("certifyId"), r.user.uid);
            Map<String, String> result = new LinkedHashMap<>();
            result.put("bizCode", passed ? "200" : "400");
            result.put("bizMsg", passed ? "认证通过" : "认证未通过");
            return ok(result);
        });
    }

    private Object service(BackendServer.Request r) {
        byte[] upload = filePart(r);
        if (upload != null) {
            if (upload.length == 0) return refuse("900010", "图片为空");
            String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            files.put(name, upload);
            Map<String, Object> reply = reply();
            reply.put("filename", name);
            return reply;
        }
        JsonObject body = r.json == null || !r.json.has("body") ? new JsonObject() : r.json.getAsJsonObject("body");
        String transcode = r.json == null ? "" : r.json.getAsJsonObject("fp_info").get("transcode").getAsString();
        String sessionId = text(r.json == null ? null : r.json.getAsJsonObject("header"), "session_id");
        Map<String, String> session = sessionId == null ? null : sessions.get(sessionId);
        if (transcode.equals("1021") && body.has("idcard_front_photo")) {
            Map<String, String> card = recognise(file(text(body, "idcard_front_photo")), "id_name");
            if (card == null) return refuse("410004", "未识别到身份证人像面");
            String id = UUID.randomUUID().toString();
            card.put("idcard_front_photo", text(body, "idcard_front_photo"));
            card.put("idcard_portrait_photo", text(body, "idcard_portrait_photo"));
            sessions.put(id, card);
            Map<String, Object> reply = reply();
            reply.putAll(card);
            reply.put("session_id", id);
            return reply;
        }
        if (session == null) return refuse("900007", "会话不存在");
        switch (transcode) {
            case "1021": {
                Map<String, String> card = recognise(file(text(body, "idcard_back_photo")), "issuing_authority");
                if (card == null) return refuse("410003", "未识别到身份证国徽面");
                card.put("idcard_back_photo", text(body, "idcard_back_photo"));
                session.putAll(card);
                Map<String, Object> reply = reply();
                reply.putAll(card);
                return reply;
            }
            case "submitConfirm": {
                session.put("id_name", text(body, "id_name"));
                session.put("id_number", text(body, "id_number"));
                Map<String, Object> reply = reply();
                reply.put("id_name", session.get("id_name"));
                reply.put("id_number", session.get("id_number"));
                return reply;
            }
            case "submitResult": {
                if (subject(image(file(text(body, "living_photo")))) == null) return refuse("410005", "未检测到人脸");
                session.put("living_photo", text(body, "living_photo"));
                Map<String, Object> reply = reply();
                reply.put("living_photo", session.get("living_photo"));
                return reply;
            }
            case "requestCompare":
                return compare(photo(session, body.getAsJsonObject("photo1")), photo(session, body.getAsJsonObject("photo2")));
            case "requestVerifyCompare":
                if (!String.valueOf(session.get("id_number")).equals(text(body, "id_number"))) return refuse("410007", "身份信息不一致");
                return compare(session.get("idcard_portrait_photo"), photo(session, body.getAsJsonObject("compare_photo")));
            default:
                return refuse("900007", "接口异常，请联系客服");
        }
    }

    private byte[] file(String name) {
        return name == null ? null : files.get(name);
    }

    /** A photo named in a request: its file, or for a session type the session's card portrait (0) or living photo (1). */
    private static String photo(Map<String, String> session, JsonObject item) {
        if (item == null) return null;
        if (text(item, "img_file") != null) return text(item, "img_file");
        return "0".equals(text(item, "img_file_type")) ? session.get("idcard_portrait_photo") : session.get("living_photo");
    }

    private Object compare(String first, String second) {
        float likeness = likeness(image(file(first)), image(file(second)));
        if (likeness < 0) return refuse("410006", "未检测到人脸");
        Map<String, Object> reply = reply();
        reply.put("similarity", String.format(java.util.Locale.ROOT, "%.1f", likeness));
        // the app reads the threshold under the empty key
        reply.put("thresholds", Map.of("", String.valueOf(THRESHOLD)));
        return reply;
    }

    /** The fields of the known card whose picture the photo shows, if they include key; null otherwise. */
    private static Map<String, String> recognise(byte[] photo, String key) {
        BufferedImage image = image(photo);
        File[] pictures = new File(System.getProperty("living.cards", "")).listFiles((d, n) -> n.endsWith(".png"));
        for (File picture : pictures == null ? new File[0] : pictures) {
            File fields = new File(picture.getPath().replaceAll("\\.png$", ".json"));
            try {
                if (!fields.exists() || likeness(image, ImageIO.read(picture)) < THRESHOLD) continue;
                JsonObject o = JsonParser.parseString(Files.readString(fields.toPath())).getAsJsonObject();
                if (!o.has(key)) continue;
                Map<String, String> card = new LinkedHashMap<>();
                for (String k : o.keySet()) card.put(k, o.get(k).getAsString());
                return card;
            } catch (IOException e) {
                BackendServer.log("card " + picture + ": " + e);
            }
        }
        return null;
    }

    /** How alike the subjects of two images are, 0 to 100; -1 when either is missing or blank. */
    static float likeness(BufferedImage a, BufferedImage b) {
        float[] ga = grid(a);
        float[] gb = grid(b);
        if (ga == null || gb == null) return -1;
        float diff = 0;
        for (int i = 0; i < ga.length; i++) diff += Math.abs(ga[i] - gb[i]);
        return 100 - diff / ga.length * 100 / 255;
    }

    private static float[] grid(BufferedImage image) {
        int[] box = subject(image);
        if (box == null) return null;
        float[] grid = new float[256];
        int w = box[2] - box[0], h = box[3] - box[1];
        for (int cell = 0; cell < 256; cell++) {
            int x0 = box[0] + cell % 16 * w / 16, y0 = box[1] + cell / 16 * h / 16;
            int x1 = Math.max(x0 + 1, box[0] + (cell % 16 + 1) * w / 16), y1 = Math.max(y0 + 1, box[1] + (cell / 16 + 1) * h / 16);
            float sum = 0;
            for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) sum += luma(image, x, y);
            grid[cell] = sum / ((x1 - x0) * (y1 - y0));
        }
        return grid;
    }

    /**
     * The box {left, top, right, bottom} of the image's subject: while the box's border is plain, the box shrinks to
     * the pixels that differ from it by more than 40; null for a blank (or missing) image.
     */
    static int[] subject(BufferedImage image) {
        if (image == null) return null;
        int[] box = {0, 0, image.getWidth(), image.getHeight()};
        for (int round = 0; round < 4; round++) {
            double sum = 0, squares = 0;
            int n = 0;
            for (int x = box[0]; x < box[2]; x++) {
                for (int y : new int[]{box[1], box[3] - 1}) {
                    int v = luma(image, x, y);
                    sum += v;
                    squares += v * v;
                    n++;
                }
            }
            for (int y = box[1]; y < box[3]; y++) {
                for (int x : new int[]{box[0], box[2] - 1}) {
                    int v = luma(image, x, y);
                    sum += v;
                    squares += v * v;
                    n++;
                }
            }
            double mean = sum / n;
            if (round > 0 && Math.sqrt(squares / n - mean * mean) > 12) return box;
            int[] inner = null;
            for (int y = box[1]; y < box[3]; y++) {
                for (int x = box[0]; x < box[2]; x++) {
                    if (Math.abs(luma(image, x, y) - mean) <= 40) continue;
                    if (inner == null) inner = new int[]{x, y, x + 1, y + 1};
                    inner[0] = Math.min(inner[0], x);
                    inner[1] = Math.min(inner[1], y);
                    inner[2] = Math.max(inner[2], x + 1);
                    inner[3] = Math.max(inner[3], y + 1);
                }
            }
            if (inner == null) return round == 0 ? null : box;
            if (java.util.Arrays.equals(inner, box)) return box;
            box = inner;
        }
        return box;
    }

    private static int luma(BufferedImage image, int x, int y) {
        int c = image.getRGB(x, y);
        return (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
    }

    private static BufferedImage image(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The bytes of the part named "file" of a multipart upload, or null for another request. */
    private static byte[] filePart(BackendServer.Request r) {
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int name = body.indexOf("name=\"file\"");
        if (name < 0 || !body.startsWith("--")) return null;
        String boundary = body.substring(0, body.indexOf("\r\n"));
        int start = body.indexOf("\r\n\r\n", name) + 4;
        int end = body.indexOf("\r\n" + boundary, start);
        return body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static Map<String, Object> reply() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "true");
        reply.put("errorcode", "000000");
        reply.put("message", "成功");
        return reply;
    }

    private static Map<String, Object> refuse(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "false");
        reply.put("errorcode", code);
        reply.put("message", message);
        return reply;
    }
}
