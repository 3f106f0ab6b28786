/*
 * Holds one entry that Gson fills from its JSON keys and adds derived views on top: getters that
 * normalize raw values, checks that classify entryType, and alias properties for Java callers.
 * eventType and isHomeHealth list the same six home-health types, so both must change together.
 * Copies made with clone are shallow.
 */
package app.recording

import app.export.VideoExport
import app.label.Label
import app.media.Event
import com.google.gson.annotations.SerializedName
import eventlist.EventsAdapter
import java.util.Date

/**
 * A single server-side entry.
 */
open class Recording : Cloneable {
    @SerializedName("start_id")
    var startId: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("starred")
    var starred: Boolean = false

    @SerializedName("deleted")
    var deleted: Boolean = false

    @SerializedName("location")
    var location: Int = 0

    @SerializedName("exported")
    var exported: Boolean = false

    @SerializedName("duration")
    var duration: Int = 0

    /**
     * The getter removes every "_auto" in the stored value, so "home_auto" reads as "home" while
     * the stored value keeps the suffix.
     */
    @SerializedName("location_mode")
    var locationMode: String? = null
    get() = if (field != null) field?.replace("_auto", "") else null

    @SerializedName("entry_type")
    var entryType: String? = null

    @SerializedName("device_mode")
    var deviceMode: String? = null

    @SerializedName("customer")
    var customer: Int = 0

    @SerializedName("notified")
    var notified: Boolean = false

    @SerializedName("video_exports")
    var videoExports: List<VideoExport>? = null

    @SerializedName("thumbnails")
    var thumbnails: List<Event> = emptyList()

    @SerializedName("modified")
    var modified: Date = Date()

    @SerializedName("start_time")
    var startTime: Date = Date()

    @SerializedName("end_time")
    var endTime: Date = Date()

    @SerializedName("user_labels")
    var userLabels: List<Label> = emptyList()

    // Gson may leave the list null; device ids are returned without dashes.
    @SerializedName("devices")
    var devices: List<String> = emptyList()
    get() = if (field != null) field!!.map { it.replace("-", "") } else field

    /**
     * Object.clone makes a shallow copy, so the copy shares the same lists and Date objects as the
     * original.
     */
    override fun clone(): Recording {
        try {
            return super.clone() as Recording
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            // The original exception is printed and then replaced by an unchecked exception that
            // carries no cause.
            throw RuntimeException()
        }
    }

    /**
     * Returns the event item type based on [entryType]
     */
    val eventType: EventsAdapter.Item.ItemType
        get() {
        // Only the exact value "motion" maps to MOTION_CODE. A null or unlisted type becomes
        // SIMPLE_CODE.
        return when(entryType) {
            "motion" -> EventsAdapter.Item.ItemType.MOTION_CODE
            "nve_motion_detected" -> EventsAdapter.Item.ItemType.MOTION_NVE_CODE
            "temperature_high",
            "temperature_low",
            "humidity_low",
            "humidity_high",
            "air_abnormal",
            "air_very_abnormal" -> EventsAdapter.Item.ItemType.HOMEHEALTH_CODE

            else -> EventsAdapter.Item.ItemType.SIMPLE_CODE
        }
    }

    /**
     * Is motion alert.
     */
    fun isMotion(): Boolean {
        // The check ignores case, so "pir_motion" and "MOTION" count as motion but
        // "nve_motion_detected" does not. A null type gives false.
        return entryType?.endsWith("motion", true) ?: false
    }

    /**
     * Is home health alert.
     */
    fun isHomeHealth(): Boolean {
        return entryType == "humidity_high" || entryType == "humidity_low" || entryType == "temperature_high" || entryType == "temperature_low" || entryType == "air_abnormal" || entryType == "air_very_abnormal"
    }

    /**
     * Is connection/disconnect.
     */
    fun isConnection(): Boolean {
        return entryType == "connect" || entryType == "disconnect"
    }

    /**
     * The entry id, which is its [startId].
     */
    var id: String?
        get() = startId
        set(value) { startId = value }

    var isStarred: Boolean
        get() = starred
        /**
         * Without this JvmName, the setter would clash with setStarred, which is generated for
         * starred. The same holds for isExported below.
         */
        @JvmName("setIsStarred") set(value) { starred = value }

    var isExported: Boolean
        get() = exported
        @JvmName("setIsExported") set(value) { exported = value }

    val isDeleted: Boolean
        get() = deleted

    val isMotion: Boolean
        /**
         * Without this JvmName, the getter would clash on the JVM with the isMotion() function.
         */
        @JvmName("isMotionEntry") get() = isMotion()

    companion object
}
