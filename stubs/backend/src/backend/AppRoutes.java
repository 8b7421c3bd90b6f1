// Stand-in for the app's HTTP backend: the app-wide services' paths (the offered app version and its
// package, analytics event batches, bury-point data, diagnostic log uploads, temporary log-service
// credentials), computed from the state kept here.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.fail;
import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

public final class AppRoutes {
    private static final Map<BackendServer, AppRoutes> ALL = new ConcurrentHashMap<>();

    /** The version offered to the app (site/cmd); publishing a newer one is changing this. */
    public final JsonObject release;
    /** Each events/bulk request as sent: one batch of the app's analytics events. */
    public final List<JsonObject> eventBatches = Collections.synchronizedList(new ArrayList<>());
    /** Bury-point records (maidian). */
    public final List<JsonObject> buryPoints = Collections.synchronizedList(new ArrayList<>());
    /** Uploaded diagnostic logs: the form fields, the archive given by its file name. */
    public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
    /** Temporary credentials issued, by access key id → uid. */
    public final Map<String, Integer> credentials = new ConcurrentHashMap<>();

    private AppRoutes(JsonObject release) {
        this.release = release;
    }

    public static AppRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        AppRoutes app = new AppRoutes(backend.state.seed.getAsJsonObject("appRelease").deepCopy());
        ALL.put(backend, app);

        // The newest version; its package is served by this host.
        backend.route("site/cmd", r -> {
            JsonObject version = app.release.deepCopy();
            version.addProperty("installLink", backend.baseUrl() + "site/apk/" + version.get("ver").getAsString() + ".apk");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", version);
            return legacyOk(data);
        });
        backend.route("site/apk/*", r -> {
            String ver = app.release.get("ver").getAsString();
            if (!r.path.equals("site/apk/" + ver + ".apk")) return fail("404", "no package " + r.path);
            return ("package " + ver).getBytes(StandardCharsets.UTF_8);
        });
        backend.route("dmp-event/v1/events/bulk", r -> {
            if (r.json == null || !r.json.has("events")) return fail("400", "缺少参数");
            app.eventBatches.add(r.json);
            return ok(null);
        });
        backend.route("data/bigdata/maidian/writeMaiDianData", r -> {
            if (r.json == null) return fail("400", "缺少参数");
            app.buryPoints.add(r.json);
            return ok("");
        });
        backend.route("site/upload-log", r -> {
            if (r.get("file") == null && r.get("apiurl") == null) return legacyFail(300001, "缺少日志");
            Map<String, String> log = new LinkedHashMap<>(r.params);
            log.put("uid", r.user == null ? "0" : String.valueOf(r.user.uid));
            app.logs.add(log);
            return legacyOk(null);
        });
        // Credentials for the log service, valid for an hour, issued to a logged-in counsellor.
        backend.route("aliyun/sts/assumeRole", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
            app.credentials.put(keyId, r.user.uid);
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("accessKeyId", keyId);
            sts.put("accessKeySecret", State.md5(keyId + ":" + r.token));
            sts.put("securityToken", UUID.randomUUID().toString());
            sts.put("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
            return ok(sts);
        });
    }
}
