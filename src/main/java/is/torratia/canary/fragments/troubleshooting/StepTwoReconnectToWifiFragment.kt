/*
 * Shows the troubleshooting step for an offline device that asks the user to reconnect it to
 * Wi-Fi. newInstance puts the device UUID into the arguments bundle. onViewCreated loads the
 * Device for that UUID and wires up the pair button. A click then reuses the same bundle, with two
 * extra flags, to open FindCanariesFragment.
 */
package `is`.torratia.canary.fragments.troubleshooting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import bluetooth.BluetoothUtils
import app.database.DeviceDatabaseService
import app.databinding.ReconnectToWifiBinding
import app.ids.ViewIds
import app.device.Device
import `is`.torratia.canary.fragments.setup.FindCanariesFragment
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus

class StepTwoReconnectToWifiFragment: SetUpBaseFragment(), View.OnClickListener {

    lateinit var binding: ReconnectToWifiBinding

    /**
     * Stays null when the arguments hold no UUID or the database lookup finds no device; onClick
     * then ignores the button, because the null-safe call makes the feature check false.
     */
    var device: Device? = null

    override fun getScreenName(): String {
        return ""
    }

    override fun onNavigationHidden() {
    }

    // Restarts the device search with the Wi-Fi change and troubleshooting flags set
    private fun showFindCanariesStep() {

        // Both flags go into this fragment's own bundle, which still holds device_uuid, and that
        // bundle is handed on whole to the next fragment.
        arguments?.putBoolean("bluetooth_change_wifi", true)
        arguments?.putBoolean("key_isTroubleShooting", true)

        // The !! relies on newInstance always setting a bundle; device is not null here because
        // onClick reaches this only after supportsAdvancedFeatures returned true.
        val fragment = device?.let { FindCanariesFragment.newInstance(true, it, arguments!!) }

        navigateTo(fragment, 1)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both checks must pass; otherwise the tap does nothing.
            R.id.pair_my_device_btn -> if (device?.supportsAdvancedFeatures() == true && BluetoothUtils.isBluetoothAvailable()) {
                showFindCanariesStep()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = ReconnectToWifiBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        headerListener.showHeader(true)
        headerListener.setHeaderTitle(R.string.device_offline)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackEvent("device_offline", "step_two")

        // The key must match the one written in newInstance.
        val deviceUUID = arguments?.getString("device_uuid")
        device = deviceUUID?.let { DeviceDatabaseService.getDeviceByUuidFromApp(it) }

        view.findViewById<ButtonPlus>(ViewIds.pair_my_device_btn).setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        @JvmStatic
        fun newInstance(deviceUUID: String): StepTwoReconnectToWifiFragment {

            val fragment = StepTwoReconnectToWifiFragment()

            val b = Bundle()
            fragment.arguments = b

            // Writing after assigning arguments still works, since the fragment holds this same
            // Bundle object.
            b.putString("device_uuid", deviceUUID)

            return fragment
        }
    }
}
