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
    fun getSignal(device: String?): LiveData<BatteryStatus?>

    /**
     * Observe the signal for a specific sensor.
     */
    fun getSignalForSensor(device: String, sensorId: Int): LiveData<BatteryStatus?>

    /**
     * The device ID may be null, as in getSignal. The Void result carries only success or failure.
     */
    fun sendSignal(deviceId: String?): LiveData<Result<Void?>>
}
