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

    fun getActiveFlag() = isActive

    fun getOwnerFlag() = isOwner
}
