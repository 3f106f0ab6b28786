/*
 * Wraps LocationEvent objects so Gson writes them under one objects key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Serialized as:
// {"objects": [{},{}]}
public class EventBatch {
    @SerializedName("objects")
    public List<LocationEvent> objects;

    public EventBatch(List<LocationEvent> objects) {
        this.objects = objects;
    }
}
