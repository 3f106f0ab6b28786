package app.location;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.database.Mode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

/**
 * The arming mode of a location: "home", "away" or "night". The server and the entry table may add
 * "_auto" when the mode was set by auto mode; the name drops it. In JSON it is the bare string.
 */
@JsonAdapter(LocationMode.Adapter.class)
public class LocationMode extends Mode {
    private static final String AUTO_SUFFIX = "_auto";
    private static final Registry REGISTRY = new Registry();

    public LocationMode(String name) {
        super(0);
        setName(name);
        Mode known = REGISTRY.find(name);
        if (known != null) {
            setId(known.getId());
            setUri(known.getUri());
        }
    }

    /**
     * The modes the server offers, as stored on this device; a mode made from a name takes the
     * id and URI of the stored mode of that name.
     */
    public static Registry getInstance() {
        return REGISTRY;
    }

    public static final class Registry {
        private final Map<String, Mode> modes = new HashMap<>();

        public synchronized void addMode(Mode mode) {
            if (mode.getName() != null) {
                modes.put(normalize(mode.getName()), mode);
            }
        }

        synchronized Mode find(String name) {
            return modes.get(name);
        }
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

    public String getKey() {
        return getName();
    }

    public String getValue() {
        return getName();
    }

    public String toApiValue() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationMode && getName().equals(((LocationMode) o).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }

    public static class Adapter extends TypeAdapter<LocationMode> {
        @Override
        public void write(JsonWriter out, LocationMode mode) throws IOException {
            if (mode == null) {
                out.nullValue();
            } else {
                out.value(mode.getName());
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
