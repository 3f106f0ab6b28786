/*
 * Callback for an action on a device, which may be null, with a status.
 */
package app.listeners

import app.device.Device

interface DeviceActionListener {
    fun onDeviceAction(device: Device?, status: Int)
}
