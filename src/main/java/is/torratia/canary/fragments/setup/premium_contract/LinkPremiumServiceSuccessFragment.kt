/*
 * Shows the confirmation after a subscription profile has been linked to a device and decides
 * where continue leads. newInstance copies the caller's arguments and adds the location id, device
 * uuid and a settings flag. onViewCreated reads these values, reloads the device, stores its JSON
 * in the arguments and wires the continue button. On continue, observeDevice fetches the
 * location's subscription and saves a non-empty successful result to the local database.
 * Navigation then happens right away, without waiting for that result: either to the services
 * management screen or, after restarting MainActivity, to the membership start screen.
 */
package `is`.torratia.canary.fragments.setup.premium_contract

import android.content.Intent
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
import app.animation.ComponentFactory
import app.animation.DeviceJsonMapper
import app.viewmodel.SubscriptionViewModel3
import `is`.torratia.canary.fragments.settings.ManageServicesFragment
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.fragments.setup.StartMembershipFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.MainActivity
import `is`.torratia.canary.ui.views.ButtonPlus

class LinkPremiumServiceSuccessFragment : BTLEBaseFragment(), View.OnClickListener {
    private var locationId = 0
    private var deviceUuid: String? = null
    /**
     * Picks the destination on continue. LinkPremiumServiceFragment always passes false.
     */
    private var linkInSettings = false

    private var deviceModel: Device? = null
    private var viewModel: SubscriptionViewModel3? = null

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle, locationId: Int, deviceUUID: String, linkInSettings: Boolean): LinkPremiumServiceSuccessFragment {

            val argn = Bundle().apply {
                // putAll runs first so the explicit keys below overwrite any same-named entries
                // copied from the caller.
                putAll(args)
                putInt("location_id", locationId)
                putString("device_uuid", deviceUUID)
                putBoolean("link_in_settings", linkInSettings)
            }
            return LinkPremiumServiceSuccessFragment().apply { arguments = argn }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_link_premium_success, container, false)
    }

    override fun onResume() {
        super.onResume()

        setupListener.setHeaderTitle(R.string.services)
        showToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationId = arguments?.getInt("location_id")!!
        deviceUuid = arguments?.getString("device_uuid")
        // getBoolean defaults to false for a missing key, so the !! only guards against null
        // arguments.
        linkInSettings = arguments?.getBoolean("link_in_settings")!!

        // Obtain the ViewModel.
        viewModel = ViewModelProvider(this, ComponentFactory.createLocationModel(context!!))[SubscriptionViewModel3::class.java]

        // Load device
        deviceModel = deviceUuid?.let { DeviceDatabaseService.getDeviceByUuidFromApp(it) }
        // Replaces the device_json copied from the caller with one built from this fresh lookup.
        arguments?.putString("device_json", DeviceJsonMapper.toJson(deviceModel))

        requireView().findViewById<ButtonPlus>(ViewIds.continue_btn)?.setOnClickListener(this)
    }

    override fun getScreenTitle() = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.continue_btn -> {

                // Refresh the stored location subscription
                observeDevice()

                if (linkInSettings) {
                    setupListener.pushFragment(ManageServicesFragment.newInstance(locationId), 1)
                } else if (!linkInSettings) {
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    // CLEAR_TOP finishes the activities above an existing MainActivity instead of
                    // stacking a new one on top of them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)

                    // The membership screen receives the full arguments, including device_json and
                    // link_in_settings.
                    setupListener.pushFragment(StartMembershipFragment.newInstance(arguments, true), 1)
                }
            }
        }
    }

    override fun onBtleReady() {
        // nothing
    }

    fun showToolbar() {
        setupListener.clearHeader()
        setupListener.setUpHeader(this, true)
    }

    private fun observeDevice() {
        viewModel?.getSubscription(locationId)?.observe(this) { handleDeviceResult(it) }
    }

    private fun handleDeviceResult(resource: Resource<*>) {
        if (Resource.isSuccess(resource.data)) {
            // takeUnless turns empty data into null. Any other non-null data must be a
            // DeviceSubscription, or the cast throws.
            val item = resource.data?.takeUnless { Resource.isEmpty(it) } as DeviceSubscription?
            item?.let { SubscriptionDatabaseService.saveSubscription(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
