package app.items

/** An event that an [app.media.EventSummary] collects: a recorded event of the entry's device. */
typealias EventItem = app.event.Event
