/*
 * Gson response wrapper that pairs a Meta block with a list of DeviceModeSettings objects.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import api.Meta;

public class DeviceListResponse {

    @SerializedName("meta")
    public Meta meta;
    @SerializedName("objects")
    public List<DeviceModeSettings> objects;
}
