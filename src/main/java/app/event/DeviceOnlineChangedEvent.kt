package app.event

/**
 * Posted when a stored device goes online or offline.
 */
class DeviceOnlineChangedEvent(@JvmField val serialNumber: String?, @JvmField val online: Boolean)
