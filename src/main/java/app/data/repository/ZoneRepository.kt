package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import state.DisplayState
import app.subscription.DeviceSubscription

/**
 * Repository for sensor and zone related data.
 */
interface ZoneRepository {
    /**
     * Fetch zones for a device.
     */
    fun fetchZone(deviceId: Int): MutableLiveData<Result<DeviceSubscription>>

    /**
     * Observe zones for a device.
     */
    fun getZone(deviceId: Int): LiveData<DeviceSubscription>

    /**
     * Build zone items for a type.
     */
    fun buildZoneItems(zones: DeviceSubscription, type: Int): List<DisplayState>
}
