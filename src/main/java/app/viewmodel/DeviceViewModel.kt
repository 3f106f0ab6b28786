/*
 * Turns one location id into several LiveData streams for a device screen. Setting locationIdInput
 * points the location, device, subscription and owner queries at that id through switchMap.
 * deviceItems merges the first three through a MediatorLiveData that rebuilds the ProDevice list
 * whenever any of them emits, and each rebuild also ends loading and publishes load errors.
 * Monitoring state, a subscription flag and a section-visibility flag are derived from these
 * streams. The snapshot methods read whatever the streams hold at call time, so they return
 * defaults or failures until the location has loaded.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.CustomerSession
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.devices.combineWith
import app.device.Device
import app.location.Location2
import app.model2.ActiveStatus
import app.model2.ProDevice
import app.repository.CustomerRepositoryImpl
import app.repository.DeviceRepositoryImpl
import app.repository.LocationRepositoryImpl
import app.repository.ProSetupRepositoryImpl
import app.repository.SubscriptionRepositoryImpl
import app.database.DeviceDatabaseService.loadDeviceSettings
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements

open class DeviceViewModel(
    locationRepository: NotificationRepository,
    protected val deviceRepository: SafetyRepository,
    protected val subscriptionRepository: SafetyPlanRepository,
    protected val proRepository: DeviceRepository,
    protected val customerRepository: AccountRepository
) : ViewModel() {

    /**
     * Fills each parameter with the shared repository instance for the given context.
     */
    constructor(context: Context) : this(
        LocationRepositoryImpl.getInstance(context),
        DeviceRepositoryImpl.getInstance(context),
        SubscriptionRepositoryImpl.get(context),
        ProSetupRepositoryImpl.getInstance(context),
        CustomerRepositoryImpl.getInstance(context)
    )

    /**
     * Writing an id here makes every switchMap below drop its previous repository source and
     * follow the query for the new id.
     */
    val locationIdInput = MutableLiveData<Int>()
    val locationData = locationIdInput.switchMap { it ->
        locationRepository.getPreferenceItem(it)
    }

    val devicesResult = locationIdInput.switchMap { locationId ->
        deviceRepository.fetchMembers(locationId)
    }

    val subscriptionData = locationIdInput.switchMap { it ->
        subscriptionRepository.getSafetyPlan(it)
    }

    /**
     * This is a snapshot that is not linked to subscriptionData, so it does not update later, and
     * it holds null while the subscription has not loaded.
     */
    fun isDeviceInstalled(uuid: String): LiveData<Boolean> {
        return MutableLiveData(subscriptionData.value?.hasActiveProfileForDevice(uuid))
    }

    /**
     * The repository takes the flag last, so z moves behind i2 here.
     */
    fun fetchDeviceStatus(i1: Int, z: Boolean, i2: Int): MutableLiveData<Result<ActiveStatus>> {
        return proRepository.fetchDeviceReadings(i1, i2, z)
    }

    fun fetchDeviceInfo(i1: Int, i2: Int): MutableLiveData<Result<ActiveStatus>> {
        return proRepository.fetchDeviceInfo(i1, i2)
    }


    fun getDeviceSubscriptionInfo(
        device: Device,
        subscriptionId: String
    ): LiveData<Result<SubscriptionEntitlements>> {
        return subscriptionRepository.fetchSafetyPlanForUser(device, subscriptionId)
    }

    val locationOwnerData = locationIdInput.switchMap { locationId ->
        customerRepository.getDevice(locationId)
    }



    /**
     * Reads the current value of each input, so it can be called from any source's callback, and
     * it returns an empty list until all three are present.
     */
    private fun buildDeviceList(
        location: LiveData<Location2>, customerDevices: LiveData<Result<List<Device>>>,
        sub: LiveData<DeviceSubscription>
    ): List<ProDevice> {
        val locationValue = location.getValue()
        val deviceValue = customerDevices.getValue()
        val subValue = sub.getValue()

        val proDeviceList: MutableList<ProDevice> = ArrayList<ProDevice>()

        // The list is only built once location, devices and subscription have all arrived
        if (locationValue != null && deviceValue != null && subValue != null) {
            // Loading ends as soon as all three inputs are present, even when the device query
            // failed.
            loadingInput.setValue(false)

            if (deviceValue.isFailure) {
                // A failure without a message is shown as "Unknown".
                val message: String = deviceValue.exceptionOrNull()?.message ?: "Unknown"

                errorMessageInput.setValue(message)
                return emptyList()
            }

            val devices = deviceValue.getOrThrow()

            for (d in devices) {
                // Settings are looked up per device id; when there are no settings, siren and
                // chirp both count as off.
                val settings = loadDeviceSettings(d.deviceId)
                val installed = subValue.hasActiveProfileForDevice(d.uuid)
                // This is the same for every device, because it depends only on the location and
                // the current customer.
                val isUs = locationValue.isOwnedBy(CustomerSession.getCurrentCustomer())
                val alarmOn = settings?.siren ?: false
                val beepOn = settings?.chirp ?: false

                proDeviceList.add(
                    ProDevice(
                        locationValue,
                        d,
                        installed, isUs, alarmOn, beepOn
                    )
                )
            }

            return proDeviceList.toList()
        } else {
            return emptyList()
        }
    }

    /**
     * deviceListMediator is only evaluated on first access, and showDevicesSection reads this
     * during construction. That works only because deviceListMediator is declared earlier;
     * otherwise that field would still be null.
     */
    val deviceItems: LiveData<List<ProDevice>> by lazy { createDeviceList() }

    private fun createDeviceList(): MediatorLiveData<List<ProDevice>> {
        return deviceListMediator.value
    }


    /**
     * All three sources trigger the same rebuild, so arrival order does not matter. For example,
     * if the location and subscription arrive first, those two rebuilds give empty lists, and the
     * arrival of the devices produces the real list.
     */
    private val deviceListMediator = lazy {
        MediatorLiveData<List<ProDevice>>().apply {
            this.addSource(locationData) {
                this.value = buildDeviceList(locationData, devicesResult, subscriptionData)
            }

            this.addSource(devicesResult) {
                this.value = buildDeviceList(locationData, devicesResult, subscriptionData)


            }
            this.addSource(subscriptionData) {
                this.value = buildDeviceList(locationData, devicesResult, subscriptionData)
            }
        }
    }

    /**
     * Starts true and is set to false only by buildDeviceList, once all inputs are present.
     */
    protected val loadingInput = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingInput


    protected val errorMessageInput = MutableLiveData<String?>()
    val errorMessageData: LiveData<String?> = errorMessageInput




    /**
     * Before the location loads, this returns a LiveData that already holds a NullPointerException
     * failure instead of querying.
     */
    fun getSubscriptionFromDbData(): LiveData<Result<DeviceSubscription>> {

        return locationData.value
            ?.let { subscriptionRepository.fetchSafetyPlan(it.id) }
            ?: MutableLiveData(Result.failure<DeviceSubscription>(NullPointerException()))
    }

    /**
     * Returns whether the loaded location isOwnedBy the current customer, and false until a
     * location has loaded.
     */
    fun isUnitedStatesLocation(): Boolean {
        if (locationData.value == null) {
            return false
        } else {
            return locationData
                .value
                ?.isOwnedBy(CustomerSession.getCurrentCustomer())!!
        }
    }



    /**
     * Follows the loaded location rather than the raw id, so the online query starts only after
     * the location arrives.
     */
    val monitoringData = locationData.switchMap { location ->
        proRepository.isDeviceOnline(location.id)
    }

    /**
     * True exactly when the subscription has a proMonitoringProfile.
     */
    val hasSubscriptionDevice = subscriptionData.map {
        it.proMonitoringProfile?.let { true } ?: false
    }

    fun getOwnerFirstName(): String {
        // Gives an empty string until the owner has loaded.
        val locationOwner = locationOwnerData.value ?: return ""
        return locationOwner.firstName
    }

    val showDevicesSection = deviceItems.combineWith(monitoringData) { devices, active ->
        val anyActive = devices?.any { it.isActive }
        if (anyActive != null && active == true) {
            true
        } else {
            false
        }
    }
}
