package events

import app.location.Location2

/**
 * Posted after a location was saved; without a location, after the stored locations changed.
 */
class LocationChangedEvent @JvmOverloads constructor(@JvmField val location: Location2? = null)
