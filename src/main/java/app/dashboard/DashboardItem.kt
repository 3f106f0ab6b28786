package app.dashboard

import com.google.gson.annotations.SerializedName

/**
 * One row of the dashboard order, saved as JSON per location: type 0 is a device (id = its
 * uuid), 1 the device hint, 2 and 3 the other cards (id empty).
 */
class DashboardItem(
    @SerializedName("type") var type: Int,
    @SerializedName("id") var id: String?,
) {
    val itemType: Int
        get() = type

    val deviceUuid: String?
        get() = id
}
