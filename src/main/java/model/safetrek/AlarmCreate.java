package model.safetrek;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new safety alarm: where the phone is.
 * {"lat": 0.0, "lng": 0.0, "accuracy": 5.0}; without a fix yet (location null) the position is left out.
 */
public class AlarmCreate {
    @SerializedName("lat")
    public Double latitude;
    @SerializedName("lng")
    public Double longitude;
    @SerializedName("accuracy")
    public Float accuracy;

    public AlarmCreate(Location location) {
        if (location == null) {
            return;
        }
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
    }
}
