package events

/**
 * Posted after the current location (and so the shown devices and mode) changed.
 */
class DeviceSwitchEvent
