package app.items

/** An event that an [app.media.EventSummary] collects: a media event. */
typealias EventItem = app.media.Event
