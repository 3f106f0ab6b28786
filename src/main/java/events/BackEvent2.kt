package events

/**
 * Posted when back leaves the screen on top (the host goes back); the screen may note it.
 */
class BackEvent2
