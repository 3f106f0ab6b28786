/*
 * Lets the user switch power-source and battery-full notifications for one device, whose uuid
 * travels in the fragment arguments under "device_uuid". onViewCreated builds the view model,
 * gives it the uuid and binds it to the layout, so both click handlers can run only after that.
 * Each row click flips its switch at once, copies the new state onto the view model's current
 * DeviceSettings, then observes the LiveData returned by removeDevice. A result that is not
 * successful flips the switch back.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import databinding.PowerAndBatteryNotificationBinding
import app.device.DeviceSettings
import app.viewmodel.DeviceViewModel2
import resource.*
import `is`.torratia.canary.production_beta.R
import app.animation.ComponentFactory

class PowerAndBatteryNotificationFragment : SettingsFragment() {

    private lateinit var binding: PowerAndBatteryNotificationBinding
    private lateinit var deviceViewModel: DeviceViewModel2

    override fun getScreenName(): String {
        return "battery_notification_settings"
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PowerAndBatteryNotificationBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets the bound viewModel's LiveData update the layout while
        // this fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.powerRow.setOnClickListener(this::onPowerNotificationClick)
        binding.batteryRow.setOnClickListener(this::onBatteryNotificationClick)
        val model = ComponentFactory.createTimelineModel(requireContext())
        val factory = model

        deviceViewModel = ViewModelProvider(this, factory).get(DeviceViewModel2::class.java)
        // Reads the uuid stored by newInstance; with no arguments the value becomes null.
        deviceViewModel.devicesUuid.value = this.arguments?.getString("device_uuid")
        binding.viewModel = deviceViewModel
    }

    private fun getDeviceState(): DeviceSettings? {
        // Returns null until the view model holds a settings value, and the nullable cast passes
        // that null through.
        return deviceViewModel.deviceSettings.value as DeviceSettings?
    }

    private fun onPowerNotificationClick(view: View) {
        binding.powerSwitch.toggle()

        // If no settings are loaded yet, the switch still flips and the request is still made,
        // with nothing copied.
        val deviceSettings = getDeviceState()
        if (deviceSettings != null) {
            deviceSettings.sendPowerSourceNotifications = binding.powerSwitch.isChecked
        }
        deviceViewModel.removeDevice().observe(viewLifecycleOwner, this::onPowerStateChanged)
    }

    private fun onPowerStateChanged(resource: Resource<*>) {
        // Only an unsuccessful result flips the switch back; a successful result leaves it as the
        // click set it.
        if (!Resource.isSuccessful(resource.data)) {
            binding.powerSwitch.toggle()
        }
    }

    private fun onBatteryNotificationClick(view: View) {
        binding.batterySwitch.toggle()

        val deviceSettings = getDeviceState()
        if (deviceSettings != null) {
            deviceSettings.sendBatteryFullNotifications = binding.batterySwitch.isChecked
        }
        // Same flow as the power row; each click registers another observer on whatever
        // removeDevice returns.
        deviceViewModel.removeDevice().observe(viewLifecycleOwner, this::onBatteryStateChanged)
    }

    private fun onBatteryStateChanged(resource: Resource<*>) {
        if (!Resource.isSuccessful(resource.data)) {
            binding.batterySwitch.toggle()
        }
    }

    override fun onSettingsCleared() {

    }

    override fun onResume() {
        super.onResume()
        headerController.setHeaderTitle(R.string.power_source_fragment_header)
        headerController.showHeader()
    }

    companion object {
        /**
         * A null uuid is stored as is, so onViewCreated later puts null into devicesUuid.
         */
        fun newInstance(deviceUuid: String?): PowerAndBatteryNotificationFragment {
            val fragment =  PowerAndBatteryNotificationFragment()
            val args = Bundle()
            args.putString("device_uuid", deviceUuid)
            fragment.setArguments(args)
            return fragment
        }
    }
}
