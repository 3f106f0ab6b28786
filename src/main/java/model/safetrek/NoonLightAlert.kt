package model.safetrek

import com.google.gson.annotations.SerializedName

/**
 * A SafeTrek alarm dispatched for the customer (/v1/customers/{id}/safetrekalarm/). The cache keeps
 * its id under the name alertId; both names read and write the same value.
 */
class NoonLightAlert {
    @JvmField
    @SerializedName("id")
    var id: Int = 0

    var alertId: Int
        get() = id
        set(value) {
            id = value
        }
}
