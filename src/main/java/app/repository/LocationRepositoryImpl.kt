package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.LocationApi
import app.account.Customer
import app.emergency.EmergencyContact
import app.data.repository.NotificationRepository
import app.database.CustomerDatabaseService
import app.database.DatabaseHolder
import app.database.EmergencyContactStore
import app.database.LocationStore
import app.location.Location2 as Location
import app.location.NightModeConfig
import app.location.LocationMode
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Each read method below answers from LocationStore or the database, and each write method calls
 * LocationApi first and touches the local store only in the success callback, so a failed request
 * leaves the cache unchanged.
 */
class LocationRepositoryImpl(
    private val context: Context
) : NotificationRepository {

    override fun getPreferences(): LiveData<List<Location>> {
        val result = MutableLiveData<List<Location>>()
        val locations = LocationStore.getAllLocations()
        result.setValue(locations)
        return result
    }

    /**
     * When no schedule is stored, the returned LiveData never gets a value, so observers receive
     * nothing rather than null.
     */
    override fun getPreference(locationId: Int): LiveData<NightModeConfig> {
        val result = MutableLiveData<NightModeConfig>()
        val scheduledNightMode = LocationStore.findNightModeSchedule(locationId)
        if (scheduledNightMode != null) {
            result.setValue(scheduledNightMode)
        }
        return result
    }

    override fun updatePreference(locationId: Int, mode: String, enabled: Boolean): LiveData<Result<Void?>> {
        val result = MutableLiveData<Result<Void?>>()
        val apiMode = LocationMode.fromString(mode).toApiValue()
        LocationApi.updateLocationOption(locationId, apiMode, enabled, object : Callback<Void> {
            override fun success(unused: Void?, response: Response) {
                // Runs only after the server accepts the change. The local write comes before the
                // result is emitted, so an observer that re-reads the store sees the new value.
                LocationStore.updateMode(context, locationId, mode, enabled)
                result.setValue(Result.success<Void?>(null))
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure<Void?>(error))
            }
        })
        return result
    }

    override fun setAlertEnabled(locationId: Int, alert: Boolean): LiveData<Result<Void?>> {
        val result = MutableLiveData<Result<Void?>>()
        LocationApi.updateLocationFlag(locationId, alert, object : Callback<Void?> {
            override fun success(unused: Void?, response: Response) {
                // The alert flag is stored through setNightMode, the same store entry the server
                // call updates.
                LocationStore.setNightMode(context, locationId, alert)
                result.setValue(Result.success<Void?>(unused))
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure<Void?>(error))
            }
        })
        return result
    }

    /**
     * A missing cache entry leaves the LiveData without a value, as in getPreference.
     */
    override fun getPreferenceItem(locationId: Int): LiveData<Location> {
        val result = MutableLiveData<Location>()
        val cached = LocationStore.findByIdWithContext(context, locationId)
        if (cached != null) {
            result.setValue(cached)
        }
        return result
    }

    override fun savePreference(locationId: Int, nightModeConfig: NightModeConfig): LiveData<Result<NightModeConfig>> {
        val result = MutableLiveData<Result<NightModeConfig>>()
        LocationApi.saveNightModeConfig(locationId, nightModeConfig, object : Callback<NightModeConfig> {
            override fun success(savedConfig: NightModeConfig, response: Response) {
                // Stores the config the server returned, not the one that was sent, so any
                // server-side changes are what gets cached.
                LocationStore.saveNightMode(savedConfig)
                result.setValue(Result.success<NightModeConfig>(savedConfig))
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure<NightModeConfig>(error))
            }
        })
        return result
    }

    override fun getEmergencyContacts(locationId: Int): LiveData<List<EmergencyContact>> {
        val result = MutableLiveData<List<EmergencyContact>>()
        // Uses postValue because this runs in a coroutine on the database scope, and setValue is
        // only allowed on the main thread.
        DatabaseHolder.Companion.getDatabaseScope().launch {
            result.postValue(EmergencyContactStore.listByLocation(context, locationId))
        }
        return result
    }

    override fun setNotificationsEnabled(locationId: Int, enabled: Boolean): LiveData<Result<Void?>> {
        val result = MutableLiveData<Result<Void?>>()
        LocationApi.updateLocationStatus(locationId, enabled, object : Callback<Location> {
            override fun success(updatedLocation: Location, response: Response) {
                // Replaces the cached location with the server's full updated copy, not just the
                // enabled flag.
                LocationStore.saveLocation(context, updatedLocation)
                result.setValue(Result.success<Void?>(null))
            }

            override fun failure(error: RetrofitError) {
                result.setValue(Result.failure<Void?>(error))
            }
        })
        return result
    }

    fun getLocationHistory(locationId: Int): LiveData<List<Customer>> {
        val history = MutableLiveData<List<Customer>>()
        CustomerDatabaseService.loadCustomersAtLocation(context, locationId, history)
        return history
    }

    companion object {
        @Volatile
        private var instance: NotificationRepository? = null

        fun getInstance(context: Context): NotificationRepository {
            return instance ?: synchronized(this) {
                instance ?: LocationRepositoryImpl(context).also { instance = it }
            }
        }
    }
}
