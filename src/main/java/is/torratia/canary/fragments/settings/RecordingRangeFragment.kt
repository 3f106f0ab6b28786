/*
 * Shows a single-choice list of range options under a header and saves the chosen option into the
 * device settings held by a DeviceViewModel2. The device id comes from the arguments and is pushed
 * into the view model in onViewCreated. The settings LiveData then checks the matching row through
 * applyRangeState. A click writes a pirSensitivity value, calls removeDevice(), and on success
 * sets the id again.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.adapter.SpannedStringAdapter
import app.databinding.RecordingRangeBinding
import app.databinding.SimpleListBinding
import app.device.DeviceSettings
import app.device.Device
import resource.*
import app.animation.ComponentFactory
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R

class RecordingRangeFragment : SettingsFragment() {

    companion object FACTORY {
        /**
         * Build instances through this so the id sits under "key_device_id"; onViewCreated and
         * refreshDeviceId both read that key, and without it they push a null id into the view
         * model.
         */
        fun newInstance(deviceUUID: String): RecordingRangeFragment {
            val args = Bundle()
            args.putString("key_device_id", deviceUUID)

            val fragment = RecordingRangeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "battery_settings"
    }

    override fun openHelp() {
        val fragment = GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BATTERY)
        pushFragment(fragment)
    }

    private lateinit var binding: SimpleListBinding
    private lateinit var deviceViewModel: DeviceViewModel2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SimpleListBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // SET NAVIGATION BAR
        navigationBar.setHelpListener(this, true)
        navigationBar.resetButtons()
        navigationBar.setHeaderTitle(R.string.battery_settings_option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerBinding = RecordingRangeBinding.inflate(layoutInflater)

        val keys = resources.getStringArray(R.array.range_states)
        val values = resources.getStringArray(R.array.range_state_comments)

        // The header added below takes list position 0, so the three adapter rows sit at positions
        // 1 to 3, which is the numbering that selectRange and applyRangeState use.
        binding.listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        val adapter = SpannedStringAdapter(activity, keys, values, R.layout.setting_row_radio)
        binding.listView.adapter = adapter
        binding.listView.setOnItemClickListener(this::handleItemClick)
        binding.listView.addHeaderView(headerBinding.root)

        val factory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, factory).get(DeviceViewModel2::class.java)
        deviceViewModel.devicesUuid.value = arguments?.getString("key_device_id")
        // This observer discards the device; registering it keeps the device LiveData active for
        // the view's lifetime.
        deviceViewModel.device.observe(viewLifecycleOwner, this::ignoreDeviceInfo)
        deviceViewModel.deviceSettings.observe(viewLifecycleOwner, this::applyRangeState)
    }

    private fun handleItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        selectRange(position)
    }

    /**
     * Row position maps to pirSensitivity as 1 to 2, 2 to 4 and 3 to 7, written into the object
     * deviceSettings already holds, so nothing changes while that is null; position 0, the header,
     * sets no value but still reaches the removeDevice() call.
     */
    private fun selectRange(range: Int) {
        binding.listView.setItemChecked(range, true)
        when (range) {
            1 -> deviceViewModel.deviceSettings.getValue()?.pirSensitivity = 2
            2 -> deviceViewModel.deviceSettings.getValue()?.pirSensitivity = 4
            3 -> deviceViewModel.deviceSettings.getValue()?.pirSensitivity = 7
        }

        deviceViewModel.removeDevice().observe(viewLifecycleOwner, this::refreshDeviceId)
    }

    /**
     * Checks the radio row that matches the current sensitivity.
     */
    private fun applyRangeState(settings: DeviceSettings?) {
        // Any other value, including null settings, checks row 2, the same row that sensitivity 4
        // selects.
        when (settings?.pirSensitivity) {
            2 -> binding.listView.setItemChecked(1, true)
            4 -> binding.listView.setItemChecked(2, true)
            7 -> binding.listView.setItemChecked(3, true)
            else -> binding.listView.setItemChecked(2, true)
        }
    }

    private fun refreshDeviceId(resource: Resource< Any>) {
        // On success the same id is assigned again, which delivers it to the id's observers a
        // second time.
        if (Resource.isSuccess(resource.status)) {
            deviceViewModel.devicesUuid.value = arguments?.getString("key_device_id")
        }
    }

    private fun ignoreDeviceInfo(device: Device?) {
        // Nothing to see here.
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
