package events

import app.location.Location2

/**
 * Carries a location that was loaded in answer to an [AccountEvent].
 */
class LocationEvent(@JvmField val location: Location2)
