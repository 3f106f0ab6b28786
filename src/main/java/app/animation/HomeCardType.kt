/*
 * Three named card kinds, with no fields or behavior.
 */
package app.animation

enum class HomeCardType {
    WATCH_LIVE,
    DEVICE_INFO,
    DEVICE_STATUS
}
