package events

/**
 * Asks for the app-rating prompt to be shown (or not) for the location of the current session.
 */
class RatingPromptEvent(val show: Boolean, val locationId: Int)
