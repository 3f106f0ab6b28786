package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ReadingApi
import app.database.DatabaseHolder
import app.database.DeviceDatabaseService
import app.database.ReadingDatabaseService
import kotlinx.coroutines.launch
import app.battery.BatteryStatus
import app.data.repository.SignalRepository
import retrofit.RetrofitError
import app.animation.DateUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Readings are fetched page by page from the API and stored locally. The LiveData returned by each
 * method is new to that call.
 */
class ReadingsRepositoryImpl(private val context: Context) :
    SignalRepository {

    companion object Factory {
        @Volatile
        private var instance: SignalRepository? = null

        fun get(context: Context): SignalRepository {
            // Double-checked locking, so one instance exists per process. The context passed on
            // the first call is kept, and later calls ignore theirs.
            return instance ?: synchronized(this) {
                instance ?: ReadingsRepositoryImpl(context).also { instance = it }
            }
        }

    }

    override fun sendSignal(resourceUri: String): LiveData<Result<Void?>> {
        val status = MutableLiveData<Result<Void?>>()

        DatabaseHolder.databaseScope.launch {
            // The cutoff is one day before now. Stored readings are pruned against it before any
            // network work, even when the fetch is skipped below.
            val today: Calendar = DateUtils.getCalendar()
            today.add(Calendar.DAY_OF_MONTH, -1)
            // delete all but the last day
            ReadingDatabaseService.deleteReading(context, today.time.time)

            // When the last three channel readings are all fresh, the call reports success without
            // touching the network.
            if (!shouldMakeCalls(context, resourceUri)) {
                status.postValue(Result.success(null))
                return@launch
            }

            val latestReadingForDevice =
                ReadingDatabaseService.getLatestReadingNonBatteryWifi(context, resourceUri)

            // With no stored reading, the fetch starts at the one-day cutoff.
            val fromDates = latestReadingForDevice?.date ?: today.time

            val device =
                DeviceDatabaseService.getDeviceFromResourceUri(context, resourceUri)

            // A missing device is reported as a NullPointerException failure.
            if (device == null) {
                status.postValue(Result.failure(NullPointerException()))
                return@launch
            }

            val value = try {
                ReadingApi.getReadings(fromDates, device.deviceId)
            } catch (e: RetrofitError) {
                status.postValue(Result.failure(e))
                return@launch
            }

            // Each page is stored as it arrives. If a later page fails, earlier pages stay stored
            // and the result is still a failure.
            ReadingDatabaseService.insertReadings(context, value.readings)

            var currentResponse = value
            // follow the next links until the last page
            while (currentResponse.links.next != null) {
                val apiSignalResponse =
                    try {
                        ReadingApi.getResource(currentResponse.links.next)
                    } catch (e: RetrofitError) {
                        status.postValue(Result.failure(e))
                        return@launch
                    }

                ReadingDatabaseService.insertReadings(context, apiSignalResponse.readings)

                currentResponse = apiSignalResponse
            }

            // Success is posted only after the page with no next link has been stored.
            status.postValue(Result.success(null))
        }

        return status
    }

    override fun getSignal(resourceUri: String): LiveData<BatteryStatus> {
        val signalStatus = MutableLiveData<BatteryStatus>()
        DatabaseHolder.databaseScope.launch {
            val homeHealthBatteryStatus =
                ReadingDatabaseService.getFirstReadingByDevice(context, resourceUri)
            signalStatus.postValue(homeHealthBatteryStatus)
        }
        return signalStatus
    }

    override fun getSignalForSensor(
        resourceUri: String,
        batLowChannel: Int
    ): LiveData<BatteryStatus> {
        val signalStatus = MutableLiveData<BatteryStatus>()
        val homeHealthBatteryStatus = ReadingDatabaseService.getLatestReadingLive(
            context, resourceUri,
            batLowChannel, signalStatus
        )
        // Posts a value only when the lookup returns one. Otherwise the LiveData is left to
        // whatever getLatestReadingLive does with signalStatus.
        if (homeHealthBatteryStatus != null) {
            signalStatus.postValue(homeHealthBatteryStatus!!)
        }
        return (signalStatus)
    }

    /**
     * Returns false only when the device is null or hasHomeHealth2(), and channels 1, 2 and 3 each
     * have a reading no older than ten minutes. For example, readings aged 4, 6 and 12 minutes
     * give true.
     */
    private suspend fun shouldMakeCalls(context: Context, resourceUri: String): Boolean {

        val device = DeviceDatabaseService.getDeviceFromResourceUri(context, resourceUri)

        if (device == null || device.hasHomeHealth2()) {
            val latestHomeHealthBatteryStatus = ReadingDatabaseService
                .getLatestReadingForDevice(context, resourceUri, 1)
            val latestChimeBatteryStatus = ReadingDatabaseService
                .getLatestReadingForDevice(context, resourceUri, 2)
            val latestSpotBatteryStatus = ReadingDatabaseService
                .getLatestReadingForDevice(context, resourceUri, 3)

            if (latestHomeHealthBatteryStatus != null && latestChimeBatteryStatus != null
                && latestSpotBatteryStatus != null
            ) {

                return latestHomeHealthBatteryStatus.isOlderThan(TimeUnit.MINUTES.toMillis(10)) ||
                        latestSpotBatteryStatus.isOlderThan(TimeUnit.MINUTES.toMillis(10)) ||
                        latestChimeBatteryStatus.isOlderThan(TimeUnit.MINUTES.toMillis(10))
            }
        }
        return true
    }
}
