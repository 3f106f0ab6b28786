/*
 * Converts battery status objects to stored reading rows and back, through the reading DAO
 * obtained from AppDatabase on every call. The suspend methods run in the caller's coroutine and
 * return their result directly. The two non-suspend methods launch work on databaseScope and
 * deliver results by posting to a caller-supplied MutableLiveData. When getDatabase yields null,
 * writes silently do nothing and reads produce null or an empty result. Each read rebuilds
 * ConnectionInfo from the stored value column, mirroring how inserts store connectionInfo.value.
 */
package app.database

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.entity.ReadingEntity
import app.battery.BatteryStatus
import app.connection.ConnectionInfo
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch

object ReadingDatabaseService : DatabaseHolder() {
    suspend fun insertReadings(context: Context, readings: List<BatteryStatus>) {
        val readingDao = AppDatabase.getDatabase(context)?.readingDao()
        readings.forEach {
            // Any null created, deviceUri, connectionInfo or value throws here, and rows inserted
            // earlier in the list stay inserted. The label is the only field allowed to be null.
            val entity = ReadingEntity(it.created!!, it.deviceUri!!, it.connectionInfo!!.value, it.label, it.value!!.toFloat())
            readingDao?.insert(entity)
        }
    }

    @JvmStatic
    suspend fun deleteReading(context: Context, maxAge: Long){
        val readingDao = AppDatabase.getDatabase(context)?.readingDao()

        // The age limit is passed as its decimal string, so the DAO query receives text rather
        // than a number.
        readingDao?.deleteOlderThan(maxAge.toString())
    }

    @JvmStatic
    suspend fun getLatestReadingForDevice(context: Context, deviceUri: String, type: Int) : BatteryStatus? {
        val readingDao = AppDatabase.getDatabase(context)?.readingDao()
        val reading = readingDao?.getLatestSensorReading(deviceUri, type)

        if (reading != null) {
            val m = BatteryStatus()
            m.created = reading.created
            m.deviceUri = reading.deviceUri
            // Reverses the insert mapping: the stored value column becomes a new ConnectionInfo,
            // and floatValue becomes the status value.
            m.connectionInfo = ConnectionInfo(reading.value)
            m.label = reading.label
            m.value = reading.floatValue
            return m
        }
        return null
    }

    @JvmStatic
    suspend fun getFirstReadingByDevice(context: Context, deviceUri: String):  BatteryStatus?{
        val readingDao = AppDatabase.getDatabase(context)?.readingDao()
        val readingEntity = readingDao?.getReadingsByDevice(deviceUri)
        val m = MutableLiveData<BatteryStatus>()

        if (readingEntity != null) {
            val reading = BatteryStatus()
            reading.created = readingEntity.created
            reading.deviceUri = readingEntity.deviceUri
            reading.connectionInfo = ConnectionInfo(readingEntity.value)
            reading.label = readingEntity.label
            reading.value = readingEntity.floatValue
            m.postValue(reading)
            return reading
        }
        return null

    }

    @JvmStatic
    suspend fun getLatestReadingNonBatteryWifi(context: Context, deviceUri: String): BatteryStatus?{
        val readingDao = AppDatabase.getDatabase(context)?.readingDao()
        // sensor types 7 and 8 are excluded
        val readingEntity = readingDao?.getLatestReadingExcludingSensors(deviceUri, 7, 8)

        if (readingEntity != null){
            val reading = BatteryStatus()
            reading.created = readingEntity.created
            reading.deviceUri = readingEntity.deviceUri
            reading.connectionInfo = ConnectionInfo(readingEntity.value)
            reading.label = readingEntity.label
            reading.value = readingEntity.floatValue
            return reading
        }
        return null
    }
    @JvmStatic
    fun getLatestReadingLive(context: Context, deviceUri: String, sensorId: Int, result: MutableLiveData<BatteryStatus?>): BatteryStatus?{
        val readingDao = AppDatabase.getDatabase(context)?.readingDao()
        var latestStatus: BatteryStatus? = null

        if (deviceUri.isNotEmpty()){
            databaseScope.launch {

                // A fresh status is created before the lookup. If no row is found, an empty,
                // non-null status with unset fields is posted rather than null.
                latestStatus = BatteryStatus()
                val latestStatusEntity = readingDao?.getLatestSensorReading(deviceUri, sensorId)
                if (latestStatusEntity != null) {
                    latestStatus?.created = latestStatusEntity?.created
                    latestStatus?.deviceUri = latestStatusEntity?.deviceUri
                    latestStatus?.connectionInfo = latestStatusEntity?.value?.let { ConnectionInfo(it) }
                    latestStatus?.label = latestStatusEntity?.label
                    latestStatus?.value = latestStatusEntity?.floatValue
                }
                result.postValue(latestStatus)
            }
        }
        return latestStatus
    }
    @JvmStatic
    fun getGraphReading(context: Context, deviceUri: String, sensorId: Int, result: MutableLiveData<MutableList<BatteryStatus>?>){
        val readingDao = AppDatabase.getDatabase(context)?.readingDao()


            databaseScope.launch {
                var latestStatusEntityList: List<ReadingEntity>? = null
                var latestStatus: MutableList<BatteryStatus> = mutableListOf()
                latestStatusEntityList = readingDao?.getSensorReadings(deviceUri, sensorId)
                if (latestStatusEntityList != null) {
                    for (reading in latestStatusEntityList) {
                        val newReading = BatteryStatus()
                        newReading.created = reading.created
                        newReading.deviceUri = reading.deviceUri
                        newReading.connectionInfo = reading.value.let { ConnectionInfo(it) }
                        newReading.label = reading.label
                        newReading.value = reading.floatValue
                        latestStatus.add(newReading)
                    }
                }
                // postValue is used because this runs inside a coroutine on databaseScope rather
                // than directly in the caller.
                result.postValue(latestStatus)
            }

    }
}
