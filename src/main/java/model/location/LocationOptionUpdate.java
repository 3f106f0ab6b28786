package model.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body that sets a location's mode and whether it is private: {"mode": "home", "is_private": false}.
 */
public class LocationOptionUpdate {
    @SerializedName("mode")
    public String mode;
    @SerializedName("is_private")
    public boolean privacy;

    public LocationOptionUpdate(String mode, boolean privacy) {
        this.mode = mode;
        this.privacy = privacy;
    }
}
