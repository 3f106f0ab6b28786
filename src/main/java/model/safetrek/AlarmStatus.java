package model.safetrek;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's active safety alarms: {"meta": {...}, "objects": [...], "alarms": [NoonLightAlert]}.
 */
public class AlarmStatus {
    @SerializedName("alarms")
    public List<NoonLightAlert> alarms = new ArrayList<>();
}
