package app.model2

import app.device.Device
import app.location.Location2

/**
 * Only siren and chirp can change after the object is constructed.
 */
data class ProDevice(
    val locationRef: Location2,
    val deviceRef: Device,
    val isActive: Boolean,
    val isOwner: Boolean,
    var isSirenOn: Boolean,
    var isChirpEnabled: Boolean
) {
    /** Enrolled in monitoring: the device is active (installed) at its location. */
    val isEnrolled: Boolean get() = isActive

    // Rows call these as getters; the JVM names keep them apart from the properties' own.
    @JvmName("deviceRefOf")
    fun getDeviceRef(): Device = deviceRef

    @JvmName("locationRefOf")
    fun getLocationRef(): Location2 = locationRef

    val activeFlag: Boolean get() = isActive

    @JvmName("activeFlagOf")
    fun getActiveFlag() = isActive

    var isSiren: Boolean
        get() = isSirenOn
        set(value) { isSirenOn = value }

    var isChirp: Boolean
        get() = isChirpEnabled
        set(value) { isChirpEnabled = value }

    fun getOwnerFlag() = isOwner
}
