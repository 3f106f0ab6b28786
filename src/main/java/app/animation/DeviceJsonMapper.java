package app.animation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * JSON for models kept in the cache and handed between screens in arguments. Dates are written
 * and read in the API's form (ISO-8601, UTC).
 */
public final class DeviceJsonMapper {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) ->
                    new JsonPrimitive(DateUtils.formatDate(date)))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) ->
                    DateUtils.parseDate(json.getAsString()))
            .create();

    private DeviceJsonMapper() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Null or empty text gives null. */
    public static <T> T fromJson(String json, Class<T> type) {
        return json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
    }

    /** For generic types, e.g. a TypeToken's type. Null or empty text gives null. */
    public static <T> T fromJson(String json, Type type) {
        return json == null || json.isEmpty() ? null : GSON.<T>fromJson(json, type);
    }

    /** A JSON array read as a list; null or empty text gives an empty list. */
    public static <T> List<T> fromJson(Class<T[]> arrayType, String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        T[] items = GSON.fromJson(json, arrayType);
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> fromJsonArray(Class<T[]> arrayType, String json) {
        return fromJson(arrayType, json);
    }

    public static <T> List<T> fromJsonList(Class<T[]> arrayType, String json) {
        return fromJson(arrayType, json);
    }
}
