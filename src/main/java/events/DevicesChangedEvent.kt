package events

/**
 * Posted after the devices of a location were changed and should be read again.
 */
class DevicesChangedEvent
