/*
 * Decides whether a professional-monitoring prompt should show for one account by merging several
 * repository LiveData streams. Device, subscription, location, customer and setup-status sources
 * feed a MediatorLiveData of "setup required" flags, which showPrompt combines with whether any
 * pro devices exist. The lazy sources behind setupRequired are forced during construction, because
 * the showPrompt initializer reads setupRequired. Each required-flag handler ORs its verdict into
 * the current value, so once true the flag stays true for the view model's lifetime.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account.Customer
import app.account.CustomerSession
import app.data.repository.AccountRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.device.Device
import app.devices.DeviceLiveDataFactory
import app.devices.combineWith
import app.location.Location2
import app.model2.EscalationSettings
import app.subscription.DeviceSubscription as Subscription

/**
 * Every stream is keyed by accountId, and each repository call happens once per instance.
 */
class MonitorViewModel(
        private val accountId: Int,
        private val locationRepository: NotificationRepository,
        deviceRepository: SafetyRepository,
        subscriptionRepository: SafetyPlanRepository,
        private val proMonSetupRepository: DeviceRepository,
        customerRepository: AccountRepository
) : ViewModel() {

    /*
     * The location of this account.
     */
    private val locationOwnerLazy = lazy {
        // Runs on first read of locationOwnerSource, which happens when setupRequired is built or
        // when proFeatureFlag is first accessed.
        locationRepository.getPreferenceItem(accountId)
    }
    private val locationOwnerSource: LiveData<Location2> by locationOwnerLazy



    private val setupStatusLazy = lazy {
        MediatorLiveData<Result<EscalationSettings>>().also {
            // The summary result is copied unchanged into the mediator, so setupRequired and any
            // other observer share a single upstream subscription.
            it.addSource(proMonSetupRepository.fetchDeviceSummary(accountId)) { status ->
                ProSetupStatusSource.postStatus(it, status)
            }
        }
    }
    private val setupStatusSource: MediatorLiveData<Result<EscalationSettings>> by setupStatusLazy

    private val customerData: LiveData<Customer> = customerRepository.getDevice(accountId)
    private val devices: LiveData<Result<List<Device>>> = deviceRepository.fetchMembers(accountId)

    /*
     * Per-device sources currently attached to the setup required data.
     */
    private val deviceSources = mutableListOf<LiveData<*>>()


    /*
     * Subscription status for this account.
     */
    private val subscription: LiveData<Subscription> =
            subscriptionRepository.getSafetyPlan(accountId)

    /*
     * Devices of this account combined with its subscription.
     */
    private val proDevices: LiveData<List<Device>> = with(DeviceLiveDataFactory) {
        devices.combineWrappedDevices(subscription)
    }

    /*
     * Becomes true once any of its sources reports that setup is still required.
     */
    private val setupRequiredLazy = lazy {
        // The mediator starts with no value, so each handler treats null as false before ORing in
        // its own condition.
        MediatorLiveData<Boolean>().also { requiredData ->
            requiredData.addSource(proDevices) { proDevices ->
                SetupRequiredSource.onDevicesChanged(requiredData, this, proDevices)
            }
            requiredData.addSource(locationOwnerSource) { locationOwner ->
                SetupRequiredSource.onLocationOwnerChanged(requiredData, locationOwner)
            }
            requiredData.addSource(customerData) { customer ->
                SetupRequiredSource.onCustomerChanged(requiredData, customer)
            }
            // Any failed setup-status result marks setup as required; a success leaves the current
            // flag unchanged.
            requiredData.addSource(setupStatusSource) { setupStatus ->
                SetupRequiredSource.onSubscriptionChanged(requiredData, setupStatus)
            }
        }
    }
    private val setupRequired: LiveData<Boolean> by setupRequiredLazy

    private val proFeatureFlagLazy = lazy {
        MediatorLiveData<Boolean>().also { visibleData ->
            visibleData.addSource(locationOwnerSource) { locationOwner ->
                ProFeatureFlagSource.onOwnerChanged(visibleData, this, locationOwner)
            }
        }
    }
    /**
     * The location observer is attached only when this property is first read.
     */
    val proFeatureFlag: MediatorLiveData<Boolean> by proFeatureFlagLazy

    /**
     * True when setup is not required and there are pro devices.
     */
    val showPrompt: LiveData<Boolean> = setupRequired.combineWith(
            Transformations.map(proDevices) { it.isNotEmpty() },
            ProStateCombiner
    )

    val ownerFirstName: String
        get() {
            // Returns an empty name until the customer source has emitted.
            val locationOwner = customerData.value ?: return ""
            return locationOwner.firstName
        }

    private object ProStateCombiner : Function2<Boolean?, Boolean?, Boolean> {
        /**
         * The first argument is the setupRequired value. For example, required = null with
         * hasDevices = true gives false, so the prompt stays hidden until the required flag has
         * been explicitly set to false.
         */
        override fun invoke(isEmpty: Boolean?, hasDevices: Boolean?) = isEmpty == false && hasDevices == true
    }

    private object ProSetupStatusSource {
        fun postStatus(
                setupStatusSource: MediatorLiveData<Result<EscalationSettings>>,
                status: Result<EscalationSettings>
        ) {
            setupStatusSource.value = status
        }
    }

    private object SetupRequiredSource {
        fun onDevicesChanged(
                setupRequiredSource: MediatorLiveData<Boolean>,
                viewModel: MonitorViewModel,
                proDevices: List<Device>
        ) {
            // Detaches the sources for the previous device list. Without this, their callbacks
            // would keep decrementing stale counters and writing into the flag.
            viewModel.deviceSources.forEach { setupRequiredSource.removeSource(it) }
            viewModel.deviceSources.clear()
            // This counter is captured by every callback added in this call. With an empty list no
            // source is added and the flag is left untouched.
            var totalCalls = proDevices.size
            for (device in proDevices) {
                val deviceSource =
                        viewModel.proMonSetupRepository.fetchDeviceInfo(
                                viewModel.accountId,
                                device.deviceId
                        )
                // Each emission counts down; results are held back until the last device reports,
                // except that a failure or an inactive device is applied at once. With 3 devices, two active replies
                // return early and the third sets the value.
                setupRequiredSource.addSource(deviceSource) { deviceStatus ->
                    --totalCalls
                    if (totalCalls > 0 && deviceStatus.getOrNull()?.isActive() == true) {
                        return@addSource
                    }
                    // A failed or null status counts as inactive and forces true. For the last
                    // device, an active reply leaves the earlier value unchanged.
                    setupRequiredSource.value =
                            setupRequiredSource.value ?: false || deviceStatus.getOrNull()?.isActive() != true
                }
                viewModel.deviceSources.add(deviceSource)
            }
        }

        fun onLocationOwnerChanged(
                setupRequiredSource: MediatorLiveData<Boolean>,
                locationOwner: Location2
        ) {
            // A location whose isOwner() is false marks setup as required.
            setupRequiredSource.value =
                    setupRequiredSource.value ?: false || locationOwner.isOwner().not()
        }

        fun onCustomerChanged(
                setupRequiredSource: MediatorLiveData<Boolean>,
                customer: Customer?
        ) {
            // Both a missing customer and one whose complete flag is false mark setup as required.
            setupRequiredSource.value =
                    setupRequiredSource.value ?: false || customer == null || customer.complete.not()
        }

        fun onSubscriptionChanged(
                setupRequiredSource: MediatorLiveData<Boolean>,
                setupStatus: Result<EscalationSettings>
        ) {
            setupRequiredSource.value =
                    setupRequiredSource.value ?: false || !setupStatus.isSuccess
        }
    }

    private object ProFeatureFlagSource {
        fun onOwnerChanged(
                currentData: MediatorLiveData<Boolean>,
                viewModel: MonitorViewModel,
                locationOwner: Location2?
        ) {
            // Reads the location source's current value, which during this callback holds the same
            // emission as locationOwner. A null location yields false, and so does a null result
            // from isAccessibleBy.
            currentData.value =
                    viewModel.locationOwnerSource.value?.isAccessibleBy(CustomerSession.getInstance())
                            ?: false
        }
    }

}
