package sync

/**
 * Posted when a sync with the server has finished.
 */
class SyncFinishedEvent
