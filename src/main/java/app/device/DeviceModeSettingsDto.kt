/*
 * Request body that holds only the six mode toggles from a DeviceModeSettings, under the same
 * serialized names and without id, mode, device or dates.
 */
package app.device

import com.google.gson.annotations.SerializedName

class DeviceModeSettingsDto(deviceModeSettings: DeviceModeSettings) {

    @SerializedName("watch_live")
    var watchLive: Boolean

    @SerializedName("video_recording")
    var videoRecording: Boolean

    @SerializedName("record_people")
    var recordPeople: Boolean

    @SerializedName("record_unclassified")
    var recordUnclassified: Boolean

    @SerializedName("send_person_notifications")
    var sendPersonNotifications: Boolean

    @SerializedName("send_unclassified_notifications")
    var sendUnclassifiedNotifications: Boolean

    /**
     * Values are copied once at construction, so later changes to the source settings do not show
     * up here.
     */
    init {
        watchLive = deviceModeSettings.watchLive
        videoRecording = deviceModeSettings.videoRecording
        recordPeople = deviceModeSettings.recordPeople
        recordUnclassified = deviceModeSettings.recordUnclassified
        sendPersonNotifications = deviceModeSettings.sendPersonNotifications
        sendUnclassifiedNotifications = deviceModeSettings.sendUnclassifiedNotifications
    }
}
