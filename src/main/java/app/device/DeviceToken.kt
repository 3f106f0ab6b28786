package app.device

/**
 * The push token of this installation and the app build it was registered with.
 */
class DeviceToken {
    var deviceToken: String? = null
    var buildNumber: Int = 0
}
