package ble

/**
 * The Wi-Fi networks a device found in a scan it ran over Bluetooth, with the device's message.
 */
class BleNetworkResponse(val message: String?, val ssids: List<String>)
