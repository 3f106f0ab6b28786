/*
 * Shows a screen that offers to link one of a location's unassigned subscription profiles to a
 * device. newInstance packs the location id, device uuid and subscription id into the arguments.
 * onViewCreated reads them back, loads the device and the location's subscription from the local
 * database services, and fills two texts according to whether the first unassigned profile is a
 * trial. Tapping link calls the view model's fetchSubscriptionItem and observes the result. On
 * success it asks for the location's subscription again and navigates to
 * LinkPremiumServiceSuccessFragment, handing over this fragment's arguments, which by then also
 * hold the device JSON.
 */
package `is`.torratia.canary.fragments.setup.premium_contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.database.DeviceDatabaseService
import app.database.SubscriptionDatabaseService
import app.device.Device
import app.ids.ViewIds
import resource.*
import app.subscription.DeviceSubscription
import app.subscription.SubscriptionEntitlements
import app.animation.ComponentFactory
import app.animation.DeviceJsonMapper
import app.viewmodel.SubscriptionViewModel3
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus

class LinkPremiumServiceFragment : BTLEBaseFragment(), View.OnClickListener {
    private var locationId = 0
    private var deviceUuid: String? = null
    private var subscriptionId: String? = null
    /**
     * Filled from the device's serial number in onViewCreated and sent as the plan argument of
     * fetchSubscriptionItem.
     */
    private var planId: String? = null

    private var deviceModel: Device? = null
    private var locationSubscription: DeviceSubscription? = null
    /**
     * The location subscription's unassigned profiles: the first entry chooses the trial or plan
     * wording, and the list size picks the plural form.
     */
    private var services: List<SubscriptionEntitlements>? = null
    private var viewModel: SubscriptionViewModel3? = null

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int, deviceUuid: String, subscriptionId: String): LinkPremiumServiceFragment {
            val args = Bundle().apply {
                putInt("location_id", locationId)
                putString("device_uuid", deviceUuid)
                putString("subscription_id", subscriptionId)
            }
            return LinkPremiumServiceFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_link_premium_service, container, false)
    }

    override fun onResume() {
        super.onResume()

        setupListener.setHeaderTitle(R.string.services)
        showToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views share this listener, and onClick tells them apart by view id.
        requireView().findViewById<ButtonPlus>(ViewIds.link_btn)?.setOnClickListener(this)
        requireView().findViewById<TextViewPlus>(ViewIds.skip_btn)?.setOnClickListener(this)

        // getInt returns 0 for a missing key, so the !! only throws when the fragment has no
        // arguments at all, as when it was not built by newInstance.
        locationId = arguments?.getInt("location_id")!!
        deviceUuid = arguments?.getString("device_uuid")
        subscriptionId = arguments?.getString("subscription_id")

        // Load device
        deviceModel = deviceUuid?.let { DeviceDatabaseService.getDeviceByUuidFromApp(it) }
        locationSubscription = SubscriptionDatabaseService.findByLocationId(locationId)
        planId = deviceModel?.serialNumber
        services = locationSubscription?.unassignedProfiles

        // Written into the arguments bundle so that handleLinkResult's requireArguments() carries
        // the device JSON to the success fragment through its putAll.
        arguments?.putString("device_json", DeviceJsonMapper.toJson(deviceModel))

        // Obtain the ViewModel.
        viewModel = ViewModelProvider(this, ComponentFactory.createLocationModel(context!!))[SubscriptionViewModel3::class.java]

        // Trial plans get their own wording
        requireView().findViewById<TextViewPlus>(ViewIds.link_plan_to_device_tv1).text =
            if (services?.get(0)?.isTrial == true) {
                getString(R.string.looks_like_you_have_a_trial)
            } else {
                resources.getQuantityString(
                    R.plurals.looks_like_you_have_a_premium_service,
                    services?.size ?: 0,
                    services?.size ?: 0,
                )
            }

        // Trial plans get their own wording
        requireView().findViewById<TextViewPlus>(ViewIds.link_plan_to_device_tv2).text =
            if (services?.get(0)?.isTrial == true) {
                // The device type name fills the string's placeholder. When no device was found,
                // the null argument is formatted as "null".
                getString(R.string.link_a_trial_to_this_device).format(deviceModel?.deviceType?.name)
            } else {
                getString(R.string.link_a_plan_to_this_device).format(deviceModel?.deviceType?.name)
            }
    }

    /**
     * The title stays empty because onResume sets the header title instead.
     */
    override fun getScreenTitle() = ""

    override fun onClick(v: View) {
        when (v.id) {
            R.id.skip_btn -> {
                activity?.onBackPressed()
            }
            R.id.link_btn -> {
                // Copying the mutable properties into locals lets the null check smart-cast them.
                // If any of the three is null, the tap does nothing.
                val subId = subscriptionId
                val pId = planId
                val uuid = deviceUuid
                if (subId != null && pId != null && uuid != null) {
                    // Each tap calls fetchSubscriptionItem again and attaches another observer,
                    // tied to this fragment's lifecycle.
                    viewModel?.fetchSubscriptionItem(locationId, subId, pId, uuid)
                        ?.observe(this) { handleLinkResult(it) }
                }
            }
        }
    }

    private fun handleLinkResult(resource: Resource<*>) {
        // Only a successful result moves on, and any other result leaves the screen unchanged.
        if (Resource.isSuccess(resource.data)) {
            // The returned value is not observed here, and the success fragment requests the
            // subscription itself when continue is tapped.
            viewModel?.getSubscription(locationId)

            val args = requireArguments()

            navigateTo(
                LinkPremiumServiceSuccessFragment.newInstance(args, locationId, deviceUuid!!, false),
                1
            )
        }
    }

    /**
     * This screen does no Bluetooth work once the connection is ready.
     */
    override fun onBtleReady() {
        // nothing
    }

    fun showToolbar() {
        setupListener.clearHeader()
        setupListener.setUpHeader(this, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
