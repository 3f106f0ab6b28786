package events

import app.device.Device
import app.location.Location2
import app.subscription.DeviceSubscription

/**
 * Carries a location that was loaded in answer to an [AccountEvent] or by a sync, with its devices
 * and, where known, its subscription.
 */
class LocationEvent @JvmOverloads constructor(
    @JvmField val location: Location2,
    @JvmField val devices: List<Device>,
    @JvmField val subscription: DeviceSubscription? = null
)
