/*
 * Shared helpers for the hnet layer: a lazily built Gson, query-string building, caller-method
 * lookup from the stack, and Gson round-trips that convert loosely typed data into a target class
 * or type. BaseCallBack relies on getGson and mapToListBean to turn a BaseResponse's data into the
 * type its NetCallBack declares. mapToBean and mapToListBean read the gson field directly, so
 * getGson must have run first; otherwise they catch a NullPointerException and return null.
 */
package com.obtenia.hnet;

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
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Util {
    private static Gson gson;

    public static Gson getGson(){
        if(gson == null){
            synchronized (Util.class){
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Any JSON object requested as TreeMap<String, Object> is read into a TreeMap
                // keyed by field name, so entries come out sorted by key; values stay raw
                // JsonElement objects and are not converted to Java types.
                gsonBuilder.registerTypeAdapter(new TypeToken<TreeMap<String, Object>>(){}.getType(), new JsonDeserializer<TreeMap<String, Object>>() {
                    @Override
                    public TreeMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        TreeMap<String, Object> treeMap = new TreeMap<>();
                        JsonObject jsonObject = json.getAsJsonObject();
                        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                        for (Map.Entry<String, JsonElement> entry : entrySet) {
                            treeMap.put(entry.getKey(), entry.getValue());
                        }
                        return treeMap;
                    }
                });
                gson = gsonBuilder.create();
            }
        }
        return gson;
    }

    /**
     * Joins params as key=value pairs with &, without URL encoding, in map iteration order. For
     * example, url with {a=1, b=2} gives url?a=1&b=2. Returns null for a null url or null params.
     * Empty params give the url unchanged.
     */
    public static String mapConvertUrlParam(String url, Map params) {
        if (url == null || params == null) {
            return null;
        }
        if (params.isEmpty()) {
            return url;
        }
        try {
            StringBuilder builder = new StringBuilder();
            Set keySet = params.keySet();

            for (Object key : keySet) {
                Object o = params.get(key);
                builder.append(key);
                builder.append("=");
                builder.append(o);
                builder.append("&");
            }
            // Removes the trailing & left by the last loop pass.
            builder.deleteCharAt(builder.length() - 1);
            String paramString = builder.toString();
            return url + "?" + paramString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据调用栈反射获取调用者方法
     *
     * @return 返回方法
     */
    public static Method getCurrentMethod() {

        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();

        if (stacks.length < 2)
            return null;

        // The frame right after getCurrentMethod's own frame is its caller; for frames
        // getStackTrace, getCurrentMethod, Foo.bar, the method bar of class Foo is looked up.
        for (int i = 0; i < stacks.length; i++) {
            if ((stacks[i].getMethodName()).equals("getCurrentMethod")) {
                StackTraceElement e = stacks[i + 1];

                String clsName = e.getClassName();
                Class cls = null;
                try {
                    cls = Class.forName(clsName);
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                }
                // getMethods lists only public methods, inherited ones included, and matching is
                // by name suffix, so the first public method whose name ends the frame text is
                // returned, whichever overload it is.
                Method[] methods = cls.getMethods();
                String methodNameString = e.toString();
                // Cuts the frame text at its last ( so that, for instance,
                // com.x.Foo.bar(Foo.java:10) becomes com.x.Foo.bar.
                methodNameString = methodNameString.substring(0, methodNameString.lastIndexOf('('));
                for (int j = 0; j < methods.length; j++) {
                    if (methodNameString.endsWith(methods[j].getName())) {
                        return methods[j];
                    }
                }
            }
        }
        return null;
    }


    /**
     * 将 map 转成对象
     */
    public static <T> T mapToBean(Object map, Class<T> beanClass) {
        try {
            // Serializes to JSON and parses that back into beanClass, so any structure Gson can
            // map field by field converts; any failure is printed and yields null.
            String mapJson = gson.toJson(map);
            return gson.fromJson(mapJson, beanClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将 map 转成对象
     */
    public static <T> T mapToListBean(Object map, Type type) {
        // Same round-trip but with a full Type, which keeps generic arguments such as a List of a
        // bean class; BaseCallBack passes NetCallBack.getType here.
        try {
            String mapJson = gson.toJson(map);
            return gson.fromJson(mapJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
