package events

/**
 * Asks the device-update screen to fetch the device's status again.
 */
class CheckDeviceStatusEvent
