// Stand-in for the app's HTTP backend: the server's in-memory state, seeded from seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    /** A registered counsellor: the login fields, and the profile the app reads as its user info. */
    public static final class User {
        public int uid;
        public String phone;
        public String countryCode;
        public String password;       // plain; the app sends md5(password)
        public String doctorId;
        public JsonObject profile = new JsonObject();
        /** The services the counsellor may switch on, as listDoctorServiceSwitchPermissions lists them. */
        public com.google.gson.JsonArray serviceSwitches = new com.google.gson.JsonArray();
    }

    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    /** accessToken → uid */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** countryCode + phone → the last SMS code sent (the SMS gateway's stand-in prints it in the log). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /**
     * What the app reported about itself, per uid: its use status and last heartbeat, time zone,
     * device (push channel) and granted permissions.
     */
    public final Map<Integer, Map<String, Object>> reports = new ConcurrentHashMap<>();

    public Map<String, Object> reportsOf(User user) {
        return reports.computeIfAbsent(user.uid, uid -> new ConcurrentHashMap<>());
    }

    private State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = new User();
            user.uid = o.get("uid").getAsInt();
            user.phone = o.get("phone").getAsString();
            user.countryCode = o.get("countryCode").getAsString();
            user.password = o.get("password").getAsString();
            user.doctorId = o.get("doctorId").getAsString();
            user.profile = o.getAsJsonObject("profile");
            if (o.has("serviceSwitches")) user.serviceSwitches = o.getAsJsonArray("serviceSwitches");
            users.add(user);
        }
    }

    static State load(Path file) throws IOException {
        return new State(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public User userByPhone(String countryCode, String phone) {
        for (User u : users) {
            if (u.phone.equals(phone) && (countryCode == null || sameCountry(u.countryCode, countryCode))) return u;
        }
        return null;
    }

    /** The app writes country codes as "0086" or "86". */
    private static boolean sameCountry(String a, String b) {
        return a.replaceFirst("^0+", "").equals(b.replaceFirst("^0+", ""));
    }

    public User userByUid(String uid) {
        for (User u : users) if (String.valueOf(u.uid).equals(uid)) return u;
        return null;
    }

    public User userByToken(String token) {
        Integer uid = token == null ? null : sessions.get(token);
        if (uid == null) return null;
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.uid);
        return token;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
