package app.recording

/**
 * Posted when a stored timeline entry is deleted because the server marked it deleted.
 */
class EntryDeletedEvent(@JvmField val entryId: String?)
