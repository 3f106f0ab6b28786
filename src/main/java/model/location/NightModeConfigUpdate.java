/*
 * Carries only the new start and end times of an existing schedule; Gson by default leaves a null
 * time out of the body.
 */
package model.location;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH /v1/nightmodeconfigurations/{id}/: only the times change.
 */
public class NightModeConfigUpdate {

    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;

    public NightModeConfigUpdate(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
