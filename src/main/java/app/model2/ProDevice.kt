package app.model2

import app.device.Device
import app.location.Location2

/**
 * Only siren and chirp can change after the object is constructed.
 */
data class ProDevice(
    val location: Location2,
    val device: Device,
    val isActive: Boolean,
    val isOwner: Boolean,
    var siren: Boolean,
    var chirp: Boolean
)
