package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.location.Location2

class ProMonitoringViewModel internal constructor(
    private val locationRepository: NotificationRepository,
    private val proSetupRepository: DeviceRepository
) : ViewModel() {

    /*
     * Per-location sources currently attached to proMonitoringLocations.
     */
    private val locationSources = mutableListOf<LiveData<*>>()

    /**
     * locations is shared across all preferences emissions, and each emission starts it afresh.
     * An entry stays until a false isDeviceOnline report removes it.
     */
    val proMonitoringLocations: MediatorLiveData<ArrayList<Location2>> by lazy {
        MediatorLiveData<ArrayList<Location2>>().apply {
            // Starts empty, so hasProMonitoring is false before any report arrives.
            value = ArrayList<Location2>()
            val locations = ArrayList<Location2>()
            // Add those are available for Pro Monitoring and remove those that aren't
            addSource(locationRepository.getPreferences()) { response ->
                locationSources.forEach { removeSource(it) }
                locationSources.clear()
                locations.clear()
                for (location in response) {
                    val locationSource = proSetupRepository.isDeviceOnline(location.getLocationId())
                    locationSources.add(locationSource)
                    this.addSource(locationSource) { isReady ->
                        if (!isReady) locations.remove(location) else if (location !in locations) locations.add(location)
                        // Always the same list instance, so observers see later changes to it.
                        value = locations
                    }
                }
            }
        }
    }

    val hasProMonitoring: LiveData<Boolean> =
        Transformations.map(proMonitoringLocations) { it.isNotEmpty() }

}
