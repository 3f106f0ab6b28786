package model.location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.location.NightModeConfig;

/**
 * The night-mode schedules from GET /v1/nightmodeconfigurations/.
 */
public class NightModeConfigList {

    @SerializedName("objects")
    public List<NightModeConfig> objects;
}
