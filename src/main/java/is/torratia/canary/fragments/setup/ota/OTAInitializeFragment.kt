/*
 * Tells the user that a device's update is still running and reports when they go on. The uuid
 * from the arguments selects the device in its own DeviceViewModel2, and each device emission
 * redraws the icon and title. The action button logs an analytics step with the current device id
 * before asking the navigator for the first page.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.OtaPagerAdapter.FragmentNavigator
import app.adapter.OtaPagerAdapter.FragmentNavigator.PagePosition
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import app.databinding.OtaUpdateBindingBase
import app.device.Device
import app.navigation.OnboardingStep
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.production_beta.R

class OTAInitializeFragment : Fragment(), View.OnClickListener
{
    private lateinit var binding: OtaUpdateBindingBase
    private lateinit var deviceViewModel: DeviceViewModel2

    var navigator: FragmentNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(this)

        val viewModelFactory = ComponentFactory.createTimelineModel(requireContext())
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        deviceViewModel = viewModelProvider.get(DeviceViewModel2::class.java)
        // A missing argument gives an empty string here rather than null.
        deviceViewModel.devicesUuid.value = arguments?.getString("uuid", "")

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        deviceViewModel.device.observe(viewLifecycleOwner) {
            showUpdateStatus(it)
        }
    }

    private fun showUpdateStatus(device: Device)
    {
        when {
            // Only isCanaryForm2 devices get this image; every other device gets the flex one.
            device.isCanaryForm2 -> binding.icon.setImageResource(R.drawable.update1_aio)
            else -> binding.icon.setImageResource(R.drawable.update1_flex)
        }

        // The model name is inserted into the formatted title string.
        binding.title.text = getString(R.string.your_canary_camera_is_still_updating, device.modelName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = OtaUpdateBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(view: View?)
    {
        if (view == binding.actionButton) {
            // Read at tap time; if nothing has been emitted yet it is null and a null id is
            // logged.
            val device = deviceViewModel.device.value

            AnalyticsLogger.logEvent(OnboardingStep.InitiateOta, deviceId = device?.id)
            // Navigation follows the logging even when the device is unknown.
            navigator?.navigate(javaClass, PagePosition.First)
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    //---------------------------------------------------------------------------------------------
    companion object Factory
    {
        @JvmStatic
        fun newInstance(uuid: String) = OTAInitializeFragment().apply {
            arguments = Bundle().apply {
                putString("uuid", uuid)
            }
        }
    }
}
