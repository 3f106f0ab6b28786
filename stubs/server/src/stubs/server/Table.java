package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One collection of the stand-in API server: JSON rows by numeric id, ids counted from 1. Rows
 * of a collection with a URI prefix carry their "resource_uri" (prefix + id + "/").
 */
public final class Table {

    private final String uriPrefix;
    private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
    private int nextId = 1;

    Table(String uriPrefix) {
        this.uriPrefix = uriPrefix;
    }

    public JsonObject insert(JsonObject row) {
        int id = nextId++;
        row.addProperty("id", id);
        if (uriPrefix != null) {
            row.addProperty("resource_uri", uriPrefix + id + "/");
        }
        rows.put(id, row);
        return row;
    }

    public JsonObject get(int id) {
        return rows.get(id);
    }

    JsonObject remove(int id) {
        return rows.remove(id);
    }

    public List<JsonObject> all() {
        return new ArrayList<>(rows.values());
    }

    public List<JsonObject> where(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (filter.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    void clear() {
        rows.clear();
        nextId = 1;
    }
}
