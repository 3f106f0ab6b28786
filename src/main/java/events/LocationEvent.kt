package events

import app.device.Device
import app.location.Location2

/**
 * Carries a location that was loaded in answer to an [AccountEvent], with its devices.
 */
class LocationEvent(@JvmField val location: Location2, @JvmField val devices: List<Device>)
