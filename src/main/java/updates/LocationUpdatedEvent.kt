package updates

import app.location.Location2

/**
 * Posted after the address of a location was saved on the server.
 */
class LocationUpdatedEvent(@JvmField val location: Location2?)
