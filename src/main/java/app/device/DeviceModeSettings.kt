/*
 * Holds one device's mode toggles as read by Gson under their serialized names, plus a local
 * fetchedAt time. The is-prefixed and spotPeople properties read and write the same six boolean
 * fields, so setting either name changes both. copyFrom and isSameAs look only at those six
 * toggles and ignore id, mode, names, dates and deviceUri. With that, an edited clone can be
 * compared with the original or copied back onto it.
 */
package app.device

import app.animation.UriUtils as AppUtils
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

class DeviceModeSettings : Cloneable {

    @SerializedName("id")
    var id = 0L

    @SerializedName("watch_live")
    var watchLive = false

    @SerializedName("record_people")
    var recordPeople = false

    @SerializedName("record_unclassified")
    var recordUnclassified = false

    @SerializedName("video_recording")
    var videoRecording = false

    @SerializedName("send_person_notifications")
    var sendPersonNotifications = false

    @SerializedName("send_unclassified_notifications")
    var sendUnclassifiedNotifications = false

    @SerializedName("mode")
    var mode: String? = null

    @SerializedName("mode_name")
    var modeName: String? = null

    @SerializedName("last_modified")
    var lastModified: Date? = null

    @SerializedName("device")
    var deviceUri: String? = null

    /**
     * Time these settings were fetched, used to decide when they are stale.
     */
    var fetchedAt: Date? = null

    // The same toggles under the is-names most callers use.
    var isWatchLive: Boolean get() = watchLive; @JvmName("setIsWatchLive") set(value) { watchLive = value }
    var isVideoRecording: Boolean get() = videoRecording; @JvmName("setIsVideoRecording") set(value) { videoRecording = value }
    var isRecordPeople: Boolean get() = recordPeople; @JvmName("setIsRecordPeople") set(value) { recordPeople = value }
    var isRecordUnclassified: Boolean get() = recordUnclassified; @JvmName("setIsRecordUnclassified") set(value) { recordUnclassified = value }
    var isSendPersonNotifications: Boolean get() = sendPersonNotifications; @JvmName("setIsSendPersonNotifications") set(value) { sendPersonNotifications = value }
    /**
     * This is a second name for recordPeople; its accessors are getSpotPeople and setSpotPeople,
     * so no rename is needed.
     */
    var spotPeople: Boolean get() = recordPeople; set(value) { recordPeople = value }
    var isSendUnclassifiedNotifications: Boolean get() = sendUnclassifiedNotifications; @JvmName("setIsSendUnclassifiedNotifications") set(value) { sendUnclassifiedNotifications = value }

    public override fun clone(): DeviceModeSettings {
        try {
            // Object.clone copies field by field, so the clone shares the same Date objects as
            // this instance.
            val clone = super.clone() as DeviceModeSettings
            return clone
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            throw RuntimeException()
        }

    }

    fun copyFrom(deviceModeSettings: DeviceModeSettings) {
        watchLive = deviceModeSettings.watchLive
        sendPersonNotifications = deviceModeSettings.sendPersonNotifications
        sendUnclassifiedNotifications = deviceModeSettings.sendUnclassifiedNotifications
        recordUnclassified = deviceModeSettings.recordUnclassified
        recordPeople = deviceModeSettings.recordPeople
        videoRecording = deviceModeSettings.videoRecording
    }

    fun getDeviceName() : String {
        // Throws NullPointerException when deviceUri was never set.
        return AppUtils.getStringFromResourceUri(deviceUri!!)
    }

    /** The same uuid for callers that read it as a property. */
    val deviceName: String
        /**
         * The getter is renamed because its default JVM name would be getDeviceName, the same
         * signature as the function above.
         */
        @JvmName("deviceNameValue") get() = getDeviceName()

    /**
     * Returns true when all six toggles match, even if the two objects differ in id, mode or
     * device.
     */
    fun isSameAs(originalDeviceSettings: DeviceModeSettings): Boolean {
        if (watchLive != originalDeviceSettings.watchLive) return false
        if (videoRecording != originalDeviceSettings.videoRecording) return false
        if (sendPersonNotifications != originalDeviceSettings.sendPersonNotifications) return false
        if (sendUnclassifiedNotifications != originalDeviceSettings.sendUnclassifiedNotifications) return false
        if (recordUnclassified != originalDeviceSettings.recordUnclassified) return false
        if (recordPeople != originalDeviceSettings.recordPeople) return false

        return true
    }

    fun isStale(): Boolean {
        // Fetched 360000 ms ago gives 360000 > 300000, which is stale; at exactly five minutes it
        // is not yet stale. Throws if fetchedAt is null.
        return (Date().time - fetchedAt!!.time) > TimeUnit.MINUTES.toMillis(5)
    }
}
