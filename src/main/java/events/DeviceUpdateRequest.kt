package events

import android.content.Context

/**
 * Asks for the devices of a location to be fetched again from the server.
 */
class DeviceUpdateRequest(@JvmField val locationId: Int, @JvmField val context: Context)
