package app.location;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

/**
 * The arming mode of a location: "home", "away" or "night". The server and the entry table may add
 * "_auto" when the mode was set by auto mode; the name drops it. In JSON it is the bare string.
 */
@JsonAdapter(LocationMode.Adapter.class)
public class LocationMode {
    private static final String AUTO_SUFFIX = "_auto";

    private final String name;

    public LocationMode(String name) {
        this.name = name;
    }

    public static LocationMode fromName(String name) {
        return new LocationMode(normalize(name));
    }

    /**
     * Null or empty gives null.
     */
    public static LocationMode fromString(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return new LocationMode(normalize(value));
    }

    private static String normalize(String value) {
        String lower = value == null ? "" : value.trim().toLowerCase(Locale.US);
        return lower.endsWith(AUTO_SUFFIX) ? lower.substring(0, lower.length() - AUTO_SUFFIX.length()) : lower;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return name;
    }

    public String toApiValue() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationMode && name.equals(((LocationMode) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Adapter extends TypeAdapter<LocationMode> {
        @Override
        public void write(JsonWriter out, LocationMode mode) throws IOException {
            if (mode == null) {
                out.nullValue();
            } else {
                out.value(mode.name);
            }
        }

        @Override
        public LocationMode read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return fromString(in.nextString());
        }
    }
}
