/*
 * Serialises objects with one shared Gson instance and reads them back. Bad or empty input is
 * turned into null instead of an exception.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson in and out.
 */
public class JsonUtils {
    /**
     * Gson instances are thread-safe, so one instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for null or empty input and for text that is not JSON of that shape.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Malformed text raises JsonSyntaxException, a subclass of JsonParseException, so it
            // is logged and null is returned.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Logger.exi(Logger.acan, "JsonUtils-fromJson-", e.getMessage());
            return null;
        }
    }
}
