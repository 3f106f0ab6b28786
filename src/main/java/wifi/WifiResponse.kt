package wifi

/**
 * The device's answer to a Wi-Fi connect request; message says why it failed.
 */
class WifiResponse(val isSuccess: Boolean, val message: String?)
