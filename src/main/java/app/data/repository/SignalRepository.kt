package app.data.repository

import androidx.lifecycle.LiveData
import app.battery.BatteryStatus

/**
 * Repository for battery and signal related data.
 */
interface SignalRepository {
    /**
     * Observe the signal for a device.
     */
    fun getSignal(sessionId: String): LiveData<BatteryStatus>

    /**
     * Observe the signal for a specific sensor.
     */
    fun getSignalForSensor(sessionId: String, type: Int): LiveData<BatteryStatus?>

    /**
     * Keyed by the device's resource URI, as getSignal. The Void result carries only success or
     * failure.
     */
    fun sendSignal(sessionId: String): LiveData<Result<Void>>
}
