package wifi

/**
 * Posted when the device being set up has joined the Wi-Fi network.
 */
class WifiEvent
