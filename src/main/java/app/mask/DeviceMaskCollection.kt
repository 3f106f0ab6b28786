package app.mask

import com.google.gson.annotations.SerializedName

/**
 * All masks of one device, as uploaded and stored together: {"masks": [DeviceMask]}.
 */
class DeviceMaskCollection {
    @SerializedName("masks")
    var masks: List<DeviceMask> = emptyList()
}
