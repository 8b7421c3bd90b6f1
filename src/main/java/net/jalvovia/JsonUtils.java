/*
 * Shared JSON and URL helpers for the network layer. getGson lazily builds one Gson whose adapter
 * turns a JSON object into a key-sorted TreeMap of raw JsonElement values. convertToClass and
 * convertToType re-map an object by serializing it and parsing the text back as the target type,
 * returning null on failure. Both read the gson field directly, so getGson must have run first.
 * appendQueryParams builds GET urls, and getCurrentMethod looks up the calling method through the
 * stack trace.
 */
package net.jalvovia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class JsonUtils {
    public static Gson gson;

    public static Method getCurrentMethod() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length < 2) {
            return null;
        }
        // Finds this method's own frame; the next frame is its caller.
        for (int index = 0; index < stackTrace.length; index++) {
            StackTraceElement stackElement = stackTrace[index];
            if (stackElement.getMethodName().equals("getCurrentMethod")) {
                int callerIndex = index + 1;
                StackTraceElement callerStackElement = stackTrace[callerIndex];
                Class<?> cls = null;
                try {
                    cls = Class.forName(callerStackElement.getClassName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                Method[] methods = cls.getMethods();
                String callerToStr = callerStackElement.toString();
                // Removes the "(File.java:N)" suffix, leaving "pkg.Cls.method".
                callerToStr = callerToStr.substring(0, callerToStr.lastIndexOf('('));
                // getMethods lists only public methods, including inherited ones, so a non-public
                // caller is not found and the loop falls through to null. The first name that is a
                // suffix wins: with overloads, the first one listed is returned.
                for (int i = 0; i < methods.length; i++) {
                    if (callerToStr.endsWith(methods[i].getName())) {
                        return methods[i];
                    }
                }
            }
        }
        return null;
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (JsonUtils.class) {
                gson = new GsonBuilder().registerTypeAdapter(
                        new TypeToken<TreeMap<String, Object>>() {
                        }.getType(),
                        new JsonDeserializer<TreeMap<String, Object>>() {

                            @Override
                            public TreeMap<String, Object> deserialize(
                                    JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context)
                                    throws JsonParseException {

                                // Values are kept as JsonElement and not converted to Java types.
                                // Keys come out sorted, e.g. {"b":1,"a":2} yields a, then b.
                                TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
                                // Gson throws IllegalStateException here if the element is not a
                                // JSON object.
                                JsonObject jsonObject = json.getAsJsonObject();
                                Set<Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                                for (Entry<String, JsonElement> entry : entrySet) {
                                    treeMap.put(entry.getKey(), entry.getValue());
                                }
                                return treeMap;
                            }

                        }).create();
            }
        }
        return gson;
    }

    /**
     * Returns null if url or params is null, and the url unchanged for empty params; otherwise
     * values are appended with toString, URL-encoded as UTF-8, in map order, e.g. {a=1, b=x y}
     * gives url?a=1&b=x+y.
     */
    public static String appendQueryParams(String url, Map queryParams) {
        if (url == null || queryParams == null) {
            return null;
        }
        if (queryParams.isEmpty()) {
            return url;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (Object key : queryParams.keySet()) {
                Object value = queryParams.get(key);
                // Keys are appended in string form without encoding; only values are URL-encoded.
                sb.append(key);
                sb.append("=");
                // String.valueOf turns a null value into the text "null".
                sb.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                sb.append("&");
            }
            // Drops the trailing ampersand.
            sb.deleteCharAt(sb.length() - 1);
            return url + "?" + sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T convertToClass(Object src, Class<T> cls) {
        try {
            // The round trip through JSON text lets a generic structure, such as a parsed map,
            // become an instance of cls.
            String json = gson.toJson(src);
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T convertToType(Object src, Type type) {
        try {
            String json = gson.toJson(src);
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
