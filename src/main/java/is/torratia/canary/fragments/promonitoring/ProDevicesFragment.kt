/*
 * Shows the devices of one location and lets the user link, learn about, buy or set up
 * professional monitoring for each of them, all driven by a DeviceViewModel. onViewCreated reads
 * the location id from the arguments, builds the view model, installs the adapter with this
 * fragment as its SortListener, and then starts the observers. Those observers copy the latest
 * location and subscription into fields and push device items into the adapter. The listener
 * callbacks and onRefresh read those fields, so they rely on the matching LiveData having emitted
 * first. Returning from the web screen re-fetches the subscription and stores it in the database.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ActionItemAdapter
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import api.SubscriptionApi
import app.database.DeviceDatabaseService
import app.database.SubscriptionDatabaseService
import databinding.ProMonDevicesBinding
import app.device.Device
import events.DeviceUpdateRequest
import `is`.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.WebActivity
import kotlinx.android.synthetic.main.pro_mon_devices.*
import app.listeners.SortListener
import app.location.Location2 as Location
import app.model2.ProDevice
import app.navigation.OnboardingStep
import resource.*
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.subscription.DeviceSubscription
import analytics.AnalyticsEvent
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.MathUtils
import app.animation.UrlBuilder
import app.viewmodel.DeviceViewModel

class ProDevicesFragment : SettingsFragment(), SortListener {

    lateinit var viewModel: DeviceViewModel
    lateinit var binding: ProMonDevicesBinding
    /**
     * Stays 0 until onViewCreated reads it from the arguments; refreshUi and every view-model
     * request use it.
     */
    var locationId = 0
    /**
     * Set only by the subscriptionData observer, so reading it before that LiveData emits throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscription: DeviceSubscription
    lateinit var location: Location

    /**
     * Every observer here is tied to viewLifecycleOwner, so all of them are removed when the view
     * is destroyed.
     */
    private fun observeViewModel() {
        viewModel.locationData.observe(viewLifecycleOwner, Observer {
            location = it
        })
        viewModel.deviceItems.observe(viewLifecycleOwner, Observer { items ->
            val adapter = recycler_view_devices.adapter as? ActionItemAdapter ?: return@Observer
            adapter.items = items
            adapter.notifyDataSetChanged()
        })

        viewModel.subscriptionData.observe(viewLifecycleOwner, Observer { subScription ->
            this.subscription = subScription
        })

        viewModel.monitoringData.observe(viewLifecycleOwner, Observer {
        })
    }

    private fun setupRecyclerView() {
        recycler_view_devices.adapter = ActionItemAdapter(requireContext(), this)
        recycler_view_devices.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeLinkState(deviceId: Int) {
        // Clearing earlier observers first means repeated link flows leave one observer, not one
        // extra requestLink call per flow.
        viewModel.showDevicesSection.removeObservers(viewLifecycleOwner)
        viewModel.showDevicesSection.observe(viewLifecycleOwner, Observer { isUnitedStates ->
            if (isUnitedStates) {
                requestLink(true, deviceId)
            }
        })
    }

    private fun openProMonitoringWeb(deviceId: Int) {
        val title = getString(R.string.professional_monitoring)
        val billingCycle = subscription.billingCycle
        val url =
                UrlBuilder.buildProMonitoringUrl(location, requireContext(), billingCycle, false, deviceId)
        val webIntent = WebActivity.newInstance(context, url.toString(), title, true)
        // Result is handled in onActivityResult to refresh the subscription
        startActivityForResult(webIntent, 8390)
    }

    private fun requestLink(status: Boolean, deviceId: Int) {
        // This is observed with the fragment itself as owner, not the view lifecycle, so it can
        // outlive the current view.
        viewModel.fetchDeviceStatus(locationId, status, deviceId).observe(this, Observer {
            if (Resource.isSuccess(it.status)) {
                viewModel.fetchDeviceInfo(locationId, deviceId)
            }
        })
    }

    private fun startLinkFlow(device: Device) {
        // Without a pro monitoring profile the flow stops silently.
        val profile = subscription.proMonitoringProfile ?: return
        val deviceId = device.deviceId

        viewModel.getDeviceSubscriptionInfo(device, profile.subscriptionId).observe(this, Observer {
            if (Resource.isSuccess(it.status)) {

                // Trial profiles are logged under a different confirmation event than paid ones.
                val event = if (profile.isTrial) AnalyticsEvent.LinkTrialConfirmation else AnalyticsEvent.ProMonitoringLinkConfirmation
                AnalyticsLogger.logScreen(event)

                observeLinkState(deviceId)
                viewModel.getSubscriptionFromDbData().observe(this, Observer {
                    if (Resource.isSuccess(it.status)) {
                        refreshUi()
                    }
                })

                // The click listener is empty, so the dialog only reports success.
                DialogHelper.showImageDialog(requireContext(), View.OnClickListener {
                }, getString(R.string.pm_is_linked), null, null, R.drawable.ic_check_done_sm)

            } else {
                DialogHelper.showImageDialog(requireContext(), null, getString(R.string.error_occured),
                        null, getString(R.string.okay), R.drawable.ic_red_x)
            }
        })
    }

    fun refreshUi() {
        // Re-posting the same id makes the view model reload its location-driven data;
        // invalidateAll then re-evaluates every binding expression.
        viewModel.locationIdInput.value = locationId
        binding.invalidateAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProMonDevicesBinding.inflate(inflater)
        // Lets the binding observe the view model's LiveData on its own.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.setShowBack(false)
        sessionHelper.setShowToolbar(true)
        sessionHelper.setHeaderTitle(R.string.devices)
        sessionHelper.setToolbarMenu(0)
        // Each resume asks for a device update and then refreshes, so the list is reloaded
        // whenever the screen comes back.
        EventBus.post(DeviceUpdateRequest(locationId, requireContext().applicationContext))
        refreshUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt falls back to 0 when the key is absent; newInstance always puts it.
        locationId = requireArguments().getInt("location_id")

        val factory = ComponentFactory.createRecordingModel(requireContext())
        // The view model is scoped to this fragment, so it is reused for as long as the fragment
        // lives.
        viewModel = ViewModelProvider(this, factory).get<DeviceViewModel>(DeviceViewModel::class.java)
        viewModel.locationIdInput.value = locationId
        binding.viewModel = viewModel

        setupRecyclerView()
        observeViewModel()
    }

    override fun onSortChanged(itemID: String?) {
        val profile = subscription.proMonitoringProfile ?: return
        if (profile.isTrial) {
            AnalyticsLogger.logScreen(AnalyticsEvent.LinkTrialInitiate)
        }

        val step = if (profile.isTrial) OnboardingStep.LinkFreeTrial else OnboardingStep.LinkService
        // Logged before the device lookup, so the step is recorded even when no item matches.
        AnalyticsLogger.logEvent(step, profile.type, null, location.id, null)

        // Finds the first ProDevice whose deviceRef uuid equals itemID; with no match, or a list
        // of another type, nothing else happens.
        val device = (viewModel.deviceItems.value as? List<ProDevice>)?.firstOrNull {
            it.deviceRef.uuid == itemID
        }

        if (device != null) startLinkFlow(device.deviceRef)
    }

    override fun onFilterChanged(itemID: String?) {
        pushFragment(ProMonitoringLearnMoreFragment.newInstance(locationId, itemID), 1)
    }

    override fun onSearchChanged(itemID: String?) {
        val device = DeviceDatabaseService.getDeviceByUuidFromApp(itemID)

        val billingCycle = subscription.billingCycle

        Analytics.logDeviceEvent("pm_settings", "pm_purchase", null, itemID, locationId, null)

        val serviceProfiles = subscription.currentServiceProfiles
        val profilesCount = serviceProfiles?.size
        // The upsell is chosen only for a known device whose subscription has no profile flag and
        // whose profile list is null or non-empty. For example, a null list or two profiles leads
        // to the upsell, while an empty list leads to the web purchase page.
        if (device != null && !subscription.hasAnyProfileFlag() && (profilesCount == null || profilesCount != 0)) {
            pushFragment(ProfessionalMonitoringUpSellFragment.newInstance(locationId,
                    billingCycle, "pro_monitoring",
                    device?.uuid!!, device?.serialNumber!!), 1)
        } else if (device != null) {
            openProMonitoringWeb(device.deviceId)
        }
    }

    override fun getScreenName(): String? {
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so the re-fetch happens whether the web screen finished
        // or was cancelled.
        if (requestCode == 8390) {
            // The callback only saves to the database; the subscription field is updated once the
            // view model emits again.
            SubscriptionApi.fetchSubscription(MathUtils.getSessionId(), SubscriptionCallback())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Outside the United States the user only sees a dialog naming the owner by first name;
        // inside it, setup is logged and the notification setup screen is pushed.
        if (!viewModel.isUnitedStatesLocation()) {
            DialogHelper.showSimpleDialog(requireContext(), null, null, getString(R.string.make_adjument_pro_mon_owner,
                    viewModel.getOwnerFirstName()), null, getString(R.string.ok), null)
        } else {
            AnalyticsLogger.logEventFields("pm_settings", "pm_set_up", null, null, locationId, null)
            pushFragment(AllowNotificationsProSetup.create(locationId), 1)
        }
    }

    override fun showHelp() {
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the fragment; only a
     * non-null subscription is saved.
     */
    class SubscriptionCallback : Callback<DeviceSubscription> {
        override fun success(deviceSubscription: DeviceSubscription?, response: Response) {
            if (deviceSubscription != null) {
                SubscriptionDatabaseService.saveSubscription(deviceSubscription)
            }
        }

        override fun failure(error: RetrofitError) {

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int): ProDevicesFragment {
            val fragment = ProDevicesFragment()
            val bundle = Bundle()
            bundle.putInt("location_id", locationId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
