/*
 * Exposes one device's data to screens as a chain of LiveData that all grow from a single uuid.
 * Setting devicesUUID drives device through switchMap. The device then drives its settings,
 * location, thumbnail and sensor readings; the location drives its owner, subscription and device
 * list; the thumbnail drives the media entry. Combiner objects merge pairs of streams into flags
 * or one preferred reading, and getPriceText builds a formatted price from the device and
 * subscription streams. The action methods read the current value of device, location or
 * deviceSettings and return a failure LiveData while that value is still null, so they only work
 * after those chains have emitted.
 */
package app.viewmodel

import app.account.Customer
import app.account.CustomerSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.repository.CustomerRepositoryImpl
import app.repository.DeviceRepositoryImpl
import app.repository.EntryRepositoryImpl
import app.repository.LocationRepositoryImpl
import app.repository.ReadingsRepositoryImpl
import app.repository.SubscriptionRepositoryImpl
import app.device.Device
import app.device.DeviceSettings
import `is`.torratia.canary.production_beta.R
import app.devices.combineWith
import app.location.Location2
import app.mask.DeviceMask
import app.media.Event
import app.battery.BatteryStatus
import app.recording.Recording
import app.data.repository.AccountRepository
import app.data.repository.ContactRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.SignalRepository
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements

/**
 * Holds seven dependencies that the companion helpers reach through the instance passed to them.
 * The secondary constructor fills each one from an Impl singleton keyed on the context.
 */
class DeviceViewModel2(
    private val context: Context,
    private val repository: SafetyRepository,
    private val locationRepository: NotificationRepository,
    private val subscriptionRepository: SafetyPlanRepository,
    private val readingsRepository: SignalRepository,
    private val entryRepository: ContactRepository,
    private val customerRepository: AccountRepository
) : ViewModel() {

    /**
     * Root source of every derived stream, so nothing below emits until a uuid is set. Both
     * getters below return this same instance, so setting a value through any of the three names
     * sets all of them.
     */
    val devicesUUID:
            MutableLiveData<String> = MutableLiveData()

    /** The same device uuid, under the name most screens use. */
    val devicesUuid: MutableLiveData<String>
        get() = devicesUUID
    val deviceUuid: MutableLiveData<String>
        get() = devicesUUID
    /**
     * Read once when the view model is built, so currency keeps the value the session customer had
     * at that moment.
     */
    val customer: Customer = CustomerSession.getCustomer()
    val currency = customer.currency

    constructor(context: Context)
            : this(
        context = context,
        repository = DeviceRepositoryImpl.getInstance(context),
        locationRepository = LocationRepositoryImpl.getInstance(context),
        subscriptionRepository = SubscriptionRepositoryImpl.get(context),
        readingsRepository = ReadingsRepositoryImpl.get(context),
        entryRepository = EntryRepositoryImpl.getInstance(context),
        customerRepository = CustomerRepositoryImpl.getInstance(context)
    )

    /**
     * Builds the path from the current uuid value; if none is set yet, string concatenation yields
     * "/v1/devices/null".
     */
    fun getFetchResult(): LiveData<Result<Device>> {
        return repository.fetchUser("/v1/devices/" + devicesUUID.value)
    }

    /**
     * Property initializers run top to bottom, so device must stay above every property that
     * switches on it. Each new uuid swaps in a fresh repository LiveData and drops the previous
     * one.
     */
    val device = Transformations.switchMap(devicesUUID) { uuid-> getDevicesFromUuid(this, uuid) }

    /**
     * The !! makes a null device emission throw inside the observer; the same holds for every
     * switchMap on device or location below.
     */
    val deviceSettings: LiveData<DeviceSettings> =
        Transformations.switchMap(device) { device -> getDeviceSettingsDb(this, device!!) }

    val location: LiveData<Location2> =
        Transformations.switchMap(device) { device -> getLocationForDevice(this, device!!) }

    val locationOwner =
        Transformations.switchMap(location) { location -> getLocationOwner(this, location!!) }

    /**
     * True only when the owner's id equals the session customer's id, compared with ==.
     */
    val isOwnLocation =
        Transformations.map(locationOwner) { broadcaster -> isOwnedByCustomer(
                this,
                broadcaster
            )
        }

    /**
     * Each call builds a new switchMap, so a caller should keep and observe the returned instance
     * rather than call it again; the same holds for every fun below that returns a Transformations
     * or combineWith result.
     */
    fun getLocationSettings(): LiveData<Result<Void>> {
        return Transformations.switchMap(location) { location -> getLocationOwnerEmail(this, location!!) }
    }

    val devicesForLocation: LiveData<List<Device>> =
        Transformations.switchMap(location) { location -> getActivatedDevices(this, location!!) }

    /**
     * Keyed on the uuid rather than on device, so it starts as soon as a uuid is set, without
     * waiting for the device lookup.
     */
    val deviceMasks: LiveData<List<DeviceMask>> =
        Transformations.switchMap(devicesUUID) { uuid -> getDeviceMasks(this, uuid) }

    val subscription: LiveData<DeviceSubscription> =
        Transformations.switchMap(location) { location -> getLocationSubscription(this, location!!) }

    /**
     * False for a null device; otherwise see isDeviceActivated for the rule.
     */
    val deviceActivated: LiveData<Boolean> =
        Transformations.map(device) { v -> isDeviceActivated(v) }

    val thumbnail: LiveData<Event> =
        Transformations.switchMap(device) { device -> getThumbnailForDevice(this, device!!) }

    val mediaEntry: LiveData<Recording> =
        Transformations.switchMap(thumbnail) { thumb -> getMediaEntry(this, thumb) }

    /**
     * Each sensor stream calls getSignalForSensor with the fixed type code given in its helper,
     * using the device's resourceUri.
     */
    val airQualityReadings =
        Transformations.switchMap(device) { device -> getAirQualityReadings(this, device!!) }

    val humidityReadings =
        Transformations.switchMap(device) { device -> getHumidityReadings(this, device!!) }

    val temperatureReadings =
        Transformations.switchMap(device) { device -> getTemperatureReadings(this, device!!) }

    fun getReadingsByType(type: Int): LiveData<BatteryStatus> {
        return Transformations
            .switchMap(device) { device: Device? -> getReadingsOfType(this, type, device!!) }
    }

    /**
     * Merges the type 8 and type 9 streams, and PreferredReadingFunction decides which reading is
     * emitted.
     */
    fun getCombinedReadings(): LiveData<BatteryStatus> = combineWith(
        getReadingsByType(8),
        getReadingsByType(9),
        combiner = PreferredReadingFunction
    )

    fun getDeviceReadings(): LiveData<BatteryStatus> =
        Transformations.switchMap(device) { device -> getReadingsForDevice(this, device!!) }

    /**
     * Both flags take the same subscription and device pair but test different fields: this one
     * the uuid, the next one the serial number.
     */
    val hasDeviceSubscription =
        combineWith(subscription, device, combiner =  HasSubscriptionForDeviceFunction)

    val hasSettingsForDevice =
        combineWith(subscription, device, combiner = HasSettingsForDeviceFunction)

    /**
     * True only when both flags are true; a null flag counts as false.
     */
    val hasPremiumAccess =
        combineWith(
            first = hasDeviceSubscription,
            second = hasSettingsForDevice,
            combiner = HasPremiumAccessFunction
        )

    /**
     * Each device emission adds the subscription as a source in place of the earlier one, and each
     * subscription emission starts a new price request, so the text follows the latest device and
     * billing cycle.
     */
    fun getPriceText(): LiveData<String> {
        val priceText = MediatorLiveData<String>()
        // The device captured here feeds locationId and modelId into each price request.
        priceText.addSource(device) { device ->
            priceText.removeSource(subscription)
            priceText.addSource(subscription) { settings ->
                val recurrence = settings.billingCycle
                priceText.addSource(subscriptionRepository.fetchSafetyPlanStatus(
                            deviceId = device.locationId,
                            currency = currency,
                            period = recurrence,
                            productId = device.modelId)
                ) { result ->
                    if (result.isSuccess) {
                        // The cast throws ClassCastException if the success value is non-null and
                        // not a String.
                        val priceInCents = result.getOrNull() as String?
                        if (priceInCents != null) {
                            val price = priceInCents.toDouble() / 100
                            val priceAmount = customer.formatPrice(price)
                            // The plain amount is set first and stays when the billing cycle is
                            // neither "monthly" nor "annual"; the two branches below overwrite it
                            // with a sentence.
                            priceText.value = priceAmount
                            val monthlyPriceText = context.resources.getString(
                                R.string.add_premium_features_to_this_device
                            )
                            val annualPriceText = context.resources.getString(
                                R.string.add_premium_features_to_this_device_per_year
                            )
                            // The formatted amount is placed in the resource string's placeholder,
                            // for example "12.99" into the monthly text.
                            if (recurrence == "monthly") {
                                priceText.value = String.format(monthlyPriceText, priceAmount)
                            } else if (recurrence == "annual") {
                                priceText.value = String.format(annualPriceText, priceAmount)
                            }
                        }
                    }
                }
            }
        }
        return priceText
    }

    fun updateDevice(serial: String, locationUri: String, name: String): MutableLiveData<Any> {
            return repository.updateDevice(
                serialNumber = serial,
                locationId = locationUri,
                name = name
            )
        }

    /**
     * Outputs of Transformations only subscribe to their sources while observed, so
     * deviceSettings.value stays null unless something is observing it; the same holds for
     * device.value and location.value below.
     */
    fun removeDevice(): LiveData<Result<Void>> {
        val settings = deviceSettings.value
        return when (settings) {
            null -> MutableLiveData(Result.failure(NullPointerException()))
            else -> repository.updatePlace(devicePlace = settings)
        }
    }

    /**
     * Uses the same path shape as getFetchResult, including "null" when no uuid is set.
     */
    fun deleteDevice(): LiveData<Result<Void>> {
        return readingsRepository.sendSignal(
            sessionId = "/v1/devices/" + devicesUUID.value)
    }

    fun getDeviceSubscriptions(): LiveData<List<DeviceMask>> {
        return Transformations.switchMap(device) { device -> getDeviceMasksFromApi(this, device) }
    }

    /**
     * Passes subscriptionId as the period argument together with the current device.
     */
    fun cancelSubscription(subscriptionId: String):
            LiveData<Result<SubscriptionEntitlements>> {
        val value = device.value
        return when (value) {
            null -> MutableLiveData(Result.failure(NullPointerException()))
            else -> subscriptionRepository.fetchSafetyPlanForUser(device = value, period = subscriptionId)
        }
    }

    /**
     * A null or empty deviceId selects fetchSafetyPlanDetails, which takes no alarmServiceId; any
     * other value goes to fetchSafetyPlanSteps as alarmServiceId. Both branches send
     * "device_premium_service" as the use case.
     */
    fun getSubscriptionFor
        (recurrence: String, deviceId: String?): LiveData<Result<SubscriptionEntitlements>> {
        return if (deviceId.isNullOrEmpty()) Transformations.switchMap(device) { device ->
            getRecurrenceSubscription(this, recurrence, device!!) }
        else Transformations.switchMap(device) { device ->
            getPremiumSubscription(this, recurrence, deviceId, device!!) }
    }

    /**
     * Unlike getFetchResult, takes the full path from the caller instead of building it from the
     * uuid.
     */
    fun fetchDevice(uri: String): LiveData<Result<Device>> {
        return repository.fetchUser(uri)
    }

    fun getSubscriptionResult(): LiveData<Result<DeviceSubscription>> {
        val value = location.value
        return when (value) {
            null -> MutableLiveData(Result.failure(NullPointerException()))
            else -> subscriptionRepository.fetchSafetyPlan(deviceId = value.id)
        }
    }

    object HasSubscriptionForDeviceFunction:
        Function2<DeviceSubscription?, Device?, Boolean> {
        /**
         * The == true turns a null subscription or a null result into false; a null device passes
         * a null uuid through.
         */
        override fun invoke(l: DeviceSubscription?, d: Device?): Boolean {
            return l?.hasActiveProfileForDevice(d?.uuid) == true
        }
    }

    object HasSettingsForDeviceFunction :
        Function2<DeviceSubscription?, Device?, Boolean> {
        override fun invoke(l: DeviceSubscription?, d: Device?): Boolean {
            // Same null handling as the previous object, but it checks the device's serial number
            // instead of its uuid.
            return l?.hasServiceForProfile(d?.serialNumber) == true
        }
    }

    object HasPremiumAccessFunction : Function2<Boolean?, Boolean?, Boolean> {
        override fun invoke(p1: Boolean?, p2: Boolean?): Boolean {
            return p1 == true && p2 == true
        }
    }

    // Takes the second reading when its type is "5" and the first has no type or is older.
    object PreferredReadingFunction :
        Function2<BatteryStatus?, BatteryStatus?, BatteryStatus?> {
        /**
         * Worked cases: p2 type "5" with p1 type null gives p2; p2 type "5" dated after p1 gives
         * p2; p2 type "5" dated before p1, or with a null date, gives p1; any other p2 type gives
         * p1, which may itself be null.
         */
        override fun invoke(p1: BatteryStatus?, p2: BatteryStatus?): BatteryStatus? {
            return if (p2?.type == "5" && p1?.type == null) p2
            else if (p2?.type == "5" && p1?.type != null && (p2?.date?.after(p1.date) == true)) p2
            else p1
        }
    }

    /**
     * The helpers take the view model as a parameter because companion members have no instance of
     * their own; each one forwards to a single repository call.
     */
    companion object {
        private fun getDeviceMasksFromApi(viewModel: DeviceViewModel2, device: Device) =
            viewModel.repository.getAlertsForLocation(propertyId = device.id)

        /**
         * The "$recurrence" template yields the same string as recurrence itself.
         */
        private fun getPremiumSubscription(viewModel: DeviceViewModel2, recurrence: String, deviceId: String, device: Device) =
            viewModel.subscriptionRepository.fetchSafetyPlanSteps(
                propertyId = device.locationId,
                useCase = "device_premium_service",
                frequency = "$recurrence",
                serialNumber = device.serialNumber,
                deviceId = device.uuid,
                alarmServiceId = deviceId
            )

        private fun getRecurrenceSubscription(viewModel: DeviceViewModel2, recurrence: String, device: Device) =
            viewModel.subscriptionRepository.fetchSafetyPlanDetails(
                propertyId = device.locationId,
                useCase = "device_premium_service",
                frequency = "$recurrence",
                serialNumber = device.serialNumber,
                deviceId = device.uuid
            )


        private fun getReadingsForDevice(viewModel: DeviceViewModel2, device: Device) =
            viewModel.readingsRepository.getSignal(
                    sessionId = device.resourceUri
                )

        private fun getReadingsOfType(viewModel: DeviceViewModel2, type: Int, device: Device) =
            viewModel.readingsRepository.getSignalForSensor(
                        sessionId = device.resourceUri,
                        type = type
                    )

        private fun getHumidityReadings(viewModel: DeviceViewModel2, device: Device) =
            viewModel.readingsRepository.getSignalForSensor(
                        sessionId = device.resourceUri,
                        type = 1
                    )

        private fun getTemperatureReadings(viewModel: DeviceViewModel2, device: Device) =
            viewModel.readingsRepository.getSignalForSensor(
                        sessionId = device.resourceUri,
                        type = 2
                    )

        private fun getAirQualityReadings(viewModel: DeviceViewModel2, device: Device) =
            viewModel.readingsRepository.getSignalForSensor(
                        sessionId = device.resourceUri,
                        type = 3
                    )

        /**
         * A null thumbnail or a null entry falls back to an empty id instead of skipping the
         * lookup.
         */
        private fun getMediaEntry(viewModel: DeviceViewModel2, thumb: Event?) =
            viewModel.entryRepository.getContact(thumb?.entry ?: "")

        /**
         * Settings are looked up by device.id, the location by device.locationId, and the
         * thumbnail by device.uuid, so each device key feeds a different stream.
         */
        private fun getDeviceSettingsDb(viewModel: DeviceViewModel2, device: Device) =
            viewModel.repository.getPlace(placeId = device.id)

        private fun getLocationForDevice(viewModel: DeviceViewModel2, device: Device) =
            viewModel.locationRepository.getPreferenceItem(locationId = device.locationId)

        private fun getThumbnailForDevice(viewModel: DeviceViewModel2, device: Device) =
            viewModel.repository.getSessionState(id = device.uuid)

        private fun getDevicesFromUuid(viewModel: DeviceViewModel2, uuid: String) =
            viewModel.repository.getUser(uuid = uuid)

        private fun getLocationOwner(viewModel: DeviceViewModel2, location: Location2) =
            viewModel.customerRepository.getDevice(id = location.id)

        private fun getLocationOwnerEmail(viewModel: DeviceViewModel2, location: Location2) =
            viewModel.repository.removePlace(deviceId = location.id)

        private fun getLocationSubscription(viewModel: DeviceViewModel2, location: Location2) =
            viewModel.subscriptionRepository.getSafetyPlan(deviceId = location.id)

        private fun getActivatedDevices(viewModel: DeviceViewModel2, location: Location2) =
            viewModel.repository.getMembersForLocation(locationId = location.id)

        private fun getDeviceMasks(viewModel: DeviceViewModel2, uuid: String) =
            viewModel.repository.getDeviceMasks(uuid)


        /**
         * lowercase() lets "COMPLETE" or "Complete" match too. The activation flag is only read
         * once the status check has passed, which is what makes the smart cast on device valid.
         */
        private fun isDeviceActivated(device: Device?): Boolean{
            return device?.otaStatus?.lowercase() == "complete" && device.deviceActivated
        }

        /**
         * A null broadcaster gives null on the left side, which matches only if the customer's id
         * is also null.
         */
        private fun isOwnedByCustomer(viewModel: DeviceViewModel2, broadcaster: Customer?) =
            broadcaster?.id == viewModel.customer.id
    }
}
