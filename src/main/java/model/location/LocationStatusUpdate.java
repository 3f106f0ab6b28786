package model.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body that starts or stops night mode at a location; the answer is the whole location.
 * {"night_mode_enabled": true}
 */
public class LocationStatusUpdate {
    @SerializedName("night_mode_enabled")
    public boolean enabled;

    public LocationStatusUpdate(boolean enabled) {
        this.enabled = enabled;
    }
}
