/*
 * Lists a location's active devices and lets the user set each device's audio alert mode (siren
 * with chirp, chirp only, or mute) from a bottom sheet. newInstance stores the location id in the
 * arguments. onViewCreated reads it, builds the view model, then wires the list and the
 * deviceItems observer, all before any row can be tapped. A tap calls onPositionChanged, which
 * preselects the current mode; a new choice loads the device's settings, rewrites the siren and
 * chirp flags, saves them and redraws the list from the saved result. Every redraw keeps only
 * devices whose activeFlag is set.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DeviceListAdapter
import app.databinding.AudibleStatusBindingBase
import app.device.DeviceSettings
import app.listeners.CountListener
import app.listeners.PositionListener
import app.viewmodel.DeviceSettingsViewModel as AudioAlertsViewModel
import events.DeviceUpdateRequest
import alerts.AudioAlertMode
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.EventBus
import model.CellItemModel

/**
 * Passed to DeviceListAdapter as its listener, so row taps arrive in onPositionChanged.
 */
class AudioAlertsFragment : SettingsFragment(), PositionListener {

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int): AudioAlertsFragment {
            return AudioAlertsFragment().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                }
            }
        }
    }

    // ViewModel
    lateinit var viewModel: AudioAlertsViewModel

    // View Binding
    lateinit var binding: AudibleStatusBindingBase

    // State Management
    private var locationId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AudibleStatusBindingBase.inflate(inflater)
        // Lets LiveData used in the layout's binding expressions update while this fragment is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        headerController.showRightButton(false)
        headerController.showBackButton(true)
        headerController.setHeaderTitle(R.string.devices)
        headerController.setRightButtonResource(0)

        // Posted on every resume, so coming back to the screen asks for fresh device data.
        // locationId is already set because onViewCreated runs before onResume.
        EventBus.post(DeviceUpdateRequest(locationId, requireContext().applicationContext))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = requireArguments().getInt("location_id")
        // ViewModelProvider keyed on this fragment hands back the existing view model if one is
        // already stored, so the factory is used only when none exists.
        viewModel = ViewModelProvider(this, ComponentFactory.createSnapshotModel(requireContext(), locationId)).get(
            AudioAlertsViewModel::class.java
        )
        binding.viewModel = viewModel
        setupRecyclerView()
        // The adapter is set first because the observer casts it and silently skips the update if
        // it is not a DeviceListAdapter.
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.alertsList.apply {
            adapter = DeviceListAdapter(requireContext(), this@AudioAlertsFragment)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.deviceItems.observe(viewLifecycleOwner) { proDevices ->
            // Only active devices are listed
            (binding.alertsList.adapter as? DeviceListAdapter)?.run {
                val latestDevices = proDevices.filter { it.activeFlag }
                setDeviceList(latestDevices)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * position is compared with deviceRef.deviceId below, so it is used as a device id rather than
     * a list index.
     */
    override fun onPositionChanged(position: Int) {
        val bottomDialog = CanaryBottomSheet.createInstance()
        bottomDialog.analyticsEvent = "audio_alerts_options"
        // Each option's id is an AudioAlertMode ordinal, so selectedIndex and the index in
        // onCountChanged map directly back to a mode.
        bottomDialog.options = buildSoundOptions()
        bottomDialog.setBodyText(getString(R.string.when_a_person_is_detected_this_device_should_sound))
        bottomDialog.setButtonText(getString(R.string.done))

        // Preselect the option matching the device's current siren and chirp state
        viewModel.deviceItems.value?.let { prodevices ->
            prodevices.forEach { proDevice ->
                if (proDevice.deviceRef.deviceId == position) {
                    // Example: siren off and chirp on selects CHIRP. No branch matches siren on
                    // with chirp off, so selectedIndex keeps the dialog's default.
                    when {
                        proDevice.isSirenOn && proDevice.isChirpEnabled -> bottomDialog.selectedIndex = AudioAlertMode.SIREN.ordinal
                        !proDevice.isSirenOn && !proDevice.isChirpEnabled -> bottomDialog.selectedIndex = AudioAlertMode.MUTE.ordinal
                        proDevice.isChirpEnabled && !proDevice.isSirenOn -> bottomDialog.selectedIndex = AudioAlertMode.CHIRP.ordinal
                    }
                }
            }
        }

        bottomDialog.setCountListener(object : CountListener {
            override fun onDismiss() {
                // Finds the tapped device again so the analytics event carries its uuid.
                val proDevice = viewModel.deviceItems.value?.first { it.deviceRef.deviceId == position }
                AnalyticsLogger.logEventFields(
                    "audio_alarm",
                    "dismiss_sounds",
                    deviceRef = proDevice?.deviceRef?.uuid,
                    locationId = locationId
                )
            }

            // Cancelling neither saves nor logs anything.
            override fun onCancel() {}
            override fun onCountChanged(index: Int) {
                // Each choice starts a new observation on the view lifecycle. The change is
                // applied only when the result holds settings; a failed load gives null from
                // getOrNull and nothing happens.
                viewModel.getDeviceSettings(position).observe(this@AudioAlertsFragment.viewLifecycleOwner, Observer { result ->
                    val deviceSettings: DeviceSettings? = result.getOrNull()
                    if (deviceSettings != null) {
                        val proDevice = viewModel.deviceItems.value?.first { it.deviceRef.deviceId == position }
                        AnalyticsLogger.logEventFields(
                            "audio_alarm",
                            "done_sound_selected",
                            deviceRef = proDevice?.deviceRef?.uuid,
                            locationId = locationId
                        )
                        // Both flags are written for each mode. An index matching none of the
                        // modes leaves them unchanged, but the settings are still saved.
                        if (index == AudioAlertMode.SIREN.ordinal) { // Siren & Chirp ON
                            deviceSettings.siren = true
                            deviceSettings.chirp = true
                        }
                        else if (index == AudioAlertMode.MUTE.ordinal) { // Siren & Chirp OFF
                            deviceSettings.siren = false
                            deviceSettings.chirp = false
                        }
                        else if (index == AudioAlertMode.CHIRP.ordinal) { // Siren off but Chirp ON
                            deviceSettings.chirp = true
                            deviceSettings.siren = false
                        }
                        updateDeviceSettings(deviceSettings)
                    }
                })

            }
        })
        bottomDialog.show(parentFragmentManager, bottomDialog.tag)
    }

    /**
     * The list order is the display order: siren, chirp, mute. Ids are ordinals, not row
     * positions.
     */
    private fun buildSoundOptions(): List<CellItemModel> {
        return mutableListOf<CellItemModel>().apply {
            add(CellItemModel(AudioAlertMode.SIREN.ordinal, getString(R.string.siren_including_chirp), null))
            add(CellItemModel(AudioAlertMode.CHIRP.ordinal, getString(R.string.chirp), null))
            add(CellItemModel(AudioAlertMode.MUTE.ordinal, getString(R.string.mute), null))
        }
    }

    private fun updateDeviceSettings(deviceSettings: DeviceSettings) {
        // Only a successful save changes the local device or the list.
        viewModel.saveDeviceSettings(deviceSettings).observe(viewLifecycleOwner, Observer { result ->
            if (result.isSuccess) {
                val settings = result.getOrNull()
                // With no device list loaded there is nothing to refresh.
                val proDevices = viewModel.deviceItems.value ?: return@Observer
                // The saved settings' resourceId is matched against deviceId, the same key used
                // for position above.
                val proDevice = viewModel.deviceItems.value?.first { it.deviceRef.deviceId == deviceSettings.resourceId }
                proDevice?.run {
                    // The local flags come from the settings returned by the save and fall back to
                    // false, so the list shows what was actually saved.
                    isChirp = settings?.chirp ?: false
                    isSiren = settings?.siren ?: false
                }
                (binding.alertsList.adapter as? DeviceListAdapter)?.run {
                    // Uses the same active-only filter as observeViewModel, so both refresh paths
                    // show the same set of devices.
                    val latestDevices = proDevices.filter { it.activeFlag }
                    setDeviceList(latestDevices)
                    notifyDataSetChanged()
                }
            }
        })
    }

    override fun getScreenName(): String = "audio_alerts"
    override fun onSettingsReset() {}

    // View Management
    private val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy, so later lookups search the new view.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        // Only found views are cached. If the fragment has no view or the id is not found, the
        // non-local return yields null and stores nothing.
        return viewCache.getOrPut(viewId) { view?.findViewById<View>(viewId) ?: return null }
    }



}
