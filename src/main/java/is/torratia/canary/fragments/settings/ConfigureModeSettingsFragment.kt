/*
 * Lets the user configure, for one mode ("home", "night" or "away"), what each camera records,
 * which motion alerts it sends and whether live view is on, plus the night-mode switch and its
 * start and end times. NightModeViewModel LiveData feeds several callbacks: devices, per-device
 * settings, schedule, enabled flag and subscription. Each callback stores its data and most then
 * call refreshLayout, which fills autoRow with either one shared "all devices" row or one row per
 * device. Tapping a row opens a ModeSheetFactory sheet; the chosen option changes a
 * DeviceModeSettings object, redraws that row through populateModeRow and saves it through
 * applySettings.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.location.NightModeConfig
import app.databinding.DeviceModeSettingsListBinding
import app.databinding.FragmentSettingsHomeModeBinding
import app.device.Device
import app.device.DeviceModeSettings
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import app.subscription.DeviceSubscription
import app.animation.BrowserUtils
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.MathUtils
import app.animation.ModeSheetFactory
import app.animation.SpannableTextUtils
import app.animation.TimePickerHelper as TimePickerUtils
import app.viewmodel.NightModeViewModel

class ConfigureModeSettingsFragment : SettingsFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Maps view ids to views found by findCachedView; it is emptied in onDestroyView so a lookup
     * never returns a view from a destroyed hierarchy.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Contents are replaced in place by onDevicesLoaded; the list object itself stays the same for
     * the fragment's life.
     */
    private var devices = arrayListOf<Device>()
    /**
     * Holds the objects delivered by the view model; the shared row edits entry 0 directly and
     * applySettings copies it into every entry.
     */
    private val deviceSettingsList = arrayListOf<DeviceModeSettings>()
    /**
     * Independent copies of deviceSettingsList; per-device rows are built from these, so edits in
     * those rows never touch the delivered objects.
     */
    private val settingsClones = arrayListOf<DeviceModeSettings>()
    /**
     * Starts from defaults so the labels and time pickers have values before the view model
     * delivers a schedule.
     */
    private var currentSchedule = NightModeConfig.createDefault()
    /**
     * onScheduleLoaded stores the same object here and in currentSchedule, so later edits to
     * currentSchedule also show through this reference.
     */
    private var loadedSchedule: NightModeConfig? = null

    /**
     * Replaced by the "mode_setting" argument in onViewCreated; it selects titles, tracking name,
     * help type, the settings query and whether the home-mode upsell can appear.
     */
    private var modeSetting: String = "away"
    private lateinit var viewModel: NightModeViewModel
    private lateinit var binding: FragmentSettingsHomeModeBinding
    /**
     * Stays null until the subscription arrives; populateModeRow and both click handlers treat
     * null like a plan that has video upload.
     */
    private var membership: DeviceSubscription? = null

    /**
     * Zero until onViewCreated reads the argument; it is only sent with the upsell intent and its
     * analytics event.
     */
    private var locationId: Int = 0

    private fun openFirmwareUrl(v: View) {
        val url = getString(R.string.firmware_url)
        BrowserUtils.openInBrowser(context, url)
    }

    /**
     * After refreshLayout sets percentLayout, this line overrides it for the single-device case.
     * With one device, percentLayout is always hidden.
     */
    private fun onDevicesLoaded(result: List<Device>) {
        devices.clear()
        devices.addAll(result)
        refreshLayout()
        binding.percentLayout.visibility = if (devices.size == 1) View.GONE else View.VISIBLE
    }

    /**
     * Setting isChecked to a value different from the current state also fires the switch's
     * listener, so the value is forwarded to applyNightMode as well.
     */
    private fun onEnabledChanged(enabled: Boolean) {
        binding.modeSwitch.isChecked = enabled
        binding.scheduleRow.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * The picker is seeded with the current end time; the chosen value goes to onEndTimeSelected.
     */
    private fun onEndTimeClicked(view: View) {
        TimePickerUtils.showEndTimePicker(currentSchedule?.endTime ?: "",
                requireContext(), getString(R.string.select_a_end_time)) { onEndTimeSelected(it) }
    }

    /**
     * currentSchedule is changed in place and then saved whole, so the start time set earlier goes
     * along with the new end time.
     */
    private fun onEndTimeSelected(value: String) {
        currentSchedule.endTime = value
        binding.modeSubtitle.text = currentSchedule.formatEndTime()
        viewModel.updateNightModeSchedule(currentSchedule)
    }

    /**
     * The clones are taken from the incoming objects before those objects are stored, so the two
     * lists start with equal values but separate instances.
     */
    private fun onDeviceSettingsLoaded(result: List<DeviceModeSettings>) {
        settingsClones.clear()
        result.forEach {
            settingsClones.add(it.clone())
        }
        deviceSettingsList.clear()
        deviceSettingsList.addAll(result)
        refreshLayout()
    }

    /**
     * Does not call refreshLayout, because the schedule only affects the two time labels and not
     * the device rows.
     */
    private fun onScheduleLoaded(schedule: NightModeConfig) {
        loadedSchedule = schedule
        currentSchedule = schedule
        updateScheduleLabels()
    }

    private fun onMembershipLoaded(subscription: DeviceSubscription) {
        this.membership = subscription
        refreshLayout()
    }

    /**
     * toggle() fires onCheckedChanged and so applyNightMode. The schedule row is then shown or
     * hidden to match the new state.
     */
    private fun onSwitchRowClicked(v: View) {
        binding.modeSwitch.toggle()
        binding.scheduleRow.visibility = if (binding.modeSwitch.isChecked) View.VISIBLE else View.GONE
    }

    private fun onStartTimeClicked(view: View) {
        TimePickerUtils.showStartTimePicker(currentSchedule?.startTime
                ?: "", requireContext()) { onStartTimeSelected(it) }
    }

    /**
     * Mirrors onEndTimeSelected: updates the start label in statusText and saves the whole
     * schedule.
     */
    private fun onStartTimeSelected(value: String) {
        currentSchedule.startTime = value
        binding.statusText.text = currentSchedule.formatStartTime()
        viewModel.updateNightModeSchedule(currentSchedule)
    }


    /**
     * A null device means the shared row. Its settings are copied into every delivered object,
     * each one is saved, and clones are rebuilt so later per-device rows start from the shared
     * values. For a real device, only the given object (a clone) is saved.
     */
    private fun applySettings(device: Device?, settings: DeviceModeSettings) {
        if (device == null) {
            settingsClones.clear()
            deviceSettingsList.forEach {
                it.copyFrom(settings)
                viewModel.updateDeviceModeSettings(it)
                settingsClones.add(it.clone())
            }
        } else {
            viewModel.updateDeviceModeSettings(settings)
        }
    }

    /**
     * Writes two label pairs per row. With upload (or unknown membership) the footer shows what is
     * recorded, and the second pair shows alerts when recording, otherwise live view. Example:
     * recording on, people on, unclassified off, person alerts on, unclassified alerts off gives
     * "people only" for both. Without upload the footer shows alerts and the second pair always
     * shows live view.
     */
    private fun populateModeRow(device: Device?,
                                settings: DeviceModeSettings,
                                modeBinding: DeviceModeSettingsListBinding) {
        if (device == null) {
            modeBinding.modeStatus.setText(R.string.all_devices)
        } else {
            modeBinding.modeStatus.text = device.name
        }

        // Local copy so the mutable property can be smart-cast after the null check.
        val mem = membership
        if (mem == null || mem.isVideoUploadForDevice(device?.uuid)) {
            modeBinding.footerText.setText(R.string.record)

            // Only both record flags together read as "all motion"; any other recording state,
            // including neither flag, reads as "people only".
            if (!settings.isVideoRecording) {
                modeBinding.footerAction.setText(R.string.nothing)
            } else if (settings.isRecordPeople && settings.isRecordUnclassified) {
                modeBinding.footerAction.setText(R.string.all_motion)
            } else {
                modeBinding.footerAction.setText(R.string.people_only)
            }
            if (settings.isVideoRecording) {
                modeBinding.modeName.setText(R.string.send_alerts_for)
                // Unclassified alerts take precedence: they read as "all motion" whether or not
                // person alerts are also on.
                if (settings.isSendPersonNotifications && !settings.isSendUnclassifiedNotifications) {
                    modeBinding.modeDescription.setText(R.string.people_only)
                } else if (settings.isSendUnclassifiedNotifications) {
                    modeBinding.modeDescription.setText(R.string.all_motion)
                } else {
                    modeBinding.modeDescription.setText(R.string.nothing)
                }
            } else {
                modeBinding.modeName.setText(R.string.watch_live_case)
                if (settings.isWatchLive) {
                    modeBinding.modeDescription.setText(R.string.on_capitlized)
                } else {
                    modeBinding.modeDescription.setText(R.string.off)
                }
            }

        } else {

            // Without upload there is no people-only distinction: either alert flag reads as "all
            // motion".
            modeBinding.footerText.setText(R.string.send_alerts_for)
            modeBinding.modeName.setText(R.string.watch_live_case)

            if (settings.isSendUnclassifiedNotifications || settings.isSendPersonNotifications) {
                modeBinding.footerAction.setText(R.string.all_motion)
            } else {
                modeBinding.footerAction.setText(R.string.nothing)
            }

            if (settings.isWatchLive) {
                modeBinding.modeDescription.setText(R.string.on_capitlized)
            } else {
                modeBinding.modeDescription.setText(R.string.off)
            }
        }
    }


    /**
     * Called from onViewCreated to show the default times, and again whenever a schedule is
     * loaded.
     */
    private fun updateScheduleLabels() {
        binding.statusText.text = currentSchedule?.formatStartTime()
        binding.modeSubtitle.text = currentSchedule?.formatEndTime()
    }

    /**
     * Inflated without attaching to autoRow (false) and added explicitly at the end of each
     * branch. The shared row (null device) always gets the full layout.
     */
    private fun addModeRow(settings: DeviceModeSettings, device: Device?) {
        val modeBinding = DeviceModeSettingsListBinding.inflate(layoutInflater, binding.autoRow, false)
        // For a device where isFirmwareAtLeast300 is false, only the name and a message linking to
        // the firmware page are shown. No settings click handlers are attached, so its settings
        // cannot be changed here.
        if (device != null && !device.isFirmwareAtLeast300) {
            modeBinding.modeStatus.text = device.name
            modeBinding.itemLayout.visibility = View.GONE
            modeBinding.rootLayout.visibility = View.GONE
            modeBinding.container.visibility = View.VISIBLE
            modeBinding.modeAction.setText(SpannableTextUtils.createLinkText(context,
                    R.string.to_customize_person_detect,
                    R.string.learn_more_lower), TextView.BufferType.SPANNABLE)
            modeBinding.container.setOnClickListener { v -> openFirmwareUrl(v) }
            binding.autoRow.addView(modeBinding.root)
            return
        }

        // The handlers capture this row's settings object and binding, so a sheet's result edits
        // and redraws exactly this row.
        modeBinding.itemLayout.setOnClickListener { v -> onModeRowClicked(device, settings, modeBinding, v) }
        modeBinding.rootLayout.setOnClickListener { v -> onAlertsRowClicked(settings, device, modeBinding, v) }
        populateModeRow(device, settings, modeBinding)
        binding.autoRow.addView(modeBinding.root)
    }

    /**
     * The upsell check runs first and can stop the sheet from opening. The sheet type then depends
     * on the plan: the recording sheet has three options, while the basic sheet (known no-upload
     * plan) has two.
     */
    private fun onModeRowClicked(device: Device?,
                                 settings: DeviceModeSettings,
                                 modeBinding: DeviceModeSettingsListBinding,
                                 v: View) {
        // The shared row has no device, so "" is passed to the upsell check.
        val deviceUUID = device?.uuid ?: ""
        if (showHomeModeUpsell(deviceUUID)) return

        val mem = membership
        if (mem == null || mem.isVideoUploadForDevice(device?.uuid)) {

            val dialog = ModeSheetFactory.createModeSheet(requireContext(), modeSetting, ModeSheetFactory.ModeType.MotionRecording, settings,
                    object : ModeSheetFactory.ConfigurationCallback {
                        override fun onComplete(which: Int) {
                            when (which) {
                                // Option 0 records people and unclassified motion and turns live
                                // view on. Option 1 records people only and forces unclassified
                                // alerts off. Option 2 turns all recording and alerts off but
                                // leaves isWatchLive unchanged. Any other value changes nothing
                                // but still redraws and saves.
                                0 -> {
                                    // Alerts are switched on only when people recording was off
                                    // before. An existing alert choice survives switching between
                                    // the recording options.
                                    if (!settings.isRecordPeople) {
                                        settings.isSendUnclassifiedNotifications = true
                                        settings.isSendPersonNotifications = true
                                    }
                                    settings.isVideoRecording = true
                                    settings.isRecordPeople = true
                                    settings.isRecordUnclassified = true
                                    settings.isWatchLive = true
                                }
                                1 -> {
                                    if (!settings.isRecordPeople) {
                                        settings.isSendPersonNotifications = true
                                        settings.isSendUnclassifiedNotifications = true
                                    }
                                    settings.isVideoRecording = true
                                    settings.isRecordPeople = true
                                    settings.isRecordUnclassified = false
                                    settings.isSendUnclassifiedNotifications = false
                                    settings.isWatchLive = true
                                }
                                2 -> {
                                    settings.isVideoRecording = false
                                    settings.isRecordPeople = false
                                    settings.isSendPersonNotifications = false
                                    settings.isSendUnclassifiedNotifications = false
                                    settings.isRecordUnclassified = false
                                }
                            }
                            // The row is redrawn from the changed object before saving. With a
                            // null device, applySettings also spreads the change to every device.
                            populateModeRow(device, settings, modeBinding)
                            applySettings(device, settings)
                        }
                    })
            dialog?.show(parentFragmentManager, tag)
        } else {
            val dialog = ModeSheetFactory.createModeSheet(requireContext(), modeSetting, ModeSheetFactory.ModeType.MotionNotificationsBasic, settings,
                    object : ModeSheetFactory.ConfigurationCallback {
                        override fun onComplete(which: Int) {
                            // Option 0 turns everything on. Option 1 turns recording and alerts
                            // off but keeps the current live-view flag.
                            when (which) {
                                0 -> {
                                    settings.isVideoRecording = true
                                    settings.isRecordUnclassified = true
                                    settings.isSendPersonNotifications = true
                                    settings.isRecordPeople = true
                                    settings.isSendUnclassifiedNotifications = true
                                    settings.isWatchLive = true
                                }
                                1 -> {
                                    settings.isVideoRecording = false
                                    settings.isRecordUnclassified = false
                                    settings.isSendPersonNotifications = false
                                    settings.isRecordPeople = false
                                    settings.isSendUnclassifiedNotifications = false
                                }
                            }
                            populateModeRow(device, settings, modeBinding)
                            applySettings(device, settings)
                        }
                    })
            dialog?.show(parentFragmentManager, tag)
        }
    }

    private fun onAlertsRowClicked(settings: DeviceModeSettings,
                                   device: Device?,
                                   modeBinding: DeviceModeSettingsListBinding,
                                   v: View) {

        // The alerts sheet needs recording on and a membership that is not known to lack upload.
        // As in populateModeRow, a null membership is treated like a plan with video upload.
        if (settings.isVideoRecording && membership?.isVideoUploadForDevice(device?.uuid) != false) {
            // Only the alerts path checks for the upsell; the watch-live sheet below opens without
            // it.
            val deviceUUID = device?.uuid ?: ""
            if (showHomeModeUpsell(deviceUUID)) return

            val dialog = ModeSheetFactory.createModeSheet(requireContext(), modeSetting, ModeSheetFactory.ModeType.MotionNotifications, settings,
                    object : ModeSheetFactory.ConfigurationCallback {
                        override fun onComplete(which: Int) {
                            // Option 0 sends all alerts, option 1 sends person alerts only, and
                            // option 2 sends none; recording flags are left as they are.
                            when (which) {
                                0 -> {
                                    settings.isSendUnclassifiedNotifications = true
                                    settings.isSendPersonNotifications = true
                                }
                                1 -> {
                                    settings.isSendUnclassifiedNotifications = false
                                    settings.isSendPersonNotifications = true
                                }
                                2 -> {
                                    settings.isSendUnclassifiedNotifications = false
                                    settings.isSendPersonNotifications = false
                                }
                            }
                            populateModeRow(device, settings, modeBinding)
                            applySettings(device, settings)
                        }
                    })
            dialog?.show(parentFragmentManager, tag)
        } else {

            val dialog = ModeSheetFactory.createModeSheet(requireContext(), modeSetting, ModeSheetFactory.ModeType.WatchLive, settings,
                    object : ModeSheetFactory.ConfigurationCallback {
                        override fun onComplete(which: Int) {
                            // Option 0 only turns live view on. Option 1 clears every recording,
                            // alert and live-view flag.
                            when (which) {
                                0 -> {
                                    settings.isWatchLive = true
                                }
                                1 -> {
                                    settings.isVideoRecording = false
                                    settings.isRecordPeople = false
                                    settings.isSendPersonNotifications = false
                                    settings.isSendUnclassifiedNotifications = false
                                    settings.isRecordUnclassified = false
                                    settings.isWatchLive = false
                                }
                            }
                            populateModeRow(device, settings, modeBinding)
                            applySettings(device, settings)
                        }
                    })
            dialog?.show(parentFragmentManager, tag)
        }
    }


    /**
     * Creates one row for each device that has a clone whose deviceName equals the device uuid; a
     * device without a match gets no row. If several clones match, firstOrNull takes the first.
     * Each matched clone is saved again on every rebuild.
     */
    private fun rebuildRows() {
        binding.autoRow.removeAllViews()
        devices.forEach { device ->
            val settings = settingsClones.firstOrNull { device.uuid == it.deviceName }
            settings?.let {
                viewModel.updateDeviceModeSettings(it)
                addModeRow(it, device)
            }
        }
    }

    // Opens the membership upsell when home mode recording isn't covered for this device.
    private fun showHomeModeUpsell(deviceUUID: String): Boolean {
        // The mode comparison ignores case, and only home mode can show the upsell; all other
        // modes return false at once.
        if (modeSetting.equals("home", true)) {
            // An unknown membership, or a plan that covers home-mode recording for this uuid, lets
            // the caller go on and open its sheet.
            if (membership?.isRecordInHomeModeFor(deviceUUID) != false) return false
            // Opens the upsell as a modal activity carrying the location and device. Returning
            // true makes the caller abandon the sheet.
            val showUpsell = Intent(activity, SettingsFragmentStackActivity::class.java)
            Analytics.track("membership", "home_mode_settings_cta_open",
                    null, null, locationId, null)
            showUpsell.action = "home_mode_settings_upsell"
            showUpsell.putExtra("extra_locationId", locationId)
            showUpsell.putExtra("extra_deviceUUID", deviceUUID)
            showUpsell.putExtra("modal", true)
            startActivity(showUpsell)
            activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_alpha_push)
            return true
        }
        return false
    }


    /**
     * True for an empty device list, since all() holds vacuously.
     */
    private fun allDevicesEnabled(): Boolean {
        return devices.all { it.isFirmwareAtLeast300 }
    }

    /**
     * True when there are no settings or every entry isSameAs entry 0. Example: three entries
     * where only the third differs gives false, which leads to per-device rows.
     */
    private fun allSettingsMatch(): Boolean {
        return deviceSettingsList.lastIndex < 0 || deviceSettingsList.all { it.isSameAs(deviceSettingsList[0]) }
    }

    /**
     * True with no devices, or with more than one device when every device reports the same upload
     * capability as the first. A single device gives false. With a null membership every
     * comparison is null == null, so two or more devices give true.
     */
    private fun allDevicesShareMembership(): Boolean {
        return devices.lastIndex < 0
                || (devices.all { membership?.isVideoUploadForDevice(devices[0].uuid) == membership?.isVideoUploadForDevice(it.uuid) }
                && devices.size > 1)
    }

    /**
     * Per-device rows are used when settings differ, any device fails the firmware check, or the
     * membership test fails (which includes exactly one device). Otherwise one shared row is built
     * from entry 0. Example: two devices with equal settings, current firmware and the same plan
     * get one "all devices" row and a visible percentLayout. An empty settings list returns before
     * percentLayout is touched.
     */
    private fun refreshLayout() {
        if (!allSettingsMatch() || !allDevicesEnabled() || !allDevicesShareMembership()) {
            rebuildRows()
        } else {
            if (deviceSettingsList.lastIndex < 0) return
            val settings = deviceSettingsList[0]
            binding.autoRow.removeAllViews()
            addModeRow(settings, null)
        }
        binding.percentLayout.visibility = if (allDevicesShareMembership()) View.VISIBLE else View.GONE
    }

    override val trackingName: String
        get() = when (modeSetting) {
            "home" -> "home_mode_settings"
            "away" -> "away_mode_settings"
            "night" -> "night_mode_settings"
            else -> ""
        }

    override fun onGetHelpClicked() {
        // Only home mode gets the home help page; night, away and any other mode get the
        // night-mode page.
        val type: GetHelpFragment.GetHelpType = if (modeSetting.equals("home", true)) {
            GetHelpFragment.GetHelpType.GET_HELP_TYPE_HOME_MODES
        } else {
            GetHelpFragment.GetHelpType.GET_HELP_TYPE_NIGHT_MODES
        }
        val fragment = GetHelpFragment.newInstance(type)
        addFragmentToStack(fragment)
        settingsHost.hideHelpButton()
    }

    /**
     * Both user taps and programmatic changes that alter the state end up here, and each is
     * forwarded to the view model.
     */
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        viewModel.applyNightMode(isChecked)
    }

    override fun onClick(v: View) {
        // Handles the two layout options by view id; any other id returns before the divider is
        // moved.
        when (v.id) {
            R.id.set_all_layout -> {
                // When any device fails the firmware check, the phone vibrates for 500 ms and a
                // dialog offers the firmware page. The layout and divider are left unchanged.
                if (!allDevicesEnabled()) {
                    val vib = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vib.vibrate(500)
                    DialogHelper.showSimpleDialog(requireContext(),
                            { view -> openFirmwareUrl(view) }, null,
                            getString(R.string.to_customize_person_detect_version_3),
                            null,
                            getString(R.string.learn_more_lower),
                            getString(R.string.dismiss))
                    return
                }
                // The first device's settings are copied into all the others and saved. A single
                // shared row then replaces the list. Clones are rebuilt from the shared values.
                if (deviceSettingsList.lastIndex < 0) return
                val firstSettings = deviceSettingsList[0]
                settingsClones.clear()
                deviceSettingsList.forEach { deviceModeSettings ->
                    deviceModeSettings.copyFrom(firstSettings)
                    viewModel.updateDeviceModeSettings(deviceModeSettings)
                    settingsClones.add(deviceModeSettings.clone())
                }
                binding.autoRow.removeAllViews()
                addModeRow(firstSettings, null)
            }
            R.id.set_each_layout -> {
                // Rebuilds per-device rows from the clones, which the set-all branch refreshed the
                // last time it ran.
                rebuildRows()
            }
            else -> return
        }

        // Centres the divider under the tapped option. Example: v.x 200 and width 100 give a
        // centre of 250; with a 40-wide divider, translationX becomes 230.
        val x = v.width/2f+ v.x
        val dX = x - binding.divider.width/2f
        binding.divider.animate().translationX(dX).start()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // binding is lateinit and assigned here; every callback and click handler that reads it
        // depends on this having run first.
        binding = FragmentSettingsHomeModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // An unrecognised mode leaves the header title as it was.
        when (modeSetting) {
            "home" -> settingsHost.setHeaderTitle(R.string.home_mode)
            "night" -> settingsHost.setHeaderTitle(R.string.night_mode)
            "away" -> settingsHost.setHeaderTitle(R.string.away_mode)
        }
        settingsHost.showHeader()
        settingsHost.showHelpButton(this, true)
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop, so events arrive only while
        // the fragment is started.
        EventBus.register(this)
    }

    override fun onStop() {
        // Hides the help button shown in onResume before the fragment stops.
        settingsHost.hideHelpButton()
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when there is no argument bundle, so the fragment must be
        // created with one, as newInstance does.
        locationId = requireArguments().getInt("location_id")
        val factory = ComponentFactory.createPlayerModel(requireContext())
        viewModel = ViewModelProvider(this, factory)[NightModeViewModel::class.java]
        // The view model's location comes from MathUtils.currentLocationId(); the argument
        // locationId is used only by the upsell.
        viewModel.getLocationId().value = MathUtils.currentLocationId()
        // Must be read before getDeviceSettings(modeSetting) below, so that the observed settings
        // belong to the requested mode.
        modeSetting = requireArguments().getString("mode_setting", "away")

        // Observers are tied to viewLifecycleOwner and their data may arrive in any order. Each
        // device, settings or membership callback therefore redraws from whatever has already been
        // stored.
        viewModel.getActivatedDevices().observe(viewLifecycleOwner, {
            onDevicesLoaded(it)
        })
        viewModel.getNightModeEnabled().observe(viewLifecycleOwner, {
            onEnabledChanged(it)
        })
        viewModel.getDeviceSettings(modeSetting).observe(viewLifecycleOwner, {
            onDeviceSettingsLoaded(it)
        })
        // Shows the default schedule's times until the real config is delivered.
        updateScheduleLabels()
        viewModel.getNightModeConfig().observe(viewLifecycleOwner, {
            onScheduleLoaded(it)
        })
        viewModel.getSubscription().observe(viewLifecycleOwner, {
            onMembershipLoaded(it)
        })

        // The homeRow is shown only in night mode; home and away hide it.
        when (modeSetting) {
            "home" -> {
                binding.modeIcon.setImageResource(R.drawable.ic_home_mode_60)
                binding.homeRow.visibility = View.GONE
                binding.modeTitle.setText(R.string.home_mode_dsc)
            }
            "night" -> {
                binding.modeIcon.setImageResource(R.drawable.ic_night_mode_60)
                binding.homeRow.visibility = View.VISIBLE
                binding.modeTitle.setText(R.string.night_mode_dsc)
            }
            "away" -> {
                binding.modeIcon.setImageResource(R.drawable.ic_away_mode_60)
                binding.homeRow.visibility = View.GONE
                binding.modeTitle.setText(R.string.away_mode_dsc)
            }
        }

        binding.footerRow.setOnClickListener(this)
        binding.secondaryRow.setOnClickListener(this)
        binding.modeSwitch.setOnCheckedChangeListener(this)

        // Widths are only known after layout, so the initial divider position is set by a one-shot
        // layout listener.
        view.viewTreeObserver.addOnGlobalLayoutListener(ModeIndicatorLayoutListener(view, this))

        binding.geofenceLayout.setOnClickListener { v ->onSwitchRowClicked(v) }
        binding.bottomLayout.setOnClickListener { v -> onStartTimeClicked(v)}
        binding.settingsLayout.setOnClickListener { v -> onEndTimeClicked(v) }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns the cached view if there is one, otherwise looks it up in the current view and
     * caches it only when found. Returns null when no view exists.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)

            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(locationId: Int, modeSetting: String?): ConfigureModeSettingsFragment {
            val fragment = ConfigureModeSettingsFragment()
            val args = Bundle()
            args.putString("mode_setting", modeSetting)
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the fragment to read its lists and binding, and removes itself on its first callback.
     */
    private class ModeIndicatorLayoutListener(
            private val view: View,
            private val fragment: ConfigureModeSettingsFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Runs once: moves the indicator under the initially selected option after layout
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // A single device or matching settings with current firmware selects footerRow;
            // otherwise secondaryRow.
            val target: View =  if (fragment.devices.size == 1) {
                fragment.binding.footerRow
            } else if (fragment.allSettingsMatch() && fragment.allDevicesEnabled()) {
                fragment.binding.footerRow
            } else {
                fragment.binding.secondaryRow
            }

            // Uses integer halves of the widths, so an odd width rounds down. Example: a width of
            // 101 gives 50.
            val x = target.width/2+ target.x
            val dX = x - fragment.binding.divider.width/2
            fragment.binding.divider.animate().translationX(dX).start()
        }

    }

}
