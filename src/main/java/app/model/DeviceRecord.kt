package app.model

/**
 * How long the user pauses professional monitoring; the ordinals are the option ids.
 */
enum class DeviceRecord {
    THIRTY_MINUTES,
    ONE_HOUR,
    THREE_HOURS,
}
