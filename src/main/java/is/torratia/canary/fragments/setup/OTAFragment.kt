/*
 * Runs the over-the-air software update step of device setup. It shows update progress from the
 * observed device's OTA status and moves a non-swipeable pager between onboarding pages by fixed
 * indices 0 to 13, as each child page reports back through navigate. onViewCreated resolves the
 * device UUID from the arguments into the view model, builds the pager adapter and starts
 * observing device, subscription and activation data. onResume registers with the event bus and
 * posts the first CheckDeviceStatusEvent, which starts a status poll that keeps reposting itself;
 * in troubleshooting mode that poll also runs a 30-second countdown. onPause unregisters from the
 * bus and onDetach cancels the countdown.
 */
package `is`.torratia.canary.fragments.setup

import android.Manifest
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.adapter.OtaPagerAdapter
import analytics.OTAFlowDisplays
import app.progress.ProgressBarAnimation
import app.databinding.SetupOtaBinding
import app.device.Device
import com.squareup.otto.Subscribe
import events.CheckDeviceStatusEvent
import events.OtaRefreshEvent
import `is`.torratia.canary.fragments.setup.ota.OTAAwayModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTACompleteFragment
import `is`.torratia.canary.fragments.setup.ota.OTADeviceBasedUpSellFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofenceFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofencePositionFragment
import `is`.torratia.canary.fragments.setup.ota.OTAHomeModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTAInitializeFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkPremiumServiceFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkProMonitoringFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationMembersFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationServicesFragment
import `is`.torratia.canary.fragments.setup.ota.OTAMaskingFragment
import `is`.torratia.canary.fragments.setup.ota.OTAPrivacy
import `is`.torratia.canary.production_beta.R

import java.util.Locale

import app.navigation.OnboardingStep
import app.subscription.DeviceSubscription
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.PermissionUtils
import app.animation.UriUtils
import app.viewmodel.DeviceViewModel2

/**
 * Implements the adapter's FragmentNavigator, so every child page's "next" action comes back into
 * navigate with its own class and a PagePosition. Page indices are hard-coded here and must match
 * the page order inside OtaPagerAdapter.
 */
class OTAFragment : SetUpBaseFragment(), OtaPagerAdapter.FragmentNavigator {
    private lateinit var binding: SetupOtaBinding
    private lateinit var deviceViewModel: DeviceViewModel2
    /**
     * The last device emitted by the view model's device LiveData. It is null until the first
     * emission, so the branches that read deviceActivated through it fall back to the "almost
     * done" page (12).
     */
    private var currentDevice: Device? = null
    /**
     * Cached from the subscription LiveData and read only by the masking branch of navigate. While
     * it is null, leaving the masking page does nothing.
     */
    private var locationDetails: DeviceSubscription? = null
    private var pagerAdapter: OtaPagerAdapter? = null
    /**
     * Read from the arguments in onViewCreated. It is cleared once a timed-out troubleshooting
     * check has reported its result, so later polls skip the online check.
     */
    var isTroubleShooting = false
    /**
     * Set only when the countdown finishes. It switches the next troubleshooting poll from
     * starting a countdown to reporting the device's online state.
     */
    private var timedOut = false
    private var timer: CountDownTimer? = null
    /**
     * Countdown length in milliseconds, converted to Long for CountDownTimer. With the 1000 ms
     * interval that gives about 30 ticks before onFinish.
     */
    private val timeoutMillis = 30000
    private var alertDialog: AlertDialog? = null

    override fun getScreenName() = ""

    /**
     * Handles one poll of the device status. The poll keeps going because each successful or
     * failed result posts another CheckDeviceStatusEvent: after 1 s on success, after 5 s on
     * failure. The one exception is the troubleshooting path that finds the device online, which
     * returns before reposting and so ends the poll.
     */
    @Subscribe
    fun onCheckDeviceStatus(checkDeviceStatus: CheckDeviceStatusEvent) {
        // The observer is added on viewLifecycleOwner, so results are delivered only while the
        // view exists.
        deviceViewModel.getFetchResult().observe(viewLifecycleOwner) { result ->
            if (result.isFailure) {
                // A failed fetch is retried after 5 s. The early return means the fold below only
                // ever sees a successful result, so its onFailure branch is never reached from
                // here.
                EventBus.postDelayed(CheckDeviceStatusEvent(), 5000)
                return@observe
            }
            result.fold(
                onSuccess = { device ->
                    deviceViewModel.devicesUUID.value = device.uuid
                    if (device.deviceActivated && isTroubleShooting) {
                        // When the device is already online, a success event is logged and the
                        // status dialog is shown right away. The return skips the repost, which
                        // stops polling.
                        if (device.online) {
                            Analytics.trackEvent("device_offline", "step_three_success")
                            DialogHelper.showDeviceOnlineStatus(requireContext(), device.online)
                            return@observe
                        }
                        // Reached only after the countdown has fired. At that point the progress
                        // indicator is hidden, the dialog shows the current online state, and
                        // troubleshooting mode is turned off, so later polls stop entering this
                        // block. The online check below is always false here because online
                        // devices returned earlier, so this path logs the failure event.
                        if (timedOut) {
                            showProgress(false, getString(R.string.checking_dots))
                            DialogHelper.showDeviceOnlineStatus(requireContext(), device.online)
                            isTroubleShooting = false
                            if (device.online) {
                                Analytics.trackEvent("device_offline", "step_three_success")
                            } else {
                                Analytics.trackEvent("device_offline", "step_three_failure")
                            }
                        } else {
                            // Each poll that arrives before the timeout assigns a new
                            // CountDownTimer to timer.
                            startTimeout()
                        }
                    }
                    // Keep polling the device status
                    EventBus.postDelayed(CheckDeviceStatusEvent(), 1000)
                },
                onFailure = {
                    EventBus.postDelayed(CheckDeviceStatusEvent(), 5000)
                }
            )
        }
    }

    /**
     * Shows progress on every one-second tick. When the 30 seconds run out, it sets timedOut and
     * calls the status handler directly instead of waiting for the next bus event.
     */
    private fun startTimeout() {
        timer = object : CountDownTimer(timeoutMillis.toLong(), 1000) {
            override fun onFinish() {
                timedOut = true
                // This calls the handler directly, not through the event bus, so it runs even
                // though no event was posted.
                onCheckDeviceStatus(CheckDeviceStatusEvent())
            }

            override fun onTick(millisUntilFinished: Long) {
                showProgress(true, getString(R.string.checking_dots))
            }
        }.start()
    }

    /**
     * Forwards an OtaRefreshEvent from the bus to the setup listener. It is delivered only while
     * the fragment is registered, that is, between onResume and onPause.
     */
    @Subscribe
    fun onRefreshEvent(event: OtaRefreshEvent) {
        setupListener.refresh()
    }

    /**
     * Builds the fragment with two argument keys. onViewCreated reads those same keys back, so
     * both sides must stay in step.
     */
    companion object OTAFragmentFactory {
        @JvmStatic
        fun create(deviceUUID: String?, inTroubleShooting: Boolean): OTAFragment {
            val fragment = OTAFragment()
            val args = Bundle()
            args.putString("device_uri", deviceUUID)
            args.putBoolean("key_isTroubleShooting", inTroubleShooting)

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Animates the divider bar to a quarter-step of the screen width. The division happens before
     * the multiplication, so a 1080 px screen gives 270 px per part: part 2 gives 540 and part 4
     * gives 1080. It returns without animating if there is no activity, or if the divider is
     * already at the target width, which prevents restarting the animation on repeated emissions.
     */
    private fun animateProgress(part: Int) {
        val size = Point()
        val display = activity?.windowManager?.defaultDisplay ?: return
        display.getSize(size)
        val width = size.x / 4 * part

        if (width == binding.dividerView.width) {
            return
        }

        val animation = ProgressBarAnimation(binding.dividerView, width)
        animation.duration = 500
        binding.dividerView.startAnimation(animation)
    }

    /**
     * Maps the device's OTA status, lower-cased with the default locale, to a title and a progress
     * step from 1 to 4. Any status not listed leaves the screen unchanged.
     */
    private fun updateForStatus(newDevice: Device) {
        when (newDevice.otaStatus.lowercase(Locale.getDefault())) {
            "init", "inactive" -> {
                binding.titleView.text = getString(R.string.preparing_software_update)
                animateProgress(1)
            }
            "downloading" -> {
                binding.titleView.text = getString(R.string.downloading_latest_software)
                animateProgress(2)
            }
            "verified" -> {
                binding.titleView.text = getString(R.string.installing_latest)
                animateProgress(3)
            }
            "online_mgr" -> {
                binding.titleView.text = getString(R.string.almost_done)
                // This status reuses step 3, so the bar does not move between "verified" and this
                // status.
                animateProgress(3)
            }
            "complete" -> {
                binding.titleView.text = getString(R.string.all_set_you_have_the_latest)
                animateProgress(4)
                // Moves past the "almost done" page (12) to the success page (13) only when the
                // pager is showing page 12 and activation is confirmed. On any other page the
                // completed status only updates the title and the bar.
                if (binding.otaPager.currentItem == 12) {
                    if (deviceViewModel.deviceActivated.value == true) {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.UpdateSuccessful)
                        setupListener.setHeaderTitle(R.string.canary_update_successful)
                        binding.otaPager.currentItem = 13
                    }
                }
            }
        }
    }

    /**
     * Picks the next page from the class of the page that finished, and logs the matching
     * analytics screen before moving. A boolean true animates the page change; false jumps to the
     * page. Classes with no branch here are ignored.
     */
    override fun navigate(fragment: Class<out Fragment>, index: OtaPagerAdapter.FragmentNavigator.PagePosition) {
        when (fragment) {
            OTAInitializeFragment::class.java -> {
                AnalyticsLogger.logScreen(OTAFlowDisplays.AwayMode)
                binding.otaPager.setCurrentItem(1, true)
            }
            OTAAwayModeFragment::class.java -> {
                AnalyticsLogger.logScreen(OTAFlowDisplays.HomeMode)
                binding.otaPager.setCurrentItem(2, true)
            }
            OTAHomeModeFragment::class.java -> {
                when {
                    // If a location permission rationale should be shown, the location-services
                    // page (3) is skipped and the pager goes straight to page 4.
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                        binding.otaPager.setCurrentItem(4, false)
                        AnalyticsLogger.logScreen(OTAFlowDisplays.LocationMembers)
                    }
                    PermissionUtils.needsLocationPermission(requireContext()) -> {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.LocationServices)
                        binding.otaPager.setCurrentItem(3, true)
                    }
                    else -> {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.ConfirmGeofence)
                        binding.otaPager.setCurrentItem(4, false)
                    }
                }
            }
            OTALocationServicesFragment::class.java -> {
                if (PermissionUtils.needsLocationPermission(requireContext())) {
                    AnalyticsLogger.logScreen(OTAFlowDisplays.LocationMembers)
                    // The permission is still missing, so both geofence pages (4 and 5) are
                    // skipped and the pager goes to the location-members page (6).
                    binding.otaPager.setCurrentItem(6, false)
                } else {
                    AnalyticsLogger.logScreen(OTAFlowDisplays.ConfirmGeofence)
                    binding.otaPager.setCurrentItem(4, true)
                }
            }
            OTAGeofenceFragment::class.java -> {
                // The geofence page reports First to open the geofence editor (5). Any other
                // position moves on to members (6).
                when (index) {
                    OtaPagerAdapter.FragmentNavigator.PagePosition.First -> {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.EditGeofence)
                        binding.otaPager.setCurrentItem(5, true)
                    }
                    else -> {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.LocationMembers)
                        binding.otaPager.setCurrentItem(6, false)
                    }
                }
            }
            OTAGeofencePositionFragment::class.java -> {
                AnalyticsLogger.logScreen(OTAFlowDisplays.LocationMembers)
                binding.otaPager.setCurrentItem(6, true)
            }
            OTALocationMembersFragment::class.java -> {
                AnalyticsLogger.logScreen(OTAFlowDisplays.Privacy)
                binding.otaPager.setCurrentItem(7, true)
            }
            OTAPrivacy::class.java -> {
                AnalyticsLogger.logScreen(OTAFlowDisplays.Masking)
                binding.otaPager.setCurrentItem(8, true)
            }
            OTAMaskingFragment::class.java -> {
                // The upsell choice is made in order, and the first match wins. First, unassigned
                // profiles without service for this serial number go to page 9. Next,
                // pro-monitoring profiles not active for this UUID go to page 10. Next, premium
                // service without service for this serial number goes to page 11. Otherwise the
                // pager goes to page 13 when activated, or page 12 when not.
                val subscription = locationDetails ?: return
                val unassignedProfiles = subscription.unassignedProfiles
                val premiumProfiles = subscription.proMonitoringProfiles

                val serialNumber = deviceViewModel.device.value?.serialNumber
                val uuid = deviceViewModel.device.value?.uuid
                when {
                    unassignedProfiles.isNotEmpty() && !subscription.hasServiceForProfile(
                        serialNumber
                    ) -> {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.LinkPremiumUpsell)
                        binding.otaPager.setCurrentItem(9, true)
                    }
                    premiumProfiles.isNotEmpty() && !subscription.hasActiveProfileForDevice(
                        uuid
                    ) -> {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.LinkPremiumUpsell)
                        binding.otaPager.setCurrentItem(10, false)
                    }
                    !subscription.hasServiceForProfile(serialNumber) && subscription.hasPremiumService() -> {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.PremiumUpsell)
                        binding.otaPager?.setCurrentItem(11, false)
                    }
                    else -> {
                        if (deviceViewModel.deviceActivated.value == true) {
                            AnalyticsLogger.logScreen(OTAFlowDisplays.UpdateSuccessful)
                            binding.otaPager?.setCurrentItem(13, false)
                        } else {
                            AnalyticsLogger.logScreen(OTAFlowDisplays.AlmostDone)
                            binding.otaPager?.setCurrentItem(12, false)
                        }
                    }
                }
            }
            OTALinkPremiumServiceFragment::class.java -> {
                // Resets the view model's UUID from the cached device before reading its
                // subscription. This branch uses the view model's subscription directly, not the
                // cached locationDetails.
                deviceViewModel.devicesUUID.value = currentDevice?.uuid
                val subscription = deviceViewModel.subscription?.value ?: return
                val premiumProfiles = subscription.proMonitoringProfiles
                val uuid = deviceViewModel.device.value?.uuid
                if (premiumProfiles.isNotEmpty() && !subscription.hasActiveProfileForDevice(uuid)) {
                    AnalyticsLogger.logScreen(OTAFlowDisplays.LinkProMonitoringUpsell)
                    binding.otaPager.setCurrentItem(10, true)
                } else {
                    if (currentDevice?.deviceActivated == true) {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.UpdateSuccessful)
                        binding.otaPager.setCurrentItem(13, false)
                    } else {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.AlmostDone)
                        binding.otaPager.setCurrentItem(12, false)
                    }
                }
            }
            OTALinkProMonitoringFragment::class.java -> {
                deviceViewModel.devicesUUID.value = currentDevice?.uuid
                val subscription = deviceViewModel.subscription?.value ?: return
                val unassignedProfiles = subscription.unassignedProfiles
                val serialNumber = deviceViewModel.device.value?.serialNumber
                // Page 11 is offered only when there are no unassigned profiles left, in addition
                // to the device lacking service while premium service exists.
                if (!subscription.hasServiceForProfile(serialNumber) && subscription.hasPremiumService() && unassignedProfiles.isEmpty()) {
                    AnalyticsLogger.logScreen(OTAFlowDisplays.PremiumUpsell)
                    binding.otaPager.setCurrentItem(11, false)
                } else {
                    if (currentDevice?.deviceActivated == true) {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.UpdateSuccessful)
                        binding.otaPager.setCurrentItem(13, false)
                    } else {
                        AnalyticsLogger.logScreen(OTAFlowDisplays.AlmostDone)
                        binding.otaPager.setCurrentItem(12, false)
                    }
                }
            }
            OTACompleteFragment::class.java -> {
                // First opens the purchase-membership screen in slot 1 and Second opens the
                // free-membership screen there. Other positions do nothing.
                when (index) {
                    OtaPagerAdapter.FragmentNavigator.PagePosition.First -> {
                        AnalyticsLogger.logEvent(OnboardingStep.AddPremiumService, locationId = currentDevice?.locationId)
                        val deviceUri =
                            deviceViewModel.devicesUUID.value!!
                        val fragment =
                            OTAPurchaseMembershipFragment.newInstance(deviceUri)
                        showFragmentAt(fragment, 1)
                    }
                    OtaPagerAdapter.FragmentNavigator.PagePosition.Second -> showFragmentAt(
                        StartFreeMembershipFragment.newInstance(currentDevice),
                        1
                    )
                    else -> {}
                }
            }
            OTADeviceBasedUpSellFragment::class.java -> {
                if (currentDevice?.deviceActivated == true) {
                    AnalyticsLogger.logScreen(OTAFlowDisplays.UpdateSuccessful)
                    binding.otaPager.setCurrentItem(13, false)
                } else {
                    AnalyticsLogger.logScreen(OTAFlowDisplays.AlmostDone)
                    binding.otaPager.setCurrentItem(12, false)
                }
            }
            else -> {}
        }
    }

    override fun openGetHelp() {
        showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_OTA))
        setupListener.onHelpShown()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is a lateinit field, so every binding access elsewhere assumes onCreateView
        // has already run.
        binding = SetupOtaBinding.inflate(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created here, before the UUID is assigned, and the adapter is built
        // only after the UUID exists, so these steps must stay in this order.
        isTroubleShooting = arguments?.getBoolean("key_isTroubleShooting", false) ?: false

        val viewModelFactory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, viewModelFactory).get(DeviceViewModel2::class.java)
        binding.footerLayout.clipToOutline = true

        val deviceUri = arguments?.getString("device_uri")
        // The stored argument is passed through UriUtils.getUuidFromUri before it is used as the
        // device UUID.
        deviceViewModel.devicesUUID.value = UriUtils.getUuidFromUri(deviceUri)

        setupListener.refresh()

        val uuid = deviceViewModel.devicesUUID.value ?: ""
        // The adapter gets the UUID resolved just above, the child fragment manager and the view
        // lifecycle. It calls back into this fragment through the navigator.
        pagerAdapter = OtaPagerAdapter(uuid, childFragmentManager, viewLifecycleOwner.lifecycle)
        pagerAdapter?.navigator = this
        binding.otaPager.adapter = pagerAdapter
        // Swiping is disabled, so the pager only moves through the page changes in navigate and
        // updateForStatus.
        binding.otaPager.isUserInputEnabled = false

        deviceViewModel.device.observe(viewLifecycleOwner) { device ->
            currentDevice = device
            updateForStatus(device)
        }

        deviceViewModel.subscription.observe(viewLifecycleOwner) { locationDetails ->
            this.locationDetails = locationDetails
        }

        // A true activation value re-runs the status update for the cached device, so a "complete"
        // status already showing on page 12 can advance to page 13 without a new device emission.
        deviceViewModel.deviceActivated.observe(viewLifecycleOwner) { isComplete ->
            if (isComplete) {
                currentDevice?.let { updateForStatus(it) }
            }
        }

        AnalyticsLogger.logScreen(OTAFlowDisplays.InitiateFirmware)
    }

    override fun onResume() {
        super.onResume()

        // Registering must happen before the post below, or this fragment would not receive the
        // event that starts the poll.
        EventBus.register(this)

        setupListener.resetState()
        setupListener.clearBackStack()
        setupListener.setCurrentFragment(this, true)
        setupListener.setHeaderTitle(R.string.updating)

        EventBus.post(CheckDeviceStatusEvent())
    }

    override fun onPause() {
        super.onPause()
        setupListener.resetState()
        // Unregistering stops bus delivery to this fragment while it is paused. The dialog
        // reference is also dismissed here.
        EventBus.unregister(this)
        alertDialog?.dismiss()
    }
}
