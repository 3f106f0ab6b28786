package model

import app.device.Device

/**
 * A device offered for masking, and whether it already has masks.
 */
class DeviceWithExistingMasks(val device: Device, val hasExistingMasks: Boolean)
