package model.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body that switches a location's night mode: {"night_mode_enabled": true}.
 */
public class LocationFlagUpdate {
    @SerializedName("night_mode_enabled")
    public boolean enabled;

    public LocationFlagUpdate(boolean enabled) {
        this.enabled = enabled;
    }
}
