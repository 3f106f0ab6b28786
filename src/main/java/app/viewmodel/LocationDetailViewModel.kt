/*
 * Serves one location's detail screen as LiveData streams: the location, its devices, membership,
 * customers, emergency contacts and a set of boolean flags. Posting an id to locationId drives a
 * chain of switchMap transformations, each swapping to a fresh repository query for that id, while
 * owner lookup and customer sorting hang off the location stream in turn. Most flags are joined
 * from the subscription and active device streams through combineWith, and each such flag yields
 * false when an input it needs is null. Nothing keyed to the location runs until locationId has a
 * value and the result is observed.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account.Customer
import app.account.CustomerSession
import app.account.FeatureSettings
import app.animation.isRecent
import app.emergency.EmergencyContact
import resource.*
import app.data.repository.AccountRepository
import app.data.repository.NotificationRepository
import app.data.repository.ProfileRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.SystemStatus
import app.devices.combineWith
import app.device.Device
import app.location.Location2
import mfa.MfaDevice
import app.repository.CustomerRepositoryImpl
import app.repository.DeviceRepositoryImpl
import app.repository.LocationRepositoryImpl
import app.repository.MfaRepositoryImpl
import app.repository.SubscriptionRepositoryImpl
import app.subscription.DeviceSubscription as Membership
import app.subscription.SubscriptionEntitlements
import app.avatar.Avatar
import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import java.util.concurrent.TimeUnit

class LocationDetailViewModel(private val locationRepository: NotificationRepository,
                              private val deviceRepository: SafetyRepository,
                              private val subscriptionRepository: SafetyPlanRepository,
                              private val customerRepository: AccountRepository,
                              private val mfaRepository: ProfileRepository,
                              private val preferenceRepository: SystemStatus) : ViewModel() {
    /**
     * The single input for the screen; every stream switched from it re-queries whenever a new id
     * is posted.
     */
    val locationId = MutableLiveData<Int>()
    /**
     * switchMap drops the query for the previous id, so a late emission for an old location never
     * reaches observers.
     */
    val location: LiveData<Location2> = Transformations.switchMap(locationId, {
        getLocationById(it)
    })
    /**
     * Not keyed to locationId; this list is the same whichever location is selected.
     */
    val locations = locationRepository.getPreferences()

    /**
     * Read once at construction, so isOwnerOf compares against this snapshot while canShowPromo
     * reads the session again on every evaluation.
     */
    val currentUser = CustomerSession.currentCustomer()

    /**
     * Keeps only locations whose isUnitedStates is true; no ownership test happens here.
     */
    val usLocations = Transformations.map(locations, {
        this.filterOwnedLocations(it)
    })

    /**
     * An empty filtered list or null settings gives false.
     */
    val hasUsLocation = combineWith(usLocations, customerRepository.getSettings(), { locations: List<Location2>?,
                                                                                    settings: FeatureSettings? ->
        locations?.isNotEmpty() == true && settings?.displaySafetrekExperience == true
    })

    val activeDevices: LiveData<List<Device>> = Transformations.switchMap(locationId, {
        getActivatedDevices(it)
    })

    val subscription = Transformations.switchMap(locationId, {
        getSubscriptionFromDb(it)
    })


    val customers: LiveData<List<Customer>> = Transformations.switchMap(locationId, {
        getCustomersForLocation(it)
    })

    /**
     * Switched from location rather than locationId, so the owner query waits until the location
     * itself has loaded and uses its id.
     */
    val locationOwner: LiveData<Customer> = Transformations.switchMap(location, {
        getCustomerForLocation(it)
    })

    val isOwner: LiveData<Boolean> = Transformations.map(locationOwner, {
        isOwnerOf(it)
    })

    val subscriptionActive = subscriptionRepository.isSafetyPlanEnabled()

    /**
     * True when any active device lacks a membership profile, premium or an active profile. A null
     * subscription makes each "== false" test false, so the result is false; an empty device list
     * is false too. Example: profile and premium cover both devices but only the first has an
     * active profile, so the second device makes this true.
     */
    val maskEnabled = combineWith(subscription, activeDevices, { subscription: Membership?, devices: List<Device>? ->
        val enabled = devices?.any { device ->
            val membershipNotHandled = subscription?.hasMembershipProfile() == false

            val deviceNotPremium = subscription?.hasPremiumForDevice(device.uuid) == false
            val deviceNotEnabled = subscription?.hasActiveProfileForDevice(device.uuid) == false

            val maskEnabled = membershipNotHandled || deviceNotPremium || deviceNotEnabled
            maskEnabled
        } == true
        enabled
    })

    /**
     * True when no MFA profile is both enabled and verified, which includes an empty list.
     */
    val mfaVerified = Transformations.map(mfaRepository.getProfiles(), {
        noDeviceVerified(it)
    })

    /**
     * Each device list yields a new MediatorLiveData already holding the first device whose online
     * is false, or null when there is none.
     */
    val selectedDevice = Transformations.switchMap(activeDevices, {
        findActiveDevice(it)
    })

    /**
     * isOnline is called directly rather than observed, so its value is taken only when this block
     * runs.
     */
    val canEnableMasks = combineWith(selectedDevice, deviceRepository.isSyncEnabled(), { device: Device?, syncEnabled: Boolean? ->
        device != null && preferenceRepository.isOnline() && syncEnabled == true
    })

    /**
     * True if the subscription reports emergency calls for any active device; a null subscription
     * gives false.
     */
    val canDisableMasks = combineWith(subscription, activeDevices, { subscription: Membership?, devices: List<Device>? ->
        devices?.any { subscription?.isEmergencyCallsForDevice(it.uuid) == true } == true
    })

    /**
     * True only for a loaded but empty device list together with a pending membership; a null list
     * gives false.
     */
    private val hasDevicesEnabled = combineWith(subscription, activeDevices, { subscription: Membership?, devices: List<Device>? ->
        devices?.size == 0 && subscription?.isMembershipPending == true
    })

    val ownerWithDevices = combineWith(hasDevicesEnabled, isOwner, { enabled: Boolean?, owner: Boolean? ->
        enabled == true && owner == true
    })

    /**
     * Subtracts the stored millisecond value from now and truncates to whole days, then compares
     * strictly with dayThreshold. Example: 3 days 23 hours truncates to 3, which is not above 3,
     * so false; a negative difference also gives false.
     */
    private fun hasExceededDayThreshold(): Boolean {
        val availableStorage = preferenceRepository.getAvailableStorage()
        val diffInMillis = Date().time - availableStorage
        return TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt() > dayThreshold
    }

    private fun isOwnerOf(customer: Customer?): Boolean {
        return customer != null && customer.id == currentUser.id
    }

    private fun getLocationById(id: Int): LiveData<Location2> = locationRepository.getPreferenceItem(id)

    private fun getActivatedDevices(id: Int): LiveData<List<Device>> = deviceRepository.getMembersForLocation(id)

    private fun getSubscriptionFromDb(id: Int): LiveData<Membership> = subscriptionRepository.getSubscriptionFromDb(id)

    private fun getCustomersForLocation(id: Int): LiveData<List<Customer>> = customerRepository.getDevices(id)

    private fun getCustomerForLocation(location: Location2): LiveData<Customer> = customerRepository.getDevice(location.id)

    private fun getOwnerEmailResult(location: Location2): LiveData<Resource<Void>> {
        return subscriptionRepository.resendOnboardEmail(location.id)
    }

    /**
     * The result variable belongs to this one call: the first location emission sends the request
     * and later emissions reuse that LiveData instead of sending again. Calling this method again
     * starts a new request.
     */
    fun resendOwnerEmail(): LiveData<Resource<Void>> {
        var result: LiveData<Resource<Void>>? = null
        return Transformations.switchMap(location, {
            result ?: getOwnerEmailResult(it).also { r -> result = r }
        })
    }

    /**
     * Uses the last current service profile whose type is in MEMBERSHIP_TYPES; if the profile list
     * is null, none match, or its subscriptionId is null, the lambda returns null and no fetch is
     * made for that subscription value.
     */
    fun getSubscriptionWithPromo(promoCode: String): LiveData<Resource<SubscriptionEntitlements>> = Transformations.switchMap(subscription) { subscription ->
        subscription.currentServiceProfiles?.lastOrNull { it.type in Membership.MEMBERSHIP_TYPES }?.subscriptionId?.let { sub ->
            subscriptionRepository.fetchSafetyPlanSummary(subscription.locationId, promoCode, sub)
        }
    }

    /**
     * Every condition must hold: pending membership, a United States location owned by the session
     * customer, a primary customer, isRecent on the current date, and more than dayThreshold days
     * elapsed.
     */
    val canShowPromo = combineWith(location, subscription) { location, subscription ->
        val customer = CustomerSession.currentCustomer()
        val primary = customer?.isPrimary ?: false
        val hasExceededDayThreshold = hasExceededDayThreshold()
        subscription?.isMembershipPending ?: false && location?.isUnitedStates ?: false && location?.isOwnedBy(customer) ?: false && primary && Date().isRecent() && hasExceededDayThreshold
    }

    /**
     * Compared with a strict greater-than, so four whole days are the minimum that pass.
     */
    private val dayThreshold = 3

    /**
     * Reduces to (membership type or no premium service) and not unlimited and at least four
     * devices. Example: membership type, limited plan, four devices gives true; three devices
     * gives false. A null subscription gives false.
     */
    val canShowDeviceHint = combineWith(subscription, activeDevices) { subscription, devices ->
        val hasMembershipType = subscription?.hasMembershipType() ?: false
        val hasPremiumService = subscription?.hasPremiumService() ?: true
        !(!(hasMembershipType || !hasPremiumService) || subscription?.isUnlimitedDevices ?: false || (devices?.size ?: 0) < 4)
    }

    /**
     * The getter builds a new MediatorLiveData on every access, so observers must keep the
     * instance they were given.
     */
    val devicesWithMasks: LiveData<List<Device>>
        get() {
            val devicesWithMasks = MediatorLiveData<List<Device>>()
            val devicesToShow = arrayListOf<Device>()

            devicesWithMasks.addSource(activeDevices) { devices ->
                // A new device list replaces the previous subscription observer
                devicesWithMasks.removeSource(subscription)
                // MediatorLiveData refuses the same source with a different observer, so the
                // removal above must come first; this lambda captures the newest device list.
                devicesWithMasks.addSource(subscription) { subscription ->
                    devicesToShow.clear()
                    // Keeps the order of the active device list and includes only devices the
                    // subscription marks as masked.
                    devices.forEach { device ->
                        if (subscription.isDeviceMaskForDevice(device.uuid)) {
                            devicesToShow.add(device)
                        }
                    }
                    devicesWithMasks.value = devicesToShow
                }
            }
            return devicesWithMasks
        }

    fun getCustomerDetails(customerId: Int): LiveData<Avatar>? {
        return customerRepository.getSummary(customerId)
    }

    /**
     * The inner map re-sorts whenever location emits, because sortCustomers reads location.value
     * to decide who is owner or granted.
     */
    val sortedCustomers = Transformations.switchMap(customers) { list ->
        Transformations.map(location) { sortCustomers(list) }
    }

    private fun noDeviceVerified(profiles: List<MfaDevice>): Boolean {
        return profiles.none { it.isEnabled && it.verified }
    }

    private fun filterOwnedLocations(locations: List<Location2>): List<Location2> {
        return locations.filter { it.isUnitedStates }
    }

    /**
     * A new MediatorLiveData per call, preset with the first offline device.
     */
    private fun findActiveDevice(devices: List<Device>?): MediatorLiveData<Device?> {
        return MediatorLiveData<Device?>().apply {
            value = devices?.firstOrNull { !it.online }
        }
    }

    private fun getEmergencyContactsForLocation(id: Int): LiveData<List<EmergencyContact>> = locationRepository.getEmergencyContacts(id)

    /**
     * Only the first contact of this type counts; later duplicates are ignored and none yields
     * null. The EMS and police lookups below work the same way.
     */
    private fun findFireContact(contacts: List<EmergencyContact>): EmergencyContact? {
        return contacts.firstOrNull {
            it.type == EmergencyContact.ContactType.fire
        }
    }

    private fun findEmsContact(contacts: List<EmergencyContact>): EmergencyContact? {
        return contacts.firstOrNull {
            it.type == EmergencyContact.ContactType.ems
        }
    }

    private fun findPoliceContact(contacts: List<EmergencyContact>): EmergencyContact? {
        return contacts.firstOrNull {
            it.type == EmergencyContact.ContactType.police
        }
    }

    // Owner first, then customers with access, then the rest, each group sorted
    private fun sortCustomers(customers: List<Customer>): ArrayList<Customer> {
        // With no location loaded, every customer falls into the last group.
        val currentLocation = location.value
        val granted = arrayListOf<Customer>()
        val notGranted = arrayListOf<Customer>()
        val primary = arrayListOf<Customer>()

        // compareValues orders a null sortKey before any non-null one.
        val customerComparator = Comparator<Customer> { lhs, rhs ->
            compareValues(lhs.sortKey, rhs.sortKey)
        }
        customers.forEach {
            when {
                // Ownership is tested before access, so an owner who also has access appears only
                // once, at the front.
                currentLocation?.isOwnedBy(it) == true -> {
                    if (!primary.contains(it)) {
                        // Inserting at index 0 puts a later owner ahead of an earlier one.
                        primary.add(0, it)
                    }
                }
                currentLocation?.hasCustomer(it) == true -> {
                    // Duplicates are dropped from the owner and granted groups but kept in the
                    // last group.
                    if (!granted.contains(it)) {
                        granted.add(it)
                    }
                }
                else -> {
                    notGranted.add(it)
                }
            }
        }

        // Example: owner O, granted B and A, others Z gives O, A, B, Z when A sorts before B.
        primary.addAll(granted.sortedWith(customerComparator) + notGranted.sortedWith(customerComparator))
        return primary
    }

    val emergencyContacts: LiveData<List<EmergencyContact>> = Transformations.switchMap(locationId) {
        getEmergencyContactsForLocation(it)
    }

    val fireContact = Transformations.map(emergencyContacts) {
        findFireContact(it)
    }
    val emsContact = Transformations.map(emergencyContacts) {
        findEmsContact(it)
    }

    val policeContact = Transformations.map(emergencyContacts) {
        findPoliceContact(it)
    }

    /**
     * Builds each dependency from the Context and passes them in the primary constructor's
     * parameter order.
     */
    @Suppress("unused")
    constructor(context: Context) : this(LocationRepositoryImpl.getInstance(context), DeviceRepositoryImpl.create(context),
            SubscriptionRepositoryImpl.get(context), CustomerRepositoryImpl.getInstance(context), MfaRepositoryImpl.getInstance(context), SystemStatus(context))
}
