/*
 * Lists a location's devices with their premium service plan state and sends each per-device
 * action to another screen or a web page. onViewCreated reads the location id, takes a cached plan
 * from the local database, builds the view model, attaches the list and starts a fresh fetch with
 * a progress bar showing. servicePlan is shared state: it is first set from the database, replaced
 * by each successful fetch, and read by the device callbacks to pick a screen. In onResume the
 * fragment registers itself as the listener, so device actions arrive as UUIDs through the
 * FilterListener callbacks. Closing the web page reloads the plans.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.database.DeviceDatabaseService
import app.database.SubscriptionDatabaseService
import app.ids.ViewIds
import app.listeners.FilterListener
import app.subscription.DeviceSubscription as Membership
import app.viewmodel.SubscriptionSetupViewModel as ServicePlansViewModel
import events.DeviceUpdateRequest
import `is`.torratia.canary.fragments.PremiumServicePlanFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.premium_contract.LinkPremiumServiceSuccessFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.WebActivity
import `is`.torratia.canary.ui.views.TextViewPlus
import java.util.Date
import app.animation.ComponentFactory
import app.animation.DateUtils
import util.EventBus
import app.animation.UrlBuilder

class PremiumServiceDevicesFragment : SettingsFragment(), FilterListener {
    private var locationId: Int = 0
    private lateinit var servicePlansViewModel: ServicePlansViewModel
    private var servicePlan: Membership? = null
    /**
     * Registered as a property so it exists before the fragment starts. Every result, whatever its
     * result code, only triggers a reload of the plans.
     */
    private val webLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

    private fun loadServicePlans(locationId: Int) {
        requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.VISIBLE

        // The observer is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        servicePlansViewModel.fetchSubscriptionData(locationId).observe(viewLifecycleOwner) {
            onServicePlansLoaded(locationId, it)
        }
    }

    private fun onServicePlansLoaded(locationId: Int, result: Result<Membership>) {
        if (result.isSuccess) {
            // On success the fetched plan replaces the one read from the database.
            servicePlan = result.getOrNull()
            requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.GONE

            // Hide the info text field once the plans have loaded
            requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et)?.visibility = View.GONE

            // Setup and attach the adapter to the RecyclerView
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view_devices)?.adapter = servicePlansViewModel.currentAdapter

            // This runs after the adapter is attached, and getOrThrow cannot throw inside the
            // success branch.
            servicePlansViewModel.bindSubscription(result.getOrThrow(), locationId)
        } else {
            requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.GONE
            // The message may be null, and it is shown as it is.
            showError(result.exceptionOrNull()?.message)
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_devices).adapter = servicePlansViewModel.currentAdapter
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view_devices).layoutManager = LinearLayoutManager(activity)
    }

    private fun onDeviceLinked(deviceUUID: String, result: Result<*>) {
        if (result.isSuccess) {
            // Only a successful link opens the success screen; a failed result does nothing.
            startFragment(LinkPremiumServiceSuccessFragment.newInstance(requireArguments(), locationId, deviceUUID, true), 1)
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        loadServicePlans(locationId)
    }

    private fun showError(message: String?) {
        requireView().findViewById<TextView>(ViewIds.error_et).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.error_et).text = message
    }

    override fun onFilterChanged(deviceUUID: String) {
        Analytics.logEvent("service_settings", "device_learn_more")
        startFragment(PremiumServiceLearnMoreFragment.newInstance(locationId, deviceUUID), 1)
    }

    override fun onSearchChanged(deviceUUID: String) {
        val title = getString(R.string.membership)
        Analytics.logEvent("service_settings", "membership_activate_device")

        val membership = servicePlansViewModel.subscriptionDetail
        val device = DeviceDatabaseService.getDeviceByUuidFromApp(deviceUUID)
        // A null plan takes this branch, because null is neither true nor false. A plan with no
        // profile flag whose premium service check is true also takes it. Both cases open the plan
        // screen, or return if the device is unknown.
        if (servicePlan?.hasAnyProfileFlag() != true) {
            if (servicePlan?.hasPremiumService() != false) {
                val planDevice = DeviceDatabaseService.getDeviceByUuidFromApp(deviceUUID) ?: return
                startFragment(PremiumServicePlanFragment.create(planDevice.uuid), 1)
                return
            }
        }
        // This line is reached only with a non-null plan, since a null plan always returns above.
        // The promo URL is chosen when the plan has no membership profile and the promo is active
        // today; otherwise the normal membership URL is used. An unknown device passes id 0.
        val url = if (!servicePlan!!.hasMembershipProfile() && DateUtils.isPromoActive(Date()))
            UrlBuilder.buildMembershipPromoUrl(membership, requireContext(), device?.deviceId ?: 0, "saveforty")
        else
            UrlBuilder.buildMembershipUrl(membership, requireContext(), device?.deviceId ?: 0)

        val intent = WebActivity.newInstance(requireContext(), url, title, true)
        // Launching through webLauncher means the plans reload when the page closes.
        webLauncher.launch(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_premium_service_devices, container, false)
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.run {
            setBackVisible(false)
            setMenuVisible(true)
            setHeaderTitle(R.string.services)
            setupHeader()
            attachListener(this@PremiumServiceDevicesFragment, true)
        }
        // A device update is requested on every resume, and it uses the application context rather
        // than the activity.
        EventBus.post(DeviceUpdateRequest(locationId, requireContext().applicationContext))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment has no arguments. If the key is absent, getInt returns 0.
        // newInstance always sets the key.
        locationId = arguments?.getInt("location_id")!!
        // The cached plan gives the callbacks and the purchased-plans text a value before the
        // fetch completes.
        servicePlan = SubscriptionDatabaseService.findByLocationId(locationId)
        servicePlansViewModel = ViewModelProvider(this, ComponentFactory.createSirenModel(requireContext()))[ServicePlansViewModel::class.java]
        // initialize runs before the list setup and the fetch, which both use the view model.
        servicePlansViewModel.initialize(this, locationId)

        setupRecyclerView()
        loadServicePlans(locationId)

        // This uses only the cached plan. For example, 2 unassigned profiles pass 2 as both the
        // plural quantity and the count shown.
        val unassignedProfiles = servicePlan?.unassignedProfiles ?: emptyList()
        if (unassignedProfiles.isNotEmpty()) {
            val text = resources.getQuantityString(
                    R.plurals.you_have_a_premium_service_plan_purchased, unassignedProfiles.size, unassignedProfiles.size
            )
            requireView().findViewById<TextView>(ViewIds.service_plans_purchased_text).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.service_plans_purchased_text).text = text
        }
    }

    override fun onTextEntered(deviceUUID: String) {
        // Nothing happens when there is no plan, no premium profile, or no matching device in the
        // database.
        val premiumProfile = servicePlan?.premiumProfile ?: return
        val subscriptionId = premiumProfile.subscriptionId
        val device = DeviceDatabaseService.getDeviceByUuidFromApp(deviceUUID) ?: return
        val deviceSerialNumber: String = device.serialNumber

        // This observer is bound to the fragment's lifecycle, not the view's.
        servicePlansViewModel.requestSubscription(locationId, subscriptionId, deviceSerialNumber, deviceUUID).observe(this) {
            onDeviceLinked(deviceUUID, it)
        }
    }

    override fun onGetHelp() {
        // A null plan counts as having no membership.
        val fragment = if (servicePlan?.hasMembershipProfile() == true) {
            GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MEMBERSHIP)
        } else {
            GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_NO_MEMBERSHIP)
        }

        // The help event is logged only when a plan is known.
        servicePlan?.let {
            Analytics.logDetailedEvent("settings", "help", "membership", null, it.locationId, null)
        }

        addFragment(fragment)
    }

    override fun getScreenName() = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int) = PremiumServiceDevicesFragment().apply {
            arguments = Bundle().apply {
                putInt("location_id", locationId)
            }
        }
    }
}
