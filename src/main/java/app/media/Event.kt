/*
 * A Gson-mapped media event record: annotated fields are read from the named JSON keys, and the
 * rest are set in code. Two derived reads normalize the device id and resolve the entry id.
 */
package app.media

import app.animation.UriUtils
import com.google.gson.annotations.SerializedName

open class Event {
    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("signed_url")
    var signedUrl: String? = null

    @SerializedName("device_id")
    var deviceId: String? = null

    var mediaType: Int = 0

    @SerializedName("entry")
    var entryId: String? = null
    var timestamp: Long = 0

    var thumbnailUrl: String? = null
    var position: Int = 0
    var thumbnailSize: Int? = null
    var description: String? = null
    var isStarred: Boolean = false

    var count: Int? = 0

    /**
     * Removes every hyphen, for example "ab-12-cd" becomes "ab12cd"; a null device id stays null.
     */
    fun getNormalizedDeviceId(): String? {
        return deviceId?.replace("-", "")
    }

    /** The same id for callers that read it as a property. */
    val normalizedDeviceId: String?
        @JvmName("normalizedDeviceIdValue") get() = getNormalizedDeviceId()

    val entry: String?
        get() = UriUtils.resolveEntry(entryId)
}
