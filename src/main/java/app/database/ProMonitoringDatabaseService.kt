package app.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.entity.EmergencyContactEntity
import app.data.entity.ProMonitoringConfigEntity
import app.data.entity.ProMonitoringDeviceConfigEntity
import app.data.entity.ProMonitoringStatusEntity
import app.model2.ActiveStatus
import app.account.Customer
import app.model2.EscalationSettings
import app.model2.Incident
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch

/**
 * Provides interfaces for caching various pro monitoring data models
 */
object ProMonitoringDatabaseService: DatabaseHolder() {
    /**
     * Returns a list of emergency contacts from the room database
     *
     * @param context the application context
     * @param locationId the ID of the location for which to retrieve the emergency contacts
     */
    fun getEmergencyContacts(context: Context, locationId: Int): LiveData<List<Customer>> {
        // The LiveData is returned at once and holds no value until the coroutine posts one.
        // Observers must not read an unset value as "no contacts".
        val data: MutableLiveData<List<Customer>> = MutableLiveData()

        databaseScope.launch {
            val contactEntityList = AppDatabase.getDatabase(context)?.dao?.getEmergencyContactsByLocation(locationId)

            val customerList: ArrayList<Customer> = arrayListOf()
            // A missing database or dao yields a null list here. An empty list is then posted
            // rather than null.
            contactEntityList?.forEach {
                val customer = Customer()
                customer.customerId = it.customerId
                customerList.add(customer)
            }
            // postValue is used because the result is set from the coroutine, not the main thread.
            // If several posts arrive before the main thread runs, observers only see the last
            // one.
            data.postValue(customerList)
        }
        return data
    }

    suspend fun fetchProMonitoringConfig(context: Context, locationId: Int): EscalationSettings? {
        // Returns null when the database, its dao or a stored row for the location is missing.
        // Callers read null as "not configured".
        val proMonitoringConfigEntity = AppDatabase.getDatabase(context)?.dao?.getConfigByLocation(locationId) ?: return null
        val config = EscalationSettings()
        config.userEnabled = proMonitoringConfigEntity.userEnabled
        config.snoozedUntil = proMonitoringConfigEntity.snoozedUntil
        config.escalationDelay = proMonitoringConfigEntity.escalationDelay

        return config
    }

    /**
     * Returns the locally stored user configuration for pro monitoring.
     *
     * <p>A null value means that the user has not configured the Pro Monitoring service</p>
     *
     * @param context the application context
     * @param locationId the ID of the location for which to retrieve the pro monitoring configuration
     * @param data a mutable live data object that will contain the EscalationSettings object
     */
    fun loadProMonitoringConfig(context: Context, locationId: Int, data: MutableLiveData<EscalationSettings?>) {
        databaseScope.launch {
            // Posts null when there is no stored configuration, which matches the documented "not
            // configured" meaning.
            data.postValue(fetchProMonitoringConfig(context, locationId))
        }
    }

    suspend fun fetchProMonitoringDeviceConfig(context: Context, locationId: Int): ActiveStatus? {
        // Null when there is no database, dao or stored device configuration. The caller then
        // receives null, as it does when nothing was ever cached.
        val proMonitoringDeviceConfigEntity = AppDatabase.getDatabase(context)?.dao?.getDeviceConfig(locationId) ?: return null

        val status = ActiveStatus()
        status.userEnabled = proMonitoringDeviceConfigEntity.userEnabled
        status.active = proMonitoringDeviceConfigEntity.active

        return status
    }

    /**
     * Returns the locally stored user device configuration for pro monitoring.
     *
     * @param context the application context
     * @param locationId the ID of the location for which to retrieve the pro monitoring configuration
     * @param data a reference to a MutableLiveData object that will hold the ActiveStatus object
     */
    fun loadProMonitoringDeviceConfig(context: Context, locationId: Int, data: MutableLiveData<ActiveStatus?>) {
        databaseScope.launch {
            data.postValue(fetchProMonitoringDeviceConfig(context, locationId))
        }
    }

    /**
     * Retrieves the last stored incident status for a given location id from the local database.
     *
     * @param context a reference to the application context
     * @param locationId the locationId for which to retrieve the latest incident status
     * @param data a reference to a MutableLiveData object that will hold the incident status object
     */
    fun loadProMonitoringStatus(context: Context, locationId: Int, data: MutableLiveData<Incident?>) {
        databaseScope.launch {
            val proMonitoringStatusEntity = AppDatabase.getDatabase(context)?.dao?.getLatestStatusByLocation(locationId)
            // An empty lookup is posted as null rather than skipped, so observers can clear the
            // status they showed before.
            if (proMonitoringStatusEntity == null) {
                data.postValue(null)
                return@launch
            }

            val status = Incident()
            status.incidentId = proMonitoringStatusEntity.incidentId
            // A null locationId becomes 0 and a null escalated becomes false. The other fields are
            // copied unchanged, so they may still be null.
            status.locationId = proMonitoringStatusEntity.locationId ?: 0
            status.deviceId = proMonitoringStatusEntity.deviceId
            status.deviceUuid = proMonitoringStatusEntity.deviceUuid
            status.created = proMonitoringStatusEntity.created
            status.resolved = proMonitoringStatusEntity.resolved
            status.escalated = proMonitoringStatusEntity.escalated ?: false
            status.verificationRequested = proMonitoringStatusEntity.verificationRequested
            status.dispatched = proMonitoringStatusEntity.dispatched
            status.closed = proMonitoringStatusEntity.closed
            status.alarmId = proMonitoringStatusEntity.alarmId
            status.entryId = proMonitoringStatusEntity.entryId
            status.resolvedBy = proMonitoringStatusEntity.resolvedBy
            status.userReviewed = proMonitoringStatusEntity.userReviewed
            status.userReceived = proMonitoringStatusEntity.userReceived

            data.postValue(status)
        }
    }

    /**
     * Retrieves the last stored incident status for a given entry id from the local database.
     *
     * @param context a reference to the application context
     * @param entryId the entryId for which to retrieve the incident status
     * @param data a reference to a MutableLiveData object that will hold the incident status object
     */
    fun loadProMonitoringStatusForEntry(context: Context, entryId: String?, data: MutableLiveData<Incident?>) {
        databaseScope.launch {
            val incidentStatus = AppDatabase.getDatabase(context)?.dao?.getLatestStatusByEntryId(entryId)
            // A null entryId is still passed to the query. An empty result is posted as null, so
            // observers are updated either way.
            if (incidentStatus == null) {
                data.postValue(null)
                return@launch
            }

            val status = Incident()
            status.incidentId = incidentStatus.incidentId
            // This mapping must stay in step with the one in loadProMonitoringStatus. There, too,
            // locationId defaults to 0 and escalated defaults to false.
            status.locationId = incidentStatus.locationId ?: 0
            status.deviceId = incidentStatus.deviceId
            status.deviceUuid = incidentStatus.deviceUuid
            status.created = incidentStatus.created
            status.resolved = incidentStatus.resolved
            status.escalated = incidentStatus.escalated ?: false
            status.verificationRequested = incidentStatus.verificationRequested
            status.dispatched = incidentStatus.dispatched
            status.closed = incidentStatus.closed
            status.alarmId = incidentStatus.alarmId
            status.entryId = incidentStatus.entryId
            status.resolvedBy = incidentStatus.resolvedBy
            status.userReviewed = incidentStatus.userReviewed
            status.userReceived = incidentStatus.userReceived

            data.postValue(status)
        }
    }

    /**
     * Caches the supplied emergency contact list in the local database for later use.
     *
     * Any existing contact list will be deleted.
     *
     * @param context a reference to the application context
     * @param locationId the locationId to associate with the specified emergency contact list
     * @param customers a reference to a List object containing the emergency contacts
     */
    fun insertEmergencyContacts(context: Context, locationId: Int, customers: List<Customer>) {
        databaseScope.launch {
            val database = AppDatabase.getDatabase(context)
            // Deleting first makes the cached list replace the old one instead of adding to it. An
            // empty customers list therefore leaves the location with no contacts.
            database?.dao?.deleteEmergencyContactsByLocation(locationId)

            customers.forEach {
                // Only customerId is cached per contact, so contacts read back from
                // getEmergencyContacts carry nothing else.
                val contactEntity = EmergencyContactEntity(locationId, it.customerId)
                database?.dao?.insertEmergencyContact(contactEntity)
            }
        }
    }

    /**
     * Caches the supplied pro monitoring user configuration in the local database for later use.
     *
     * A null settings value removes the stored configuration of the location.
     *
     * @param context a reference to the application context
     * @param locationId the locationId to associate with the specified settings
     * @param settings an object containing the settings to be inserted into the database
     */
    fun insertProMonitoringConfig(context: Context, locationId: Int, settings: EscalationSettings?) {
        databaseScope.launch {
            val dao = AppDatabase.getDatabase(context)?.dao
            // A null settings value deletes the stored row instead of writing one. A later load
            // then posts null for this location.
            if (settings != null) {
                val config = ProMonitoringConfigEntity(locationId, settings.userEnabled, settings.snoozedUntil, settings.escalationDelay)
                dao?.insertConfig(config)
            } else {
                dao?.deleteConfigByLocation(locationId)
            }
        }
    }

    /**
     * Caches the supplied pro monitoring device configuration in the local database for later use.
     *
     * A null status value removes the stored device configuration of the location.
     *
     * @param context a reference to the application context
     * @param locationId the locationId to associate with the specified device configuration
     * @param status an object containing the user configuration to be inserted into the database
     */
    fun insertProMonitoringDeviceConfig(context: Context, locationId: Int, status: ActiveStatus?) {
        databaseScope.launch {
            val dao = AppDatabase.getDatabase(context)?.dao
            // A null status removes the cached device configuration, so the next load posts null.
            if (status != null) {
                val config = ProMonitoringDeviceConfigEntity(locationId, status.userEnabled, status.active)
                dao?.insertDeviceConfig(config)
            } else {
                dao?.deleteDeviceConfig(locationId)
            }
        }
    }

    /**
     * Caches the supplied pro monitoring status object in the local database for later use.
     *
     * Any existing entries of the same location will be deleted prior to inserting the new
     * entry.
     *
     * @param context a reference to the application context
     * @param locationId the locationId to associate with the supplied status object
     * @param status the object of monitoring status to insert into the database
     */
    fun insertProMonitoringStatus(context: Context, locationId: Int, status: Incident) {
        // The delete and the insert run in this one coroutine, so the location's old statuses are
        // cleared before the new row is written. Nothing tells the caller when this has finished.
        databaseScope.launch {
            val database = AppDatabase.getDatabase(context)
            database?.dao?.deleteStatusByLocation(locationId)

            val statusEntity = ProMonitoringStatusEntity(
                status.incidentId,
                status.locationId,
                status.deviceId,
                status.deviceUuid,
                status.created,
                status.resolved,
                status.escalated,
                status.verificationRequested,
                status.dispatched,
                status.closed,
                status.entryId,
                status.alarmId,
                status.resolvedBy,
                status.userReviewed,
                status.userReceived
            )

            database?.dao?.insertStatus(statusEntity)
        }
    }

    /**
     * Caches the supplied monitoring status list in the local database for later use.
     *
     * Any existing status list will be deleted prior to inserting the new status list.
     *
     * @param context a reference to the application context
     * @param locationId the locationId to associate with the specified incident status list
     * @param statuses a reference to a List object containing the incident statuses
     */
    fun insertProMonitoringStatuses(context: Context, locationId: Int, statuses: List<Incident>) {
        databaseScope.launch {
            val database = AppDatabase.getDatabase(context)
            // This clears the location's statuses before the per-item inserts below are started.
            database?.dao?.deleteStatusByLocation(locationId)

            statuses.forEach {
                val statusEntity = ProMonitoringStatusEntity(
                    it.incidentId,
                    it.locationId,
                    it.deviceId,
                    it.deviceUuid,
                    it.created,
                    it.resolved,
                    it.escalated,
                    it.verificationRequested,
                    it.dispatched,
                    it.closed,
                    it.entryId,
                    it.alarmId,
                    it.resolvedBy,
                    it.userReviewed,
                    it.userReceived
                )
                database?.dao?.insertStatus(statusEntity)
            }
        }
    }
}
