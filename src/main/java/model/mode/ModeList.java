package model.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.database.Mode;

/**
 * The list of modes from GET /v1/modes/.
 */
public class ModeList {

    @SerializedName("objects")
    public List<Mode> modes;
}
