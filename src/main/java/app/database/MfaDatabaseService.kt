/*
 * Caches MFA devices in the local database and exposes them as LiveData. Every write builds
 * MfaDeviceEntity rows from MfaDevice objects and hands them to the DAO in a coroutine on
 * databaseScope, so each method returns before the database work finishes. getMfa returns an empty
 * MutableLiveData at once and posts the mapped list later. updateMfa goes through the same insert
 * call as insertMfa, and deleteMfa clears every row.
 */
package app.database

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.entity.MfaDeviceEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch
import mfa.MfaDevice

object MfaDatabaseService : DatabaseHolder() {

    @JvmStatic
    fun getMfa(context: Context): MutableLiveData<List<MfaDevice>> {
        val dao = AppDatabase.getDatabase(context)?.mfaDao()
        val devices = mutableListOf<MfaDevice>()
        val mfaList = MutableLiveData<List<MfaDevice>>()
        databaseScope.launch {
            // Nothing is posted when the database is unavailable
            dao?.getAll()?.let { entities ->
                entities.forEach {
                    // Null entities are not skipped: each one still adds a device whose fields are
                    // all null.
                    devices += MfaDevice().apply {
                        name = it?.name
                        id = it?.id
                        enabled = it?.enabled
                        type = it?.type
                        countryCode = it?.countryCode
                        phone = it?.phone
                        label = it?.label
                        extra = it?.extra
                        verified = it?.verified
                    }
                }
                // postValue may be called from any thread, unlike setValue. An empty table posts
                // an empty list.
                mfaList.postValue(devices)
            }
        }
        return mfaList
    }

    @JvmStatic
    fun insertMfa(context: Context, list: List<MfaDevice>) {
        val dao = AppDatabase.getDatabase(context)?.mfaDao()
        databaseScope.launch {
            list.forEach {
                // phone is forced non-null, so a device without a phone throws inside the
                // coroutine and the devices after it in the list are not inserted.
                val entity = MfaDeviceEntity(
                    it.id,
                    it.enabled,
                    it.verified,
                    it.name,
                    it.type,
                    it.phone!!,
                    it.countryCode,
                    it.label,
                    it.extra
                )
                dao?.insert(entity)
            }
        }
    }

    @JvmStatic
    fun updateMfa(context: Context, mfaDevice: MfaDevice) {
        val dao = AppDatabase.getDatabase(context)?.mfaDao()
        databaseScope.launch {
            val entity = MfaDeviceEntity(
                mfaDevice.id,
                mfaDevice.enabled,
                mfaDevice.verified,
                mfaDevice.name,
                mfaDevice.type,
                mfaDevice.phone!!,
                mfaDevice.countryCode,
                mfaDevice.label,
                mfaDevice.extra
            )
            dao?.insert(entity)
        }
    }

    @JvmStatic
    fun deleteMfa(context: Context) {
        val dao = AppDatabase.getDatabase(context)?.mfaDao()
        // Clears the rows asynchronously, so a getMfa issued right after may still see the old
        // devices.
        databaseScope.launch {
            dao?.deleteAll()
        }
    }

}
