/*
 * Forwards a latest-reading lookup, with the held Context, to the reading database service,
 * passing along a caller-supplied LiveData typed for battery status.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.battery.BatteryStatus
import app.database.ReadingDatabaseService

class DeviceReadingViewModel(private val context: Context) : ViewModel() {

    fun readDeviceReading(
        deviceuri: String,
        deviceId: Int,
        reading: MutableLiveData<BatteryStatus?>
    ) {
        // Returns nothing, so the caller sees any outcome only through the reading LiveData it
        // passed in.
        ReadingDatabaseService.getLatestReadingLive(
            context,
            deviceuri,
            deviceId,
            reading
        )
    }
}
