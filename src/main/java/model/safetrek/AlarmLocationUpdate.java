package model.safetrek;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * Body that moves an active safety alarm to the phone's new position.
 * {"lat": 0.0, "lng": 0.0, "accuracy": 5.0}
 */
public class AlarmLocationUpdate {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("accuracy")
    public float accuracy;

    public AlarmLocationUpdate(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
    }
}
