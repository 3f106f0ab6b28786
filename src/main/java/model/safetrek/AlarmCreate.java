package model.safetrek;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new safety alarm: where the phone is.
 * {"lat": 0.0, "lng": 0.0, "accuracy": 5.0}
 */
public class AlarmCreate {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("accuracy")
    public float accuracy;

    public AlarmCreate(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
    }
}
