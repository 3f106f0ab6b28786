package app.devices

import androidx.lifecycle.LiveData
import app.device.Device
import app.subscription.DeviceSubscription

object DeviceLiveDataFactory {

  /**
   * Keeps only the [Device]s for which the subscription has an active profile.
   * Emits null while the subscription or the device list is missing.
   */
  fun combineDevicesWithSubscription(
    devicesData: LiveData<List<Device>?>,
    subscriptionData: LiveData<DeviceSubscription?>,
  ): LiveData<List<Device>?> {
    return subscriptionData.combineWith(devicesData) { h, list ->
      if (h != null && list != null) {
        list.filter { d -> h.hasActiveProfileForDevice(d.uuid) }
      } else {
        null
      }
    }
  }

  fun <S : DeviceSubscription?> combineWrappedDevices(
    devicesData: LiveData<Result<List<Device>>>,
    subscriptionData: LiveData<S>,
  ): LiveData<List<Device>> {
    // A missing or failed Result gives an empty list.
    return subscriptionData.combineWith(devicesData) { h, j ->
      if (j == null) return@combineWith arrayListOf()
      // A device is kept only when a subscription exists and has an active profile for its uuid.
      j.getOrNull()?.mapNotNull { d ->
        if (h?.hasActiveProfileForDevice(d.uuid) == true) d else null
      } ?: arrayListOf()
    }
  }

  /** The same join, called on the device list (inside with(DeviceLiveDataFactory)). */
  @JvmName("combineWrappedDeviceList")
  fun <S : DeviceSubscription?> LiveData<Result<List<Device>>>.combineWrappedDevices(
    subscriptionData: LiveData<S>,
  ): LiveData<List<Device>> = combineWrappedDevices(this, subscriptionData)
}
