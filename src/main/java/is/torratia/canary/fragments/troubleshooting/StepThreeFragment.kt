/*
 * Third step of the device-offline troubleshooting flow: it tracks the device named by the
 * device_uuid argument and offers to reactivate it. DeviceViewModel2 is keyed by that UUID in
 * onViewCreated, and its device updates land in onDeviceChanged, whose stored device the
 * reactivate tap reads. The tap marks the arguments as troubleshooting and opens
 * AboutDeviceFragment with them.
 */
package `is`.torratia.canary.fragments.troubleshooting

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.animation.ComponentFactory
import app.databinding.StepThreeBinding
import app.device.Device
import `is`.torratia.canary.fragments.settings.AboutDeviceFragment
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import `is`.torratia.canary.production_beta.R
import app.viewmodel.DeviceViewModel2

class StepThreeFragment() : SetUpBaseFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(locationID: Int, deviceUUID: String): StepThreeFragment =
            createInstance(locationID, deviceUUID)

        /**
         * Both values share one Bundle; only device_uuid is read back in this class, in
         * onViewCreated.
         */
        fun createInstance(locationID: Int, deviceUUID: String): StepThreeFragment {
            val stepThreeFragment = StepThreeFragment()
            val args = Bundle()
            args.putInt("location_id", locationID)
            stepThreeFragment.arguments = args
            args.putString("device_uuid", deviceUUID)
            return stepThreeFragment
        }
    }

    lateinit var binding: StepThreeBinding
    private var device: Device? = null
    private lateinit var deviceViewModel: DeviceViewModel2

    override val title: String
        get() = ""

    var deviceUuid: String? = null
    /**
     * Keeps only the latest device; until the first update arrives it stays null.
     */
    fun onDeviceChanged(device: Device?) {
        this.device = device
    }

    override fun onSetupSkipped() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.reactivate_my_device -> {
                // The flag goes into this fragment's own arguments, which are then handed to
                // AboutDeviceFragment; with no arguments nothing is written and null is passed on.
                arguments?.putBoolean(
                    "key_isTroubleShooting",
                    true
                )
                // A tap before the first device update passes a null uuid.
                showFragmentForResult(
                    AboutDeviceFragment.newInstance(
                        arguments,
                        device?.uuid
                    ), 1
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StepThreeBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.setNavigationEnabled(true)
        host.setHeaderTitle(R.string.device_offline)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("device_offline", "step_three")
        deviceUuid = arguments?.getString("device_uuid")
        val viewModelFactory = ComponentFactory.createTimelineModel(requireContext())
        val viewModel: DeviceViewModel2 =
            ViewModelProvider(this, viewModelFactory).get(DeviceViewModel2::class.java)
        deviceViewModel = viewModel
        // Setting the UUID selects the device the view model serves; updates are observed with the
        // view lifecycle, so they stop when the view is destroyed.
        deviceViewModel.devicesUuid.value = deviceUuid

        // observe the view model
        deviceViewModel.device.observe(viewLifecycleOwner, Observer { device: Device ->
            onDeviceChanged(
                device
            )
        })
        binding.reactivateButton.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * View Cache
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() = viewCache.clear()
    /**
     * Only views that were found are cached; onDestroyView clears the map so views of a destroyed
     * hierarchy are never returned.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: run {
            val foundView: View? = view?.findViewById(viewId)
            if (foundView != null) viewCache[viewId] = foundView
            foundView
        }
    }

}
