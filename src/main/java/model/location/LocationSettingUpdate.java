package model.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body that selects a location's setting: {"setting_id": 2}.
 */
public class LocationSettingUpdate {
    @SerializedName("setting_id")
    public int settingId;

    public LocationSettingUpdate(int settingId) {
        this.settingId = settingId;
    }
}
