package app.mask

import com.google.gson.annotations.SerializedName

/**
 * A privacy mask of a device's picture: {"device": "/v1/devices/{uuid}/", "name": "Mask 1",
 * "enabled": true, "vertices": [{"x": 0.1, "y": 0.2}, ...]}.
 */
class DeviceMask {
    @SerializedName("device")
    var deviceUri: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("enabled")
    var enabled: Boolean = false

    @SerializedName("vertices")
    var vertices: List<MaskVertex> = emptyList()
}
