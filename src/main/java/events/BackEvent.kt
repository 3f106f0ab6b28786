package events

/**
 * Posted when the user presses back; the screen on top that subscribes handles it.
 */
open class BackEvent
