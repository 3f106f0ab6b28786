/*
 * Drives the device-choice step of setup: each device button first shows a Wi-Fi password
 * reminder, then logs the choice, checks for Bluetooth and opens the next setup screen. A
 * fragment-scoped LocationViewModel keeps the devices list and subscription field current, and
 * navigateToNext reads both at tap time. It therefore picks the premium add-on screen or the
 * placement screen from whatever has arrived so far. Both the ViewModel and navigateToNext take
 * the location id from the "location_uri" argument.
 */
package `is`.torratia.canary.fragments.setup

import app.navigation.OnboardingStep as AddDeviceStep
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bluetooth.BluetoothUtils
import app.databinding.SetupAddDeviceBinding
import app.device.Device
import `is`.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import analytics.ScreenName as Screen
import app.subscription.DeviceSubscription
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.animation.UriUtils
import app.viewmodel.LocationDetailViewModel as LocationViewModel

class AddADeviceFragment : SetUpBaseFragment(), View.OnClickListener {
    /**
     * Mirrors the latest activeDevices emission, cleared and refilled each time; it stays empty
     * until the first emission, so an early tap leads to the placement screen.
     */
    val devices: ArrayList<Device> = ArrayList()
    lateinit var viewModel: LocationViewModel
    lateinit var binding: SetupAddDeviceBinding
    /**
     * Stays null until the subscription LiveData emits; null counts as no membership contract in
     * navigateToNext.
     */
    var subscription: DeviceSubscription? = null

    /**
     * The add-on screen needs a membership contract and at least one known device; a null or false
     * isMembershipContract or an empty list goes to PlaceCanaryFragment. A null billingCycle
     * becomes "monthly". Both branches pass the same request code 1.
     */
    private fun navigateToNext(type: Int) {
        if (subscription?.isMembershipContract == true && devices.isNotEmpty()) {
            val locationId = UriUtils.getIdFromUri(requireArguments().getString("location_uri"))
            showFragmentForResult(
                PremiumServiceAddOnFragment.newInstance(
                    arguments,
                    type,
                    locationId,
                    subscription?.billingCycle ?: "monthly"
                ),
                1
            )
        } else {
            showFragmentForResult(
                PlaceCanaryFragment.newInstance(arguments, type),
                1
            )
        }
    }

    /**
     * Only proButton (type 1) and flexButton (type 3) are handled; any other view does nothing.
     * Both branches log the choice before checking Bluetooth, so the event is recorded even when
     * setup cannot go on.
     */
    private fun handleDeviceClick(clickedView: View) {
        if (clickedView == binding.proButton) {
            AnalyticsLogger.logEvent(
                AddDeviceStep.SelectDevice,
                "Pro"
            )

            // Without Bluetooth the flow stops here and offers help instead of advancing.
            if (BluetoothUtils.hasBluetooth(requireContext())) {
                navigateToNext(1)
            } else {
                val message: String = getString(R.string.canary_uses_bluetooth)
                // The help screen is pushed only through this dialog callback.
                DialogHelper.showNotBluetoothCapable(requireContext(), message) {
                    this@AddADeviceFragment.pushFragment(
                        GetHelpFragment.newInstance(
                            GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH
                        )
                    )
                }
            }
        } else if (clickedView == binding.flexButton) {
            AnalyticsLogger.logEvent(
                AddDeviceStep.SelectDevice,
                "FLex"
            )
            if (BluetoothUtils.hasBluetooth(requireContext())) {
                navigateToNext(3)
            } else {
                val message: String = getString(R.string.canary_uses_bluetooth)
                DialogHelper.showNotBluetoothCapable(requireContext(), message) {
                    this@AddADeviceFragment.pushFragment(
                        GetHelpFragment.newInstance(
                            GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH
                        )
                    )
                }
            }
        }
    }

    /**
     * handleDeviceClick runs only through the callback given to the dialog, so nothing is logged
     * or opened until the dialog invokes it; the clicked view is captured so the right branch runs
     * later.
     */
    private fun showWifiPrompt(clickedView: View) {
        DialogHelper.showSimpleDialog(
            requireContext(),
            { handleDeviceClick(clickedView) },
            null,
            getString(R.string.have_your_wifi_pass_handy),
            null,
            context?.getString(R.string.lets_get_started),
            null
        )
    }

    override fun getScreenName(): String {
        return Screen.SelectDevice.screen()
    }

    // View.OnClickListener implementation
    override fun onClick(v: View) {
        // Both device buttons register this fragment as listener, so every tap passes through the
        // Wi-Fi prompt first.
        showWifiPrompt(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SetupAddDeviceBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Header state is reapplied on every resume, so it is restored after returning from a
        // screen that changed it.
        controller.setHeaderVisibility(0)
        controller.showBackButton(true)
        controller.registerFragment(this, false)
        controller.setHeaderTitle(R.string.getting_started)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null activity skips the toolbar and loading calls.
        val baseActivity: BaseActivity? = activity as BaseActivity?
        baseActivity?.showToolbar()
        baseActivity?.hideLoading()
        binding.flexButton.setOnClickListener(this@AddADeviceFragment)
        binding.proButton.setOnClickListener(this@AddADeviceFragment)

        val fact = ComponentFactory.provideViewModelFactory(requireContext())
        // The ViewModel is scoped to this fragment, so it survives view recreation but not removal
        // of the fragment.
        viewModel = ViewModelProvider(this, fact)[LocationViewModel::class.java]
        // Uses the same argument that navigateToNext reads, so both work on one location.
        viewModel.locationId.value = UriUtils.getIdFromUri(requireArguments().getString("location_uri"))

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.activeDevices.observe(viewLifecycleOwner) {
            devices.clear()
            devices.addAll(it)
        }

        viewModel.subscription.observe(viewLifecycleOwner) {
            subscription = it
        }
    }

    override fun onSetupReset() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(locationUri: String?): AddADeviceFragment {
            val fragment = AddADeviceFragment()
            val args = Bundle().apply {
                putBoolean("key_isSetup", true)
            }
            fragment.arguments = args
            fragment.setLocationUri(locationUri)
            return fragment
        }

        @JvmStatic
        fun newInstanceForTroubleshooting(locationUri: String?, showTroubleshooting: Boolean): AddADeviceFragment {
            val fragment = AddADeviceFragment()
            val args = Bundle().apply {
                putBoolean("key_isSetup", true)
                putBoolean("key_isTroubleShooting", showTroubleshooting)
            }
            fragment.arguments = args
            fragment.setLocationUri(locationUri)
            return fragment
        }
    }
}
