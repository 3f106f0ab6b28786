/*
 * Event record that Gson fills from JSON, accepting "device" for the device id and "start_time"
 * for start as alternate keys; copy makes a new Event from these four fields.
 */
package app.event

import com.google.gson.annotations.SerializedName

import java.util.Date

import app.animation.UriUtils

class Event {
    // Read back without the dashes of the resolved id
    @SerializedName("device_id", alternate = ["device"])
    var deviceId: String? = null
        get() = UriUtils.getStringFromResourceUri(field).replace("-", "")

    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("end")
    var end: Date? = null

    @SerializedName("start", alternate = ["start_time"])
    var start: Date? = null

    fun copy(): Event {
        val event = Event()
        // Goes through the getter, so the copy holds the processed id, not the raw field.
        event.deviceId = deviceId
        event.duration = duration
        event.start = start
        event.end = end
        return event
    }
}
