package events

/**
 * Posted when a screen of the setup or update flow should reload what it shows.
 */
class OtaRefreshEvent
