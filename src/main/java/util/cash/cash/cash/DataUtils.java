/*
 * Two static helpers. decodeKey returns StringDecoder's text for an id and does not use its
 * Context. fromJson parses JSON into the given Type with a new Gson each time, and callers cast
 * the Object result.
 */
package util.cash.cash.cash;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import strings.cash.cash.StringDecoder;

/**
 * Preference keys kept as hidden string ids, and JSON reading.
 */
public final class DataUtils {
    public static String decodeKey(Context context, long id) {
        return StringDecoder.decode(id);
    }

    public static Object fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
