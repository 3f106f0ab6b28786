package app.mask

import com.google.gson.annotations.SerializedName

/**
 * One corner of a device mask polygon, as sent in the mask's "vertices" list.
 */
class MaskVertex {
    @SerializedName("x")
    var x: Float = 0f
    @SerializedName("y")
    var y: Float = 0f
}
