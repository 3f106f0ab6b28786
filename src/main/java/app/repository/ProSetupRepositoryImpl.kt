/*
 * Serves pro-monitoring data to observers as LiveData. Each method creates a fresh
 * MutableLiveData, starts a ProMonitoringApi or CustomerApi call or a database read, and returns
 * the holder at once, so callers observe the result later. Most network successes are also written
 * through ProMonitoringDatabaseService, which is where the cached readers and isDeviceOnline read
 * from. Results arrive in one of three forms: a Result wrapper, true or a RetrofitError in an Any
 * holder, or a nullable value. Most public overrides forward one-to-one to private helpers whose
 * names differ from theirs, and one shared instance is built lazily through getInstance.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.CustomerApi
import api.ProMonitoringApi
import app.account.Customer
import app.data.repository.DeviceRepository
import app.database.CustomerDatabaseService
import app.database.DatabaseHolder
import app.database.DeviceDatabaseService
import app.database.LocationStore
import app.database.ProMonitoringDatabaseService
import app.database.SubscriptionDatabaseService
import app.model.DeviceRecord
import app.model2.ActiveStatus
import app.model2.EscalationSettings
import app.model2.Incident
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.animation.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The context is kept for the object's whole lifetime and is passed to every database-service
 * call.
 */
class ProSetupRepositoryImpl(val context: Context) : DeviceRepository {
    /**
     * Returns an empty holder that loadProMonitoringDeviceConfig fills from the cache for siteId;
     * this method makes no network call.
     */
    fun getCachedProStatus(siteId: Int): MutableLiveData<ActiveStatus?> {
        return readCachedProStatus(siteId)
    }

    /**
     * The local customer row is updated only after the server accepts the post, and true is
     * emitted after that update. On failure the RetrofitError itself is emitted, so observers of
     * this Any holder must check the value's type.
     */
    private fun postCustomer(customer: Customer): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        CustomerApi.postCustomer(customer, object : Callback<Void?> {
            override fun success(unused: Void?, response: Response) {
                CustomerDatabaseService.updateCustomer(customer)
                data.value = true
            }

            override fun failure(retrofitError: RetrofitError) {
                data.value = retrofitError
            }
        })
        return data
    }

    /**
     * Calls sendPhoneChallenge and emits true on success or the RetrofitError on failure; nothing
     * is cached.
     */
    private fun deleteItem(deviceId: Int): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        ProMonitoringApi.sendPhoneChallenge(deviceId, object : Callback<Void?> {
            override fun success(unused: Void?, response: Response) {
                data.value = true
            }

            override fun failure(retrofitError: RetrofitError) {
                data.value = retrofitError
            }
        })
        return data
    }

    /**
     * The deviceId is used as the id for loadAlerts, and the holder receives the last incident in
     * the returned list, or null if the request fails.
     */
    override fun getDeviceInfo(deviceId: Int): MutableLiveData<Incident?> {
        return fetchAlertById(deviceId)
    }

    /**
     * Turns the chosen DeviceRecord into an absolute snooze end time, then sends it through
     * requestPause.
     */
    override fun registerDevice(
        userSelection: DeviceRecord,
        siteId: Int
    ): MutableLiveData<Result<EscalationSettings>> {
        return requestPause(userSelection, siteId)
    }

    /**
     * Reads only the cached EscalationSettings for deviceId; the holder is filled by the database
     * service.
     */
    override fun getDeviceStatus(deviceId: Int): MutableLiveData<EscalationSettings?> {
        return readCachedConfig(deviceId)
    }

    /**
     * Works in two steps: escalateAlert first, then loadAlert fetches the incident again. Only
     * that reloaded incident is cached and emitted, so each call emits a single Result, either
     * from the outer failure, the inner failure or the inner success.
     */
    private fun requestAlertHistory(
        deviceId: Int,
        alertId: Int
    ): MutableLiveData<Result<Incident>> {
        val data = MutableLiveData<Result<Incident>>()
        ProMonitoringApi.escalateAlert(deviceId, alertId, object : Callback<Incident?> {
            override fun success(alert: Incident?, response: Response) {

                // The incident returned by escalateAlert is ignored; the state is re-read here so
                // that the cache holds the server's copy after escalation.
                ProMonitoringApi.loadAlert(deviceId, alertId, object : Callback<Incident> {
                    override fun success(incident: Incident, response: Response?) {
                        ProMonitoringDatabaseService.insertProMonitoringStatus(
                            context,
                            deviceId,
                            incident
                        )
                        data.postValue(Result.success(incident))
                    }

                    override fun failure(retrofitError: RetrofitError) {
                        data.value = Result.failure(retrofitError)
                    }
                })
            }

            override fun failure(retrofitError: RetrofitError) {
                data.postValue(Result.failure(retrofitError))
            }
        })
        return data
    }

    /**
     * Dismisses the alert, then reloads and caches it (see requestAlert).
     */
    override fun fetchDeviceConfig(
        deviceId: Int,
        alertId: Int
    ): MutableLiveData<Result<Incident>> {
        return requestAlert(deviceId, alertId)
    }

    /**
     * Forwards deviceId as the site id and alertId as the device id, so the cached device config
     * is keyed by alertId.
     */
    override fun fetchDeviceInfo(
        deviceId: Int,
        alertId: Int
    ): MutableLiveData<Result<ActiveStatus>> {
        return loadSiteStatus(deviceId, alertId)
    }

    /**
     * Escalates the alert and then caches its reloaded state (see requestAlertHistory).
     */
    override fun fetchDeviceSettings(
        deviceId: Int,
        alertId: Int
    ): MutableLiveData<Result<Incident>> {
        return requestAlertHistory(deviceId, alertId)
    }

    /**
     * isToggleSiteConfig becomes the userEnabled flag of the ActiveStatus that putProMonitoring
     * caches.
     */
    override fun fetchDeviceReadings(
        deviceId: Int,
        alertId: Int,
        isToggleSiteConfig: Boolean
    ): MutableLiveData<Result<ActiveStatus>> {
        return putProMonitoring(deviceId, alertId, isToggleSiteConfig)
    }

    /**
     * Forwards customerId as the id for loadAlerts, the same path getDeviceInfo uses.
     */
    override fun getDevice(customerId: Int): MutableLiveData<Incident?> {
        return fetchAlertById(customerId)

    }

    /**
     * Cache-only lookup by uuid string; the database service fills the holder.
     */
    override fun getDeviceByUuid(uuid: String): MutableLiveData<Incident?> {
        val data = MutableLiveData<Incident?>()
        ProMonitoringDatabaseService.loadProMonitoringStatusForEntry(context, uuid, data)
        return data
    }

    /**
     * birthYear is passed unchanged as the id for loadMonitoring and as the key for the cached
     * config.
     */
    override fun fetchDeviceSummary(birthYear: Int): MutableLiveData<Result<EscalationSettings>> {
        return loadProMonitoringConfig(birthYear)
    }


    /**
     * The MediatorLiveData has no added sources, so only the coroutine's postValue calls set it.
     * Each path through the coroutine posts exactly one value, and the checks run from cheapest to
     * most specific.
     */
    override fun isDeviceOnline(deviceId: Int): LiveData<Boolean> {
        val data = MediatorLiveData<Boolean>()
        // True only when every subscribed device of the location has a cached device config
        // and the owning customer has pro monitoring with a cached config.
        DatabaseHolder.databaseScope.launch {
            val sites = DeviceDatabaseService.getActiveDevicesForLocation(context, deviceId)
            val subscription = SubscriptionDatabaseService.findByLocationId(deviceId)
            // With no subscription row, every active device counts. Otherwise only devices with an
            // active profile count: if three devices are active and the subscription covers two,
            // only those two are checked below.
            val apSites = sites.filter { site ->
                subscription == null || subscription.hasActiveProfileForDevice(site.uuid)
            }
            // This check is needed because all() returns true for an empty list, which would
            // otherwise report a location with no devices as online.
            if (apSites.isEmpty()) {
                data.postValue(false)
                return@launch
            }
            // all() stops at the first device whose cached device config is null, and that single
            // device makes the result false.
            val allOnline = apSites.all { site ->
                val pro = ProMonitoringDatabaseService.fetchProMonitoringDeviceConfig(
                    context,
                    site.deviceId
                )
                pro != null
            }
            if (!allOnline) {
                data.postValue(false)
                return@launch
            }
            // The same id is looked up as a location, and only an owner passes.
            val customer = LocationStore.findByIdWithContext(context, deviceId)
            if (customer == null || !customer.isOwner) {
                data.postValue(false)
                return@launch
            }
            // The owning customer is resolved through its resource URI, and that customer must
            // have pro monitoring enabled.
            val owned = CustomerDatabaseService.getCustomerByResourceUri(
                customer.customerResourceUri
            )
            if (owned == null || !owned.isProMonitoringEnabled) {
                data.postValue(false)
                return@launch
            }
            // The last check is the location-level config cache, which loadProMonitoringConfig
            // fills.
            val customerStatus = ProMonitoringDatabaseService.fetchProMonitoringConfig(context, deviceId)
            data.postValue(customerStatus != null)
        }
        return data
    }

    /**
     * The result is emitted before the config is cached. A 404 stores null, so cached readers see
     * no config rather than an older one; any other failure, such as a 500, leaves the cache
     * unchanged.
     */
    private fun loadProMonitoringConfig(deviceId: Int): MutableLiveData<Result<EscalationSettings>> {
        val data = MutableLiveData<Result<EscalationSettings>>()
        ProMonitoringApi.loadMonitoring(deviceId, object : Callback<EscalationSettings> {
            override fun success(proMonitoringConfig: EscalationSettings, response: Response?) {
                data.setValue(Result.success(proMonitoringConfig))
                ProMonitoringDatabaseService.insertProMonitoringConfig(
                    context,
                    deviceId,
                    proMonitoringConfig
                )
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure<EscalationSettings>(retrofitError))
                val response = retrofitError.response
                if (response != null && response.status == 404) {
                    ProMonitoringDatabaseService.insertProMonitoringConfig(context, deviceId, null)
                }
            }
        })
        return data
    }

    override fun fetchDeviceHistory(deviceId: Int, alertId: Int): MutableLiveData<Result<Incident>> {
        return requestAlertList(deviceId, alertId)
    }

    /**
     * Same pattern as loadProMonitoringConfig, but for the device config keyed by deviceId (the
     * second argument) rather than siteId: success caches the status, and a 404 caches null.
     */
    private fun loadSiteStatus(siteId: Int, deviceId: Int): MutableLiveData<Result<ActiveStatus>> {
        val data = MutableLiveData<Result<ActiveStatus>>()
       ProMonitoringApi.loadDevice(siteId, deviceId, object : Callback<ActiveStatus> {
            override fun success(activeStatus: ActiveStatus, response: Response) {
                data.setValue(Result.success(activeStatus))
                ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(
                    context,
                    deviceId,
                    activeStatus
                )
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure<ActiveStatus>(retrofitError))
                if (retrofitError.response?.status == 404) {
                     ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(context, deviceId, null);
                }
            }
        })
        return data
    }

    /**
     * Calls acknowledgeAlertReviewed through requestClear and emits true or the RetrofitError.
     */
    override fun updateDeviceSettings(
        uuid: Int,
        userSelection: Int
    ): MutableLiveData<Any> {
        return requestClear(uuid, userSelection)
    }

    /**
     * Posts the customer and updates the local row on success.
     */
    override fun saveDevice(customer: Customer): MutableLiveData<Any> {
        return postCustomer(customer)
    }

    /**
     * Sends the otp to verifyOtp; the device is not renamed anywhere in this code.
     */
    override fun renameDevice(deviceId: Int, otp: String): MutableLiveData<Any> {
        return postOtp(deviceId, otp)
    }

    /**
     * Calls deleteItem, which sends sendPhoneChallenge.
     */
    override fun removeDevice(deviceId: Int): MutableLiveData<Any> {
        return deleteItem(deviceId)
    }

    /**
     * Calls activateMonitoring with the flag and caches the returned settings.
     */
    override fun fetchDeviceAlerts(
        deviceId: Int,
        enabled: Boolean
    ): MutableLiveData<Result<EscalationSettings>> {
        return requestSnoozeConfig(deviceId, enabled)
    }

    /**
     * Calls updateMonitoringSettings with null as its second argument and caches the returned
     * settings.
     */
    override fun fetchDeviceEvents(
        deviceId: Int,
        enabled: Boolean
    ): MutableLiveData<Result<EscalationSettings>> {
        return sendProMonitoring(deviceId, enabled)
    }

    /**
     * The update returns no body, so a local ActiveStatus is built in its place. It is cached
     * under alertAutoClear, the same key loadSiteStatus uses for its second argument, so cached
     * readers find it there.
     */
    private fun putProMonitoring(siteId: Int, alertAutoClear: Int, localSite: Boolean): MutableLiveData<Result<ActiveStatus>> {
        val data = MutableLiveData<Result<ActiveStatus>>()
        ProMonitoringApi.updateDevice(siteId, alertAutoClear, localSite, object : Callback<Void?>{
            override fun success(unused: Void?, response: Response) {

                // active is always set to true here, while userEnabled mirrors the flag that was
                // sent.
                val device = ActiveStatus()
                device.active = true
                device.userEnabled = localSite

                data.setValue(Result.success(device))
                ProMonitoringDatabaseService.insertProMonitoringDeviceConfig(context, alertAutoClear, device)
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure<ActiveStatus>(retrofitError))
            }
        })
        return data

    }

    /**
     * Unlike most helpers, this one caches before emitting, so an observer that reads the cache on
     * success can find the new row.
     */
    private fun sendProMonitoring(deviceId: Int, detectionResult: Boolean): MutableLiveData<Result<EscalationSettings>> {
        val data = MutableLiveData<Result<EscalationSettings>>()
        ProMonitoringApi.updateMonitoringSettings(deviceId, null, detectionResult, object : Callback<EscalationSettings> {
            override fun success(e1: EscalationSettings, response: Response) {
                ProMonitoringDatabaseService.insertProMonitoringConfig(context, deviceId,  e1)
                data.setValue(Result.success(e1))
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure<EscalationSettings>(retrofitError))
            }
        })
        return data
    }

    /**
     * The snooze time is computed when the request is made, not when the response arrives, so slow
     * responses do not shift it.
     */
    private fun requestPause(
        calendarDate: DeviceRecord,
        siteId: Int
    ): MutableLiveData<Result<EscalationSettings>> {
        val data = MutableLiveData<Result<EscalationSettings>>()
        val snoozeTime = calculateSnoozeTime(calendarDate)
        ProMonitoringApi.updateMonitoringDate(siteId, snoozeTime, object : Callback<EscalationSettings> {
            override fun success(pauseRes: EscalationSettings, response: Response) {
                data.setValue(Result.success(pauseRes))
                ProMonitoringDatabaseService.insertProMonitoringConfig(context, siteId,  pauseRes)

            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure(retrofitError))
            }
        })

        return data
    }

    /**
     * Not part of the interface; calls acknowledgeAlertReceived and emits true or the
     * RetrofitError.
     */
    fun resetAlerts(
        uuid: Int,
        incidentResource: Int
    ): MutableLiveData<Any> {
        return requestReset( uuid,  incidentResource)
    }

    /**
     * Emits true on success or the RetrofitError; nothing is cached.
     */
    private fun postOtp(deviceId: Int, otp: String): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        ProMonitoringApi.verifyOtp(deviceId, otp, object : Callback<Void?> {
            override fun success(unused: Void?, response: Response) {
                data.setValue(true)
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(retrofitError)
            }
        })
        return data
    }

    /**
     * Mirrors requestAlertHistory, but starts with dismissAlert. The incident returned by the
     * dismiss call is ignored, and the reloaded one is cached and emitted.
     */
    private fun requestAlert(
        deviceId: Int,
        alertId: Int
    ): MutableLiveData<Result<Incident>> {
        val data = MutableLiveData<Result<Incident>>()
        ProMonitoringApi.dismissAlert(deviceId, alertId, object : Callback<Incident?> {
            override fun success(i: Incident?, response: Response) {
                ProMonitoringApi.loadAlert(deviceId, alertId, object : Callback<Incident>{
                    override fun success(t: Incident, response: Response?) {
                        ProMonitoringDatabaseService.insertProMonitoringStatus(context, deviceId, t)
                        data.postValue(Result.success(t))
                    }

                    override fun failure(retrofitError: RetrofitError) {
                        data.setValue(Result.failure(retrofitError))

                    }

                })
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure<Incident>(retrofitError))
            }
        })
        return data
    }

    /**
     * Uses postValue, which can be called from any thread; the value is delivered to observers on
     * the main thread.
     */
    private fun requestReset(
        uuid: Int,
        incidentResource: Int
    ): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
       ProMonitoringApi.acknowledgeAlertReceived(uuid, incidentResource, object : Callback<Void?> {
            override fun success(unused: Void?, response: Response) {
                data.postValue(true)
            }

            override fun failure(retrofitError: RetrofitError) {
                data.postValue(retrofitError)
            }
        })
        return data
    }

    /**
     * The Boolean parameter named alertId is the activation flag passed to activateMonitoring.
     */
    private fun requestSnoozeConfig(
        deviceId: Int,
        alertId: Boolean
    ): MutableLiveData<Result<EscalationSettings>> {
        val data = MutableLiveData<Result<EscalationSettings>>()
        ProMonitoringApi.activateMonitoring(deviceId, alertId, object : Callback<EscalationSettings> {
            override fun success(config: EscalationSettings, response: Response) {
                data.setValue(Result.success(config))
                ProMonitoringDatabaseService.insertProMonitoringConfig(context, deviceId, config)
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure(retrofitError))
            }
        })
        return data
    }

     /**
      * Same shape as requestReset, but calls acknowledgeAlertReviewed.
      */
     private fun requestClear(
        uuid: Int,
        incidentResource: Int
    ): MutableLiveData<Any> {

        val data = MutableLiveData<Any>()
        ProMonitoringApi.acknowledgeAlertReviewed(uuid, incidentResource, object : Callback<Void?> {
            override fun success(unused: Void?, response: Response) {
                data.postValue(true)
            }

            override fun failure(retrofitError: RetrofitError) {
                data.postValue(retrofitError)
            }
        })
        return data
    }

    private fun readCachedAlert(siteId: Int): MutableLiveData<Incident?> {
        val data = MutableLiveData<Incident?>()
        ProMonitoringDatabaseService.loadProMonitoringStatus(context, siteId, data)
        return data
    }

    /**
     * Fills the holder from the cached device config; the database service decides when the value
     * arrives.
     */
    private fun readCachedProStatus(siteId: Int): MutableLiveData<ActiveStatus?> {
        val data = MutableLiveData<ActiveStatus?>()
        ProMonitoringDatabaseService.loadProMonitoringDeviceConfig(context, siteId, data)
        return data
    }

    /**
     * Fills the holder from the cached location config written by the methods that load and update
     * settings.
     */
    private fun readCachedConfig(siteId: Int): MutableLiveData<EscalationSettings?> {
        val data = MutableLiveData<EscalationSettings?>()
        ProMonitoringDatabaseService.loadProMonitoringConfig(context, siteId,  data)
        return data
    }
    companion object {
        
        @Volatile private var instance: DeviceRepository? = null

        fun getInstance(context: Context): DeviceRepository {
            return instance ?: synchronized(this) {
                // Only the first caller's context is kept; contexts passed in later calls are
                // ignored.
                instance ?: ProSetupRepositoryImpl(context).also { instance = it }
            }
        }
    }
    /**
     * Emits only the last incident in the list. An empty list emits nothing but is still cached,
     * and a failure posts null, so a null value means the request failed.
     */
    private fun fetchAlertById(id: Int): MutableLiveData<Incident?> {

        val data = MutableLiveData<Incident?>()
        ProMonitoringApi.loadAlerts(id, object : Callback<List<Incident>> {
            override fun success(list: List<Incident>, response: Response?) {
                if (!list.isEmpty()) {
                    val i = list.size - 1
                    data.postValue(list.get(i))
                }
                ProMonitoringDatabaseService.insertProMonitoringStatuses(context, id, list)
            }

            override fun failure(retrofitError: RetrofitError) {
                data.postValue(null)
            }
        })
        return data
    }

     private fun requestAlertList(
        deviceId: Int,
        alertId: Int
    ): MutableLiveData<Result<Incident>> {

        val data = MutableLiveData<Result<Incident>>()
        ProMonitoringApi.loadAlert(deviceId, alertId, object : Callback<Incident> {
            override fun success(alert: Incident, response: Response?) {
                data.setValue(Result.success(alert))
                ProMonitoringDatabaseService.insertProMonitoringStatus(context, deviceId, alert)
            }

            override fun failure(retrofitError: RetrofitError) {
                data.setValue(Result.failure<Incident>(retrofitError))
            }
        })
        return data
    }

    /**
     * The when must cover every DeviceRecord value because its result is used as an expression, so
     * adding a DeviceRecord value requires a branch here. THIRTY_MINUTES gives 1800 seconds, which
     * is 30 minutes; THREE_HOURS gives 180 minutes.
     */
    private fun calculateSnoozeTime(calendarDate: DeviceRecord): Date {
    val minutesToAdd = when (calendarDate) {
        DeviceRecord.THIRTY_MINUTES -> {
            val seconds = 1800L
            TimeUnit.SECONDS.toMinutes(seconds)
        }
        DeviceRecord.ONE_HOUR -> TimeUnit.HOURS.toMinutes(1L)
        DeviceRecord.THREE_HOURS -> TimeUnit.HOURS.toMinutes(3L)
    }
    // The Long minute count is narrowed to Int; the largest value here, 180, fits.
    return DateUtils.addMinutesToCurrentTime(minutesToAdd.toInt())
}
}
