/*
 * Holds one location event in the shape Gson serializes for the server, and doubles as the row
 * model for GeofenceStore. The full constructor rounds the coordinates and formats both dates into
 * strings. GeofenceStore.fromCursor uses the empty constructor and fills the fields directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import app.animation.DateUtils;
import app.animation.NumberUtils;

public class LocationEvent {

    @SerializedName("event_type")
    public String eventType;

    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;

    @SerializedName("location_accuracy")
    public float locationAccuracy;
    @SerializedName("client_battery_level")
    public float batteryLevel;

    @SerializedName("client_uuid")
    public String clientUuid;
    @SerializedName("client_gps_on")
    public boolean gpsOn;
    @SerializedName("client_wifi_on")
    public boolean wifiOn;


    @SerializedName("time_received_client")
    public String clientReceivedTime; // the date of the event, from the perspective of the client

    @SerializedName("time_received_app")
    public String appReceivedTime; // the date of the event, from the perspective of the app

    /**
     * 0 means the event has no provider row yet; GeofenceStore.fromCursor sets it from _id, and
     * saveEvent and deleteEvent branch on it.
     */
    public transient int rowId; // for ContentProvider , not sent with events to server

    public LocationEvent(final double latitude, final double longitude,
                         final String eventType, final float locationAccuracy,
                         final float batteryLevel, final String clientUuid,
                         final Date clientReceivedTime, final Date appReceivedTime,
                         final boolean wifiOn, final boolean gpsOn) {
        // Coordinates are rounded to 6 decimal places with NumberUtils.round before they are
        // stored or serialized.
        this.latitude = NumberUtils.round(latitude, 6);
        this.longitude = NumberUtils.round(longitude, 6);

        this.eventType = eventType;
        this.locationAccuracy = locationAccuracy;
        this.batteryLevel = batteryLevel;
        this.clientUuid = clientUuid;
        this.gpsOn = gpsOn;
        this.wifiOn = wifiOn;

        // DateUtils.formatDate turns both dates into text, which is how they are cached and sent.
        this.appReceivedTime = DateUtils.formatDate(appReceivedTime);
        this.clientReceivedTime = DateUtils.formatDate(clientReceivedTime);
    }

    public LocationEvent() {
    }
}
