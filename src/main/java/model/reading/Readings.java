package model.reading;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.battery.BatteryStatus;

/**
 * One page of a device's sensor readings (GET /v1/readings/); links.next is the path of the next
 * page, or null on the last one.
 */
public class Readings {

    @SerializedName("objects")
    public List<BatteryStatus> readings;

    @SerializedName("links")
    public Links links = new Links();

    public static class Links {
        @SerializedName("next")
        public String next;
    }
}
