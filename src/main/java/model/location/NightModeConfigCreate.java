package model.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /v1/nightmodeconfigurations/: the location's URI and the schedule's times.
 */
public class NightModeConfigCreate {

    @SerializedName("location")
    public String location;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;

    public NightModeConfigCreate(String location, String startTime, String endTime) {
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
