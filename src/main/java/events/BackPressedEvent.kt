package events

/**
 * The back event as the host activity posts it; subscribers take it as a [BackEvent].
 */
class BackPressedEvent : BackEvent()
