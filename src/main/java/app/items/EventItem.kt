package app.items

/**
 * One event summarized by an [app.media.EventSummary].
 */
class EventItem
