/*
 * Shows one device's wifi strength and battery state on a settings screen, with links to
 * notification settings and help pages. newInstance stores the device id in the arguments, and
 * onViewCreated hands it to DeviceViewModel2 and observes the resulting device. Each device
 * emission stores the device, calls observeReadings and posts a DeviceUpdateRequest.
 * observeReadings asks DeviceReadingViewModel to fill two LiveData holders, and their observers
 * redraw the views through showWifiStatus and showBatteryStatus. The rendering and click paths all
 * read the stored device with !!, so they expect the device observer to have run first.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.animation.BrowserUtils
import app.animation.ComponentFactory
import util.EventBus
import app.battery.BatteryStatus
import app.battery.BatteryStatus.BatteryState
import app.battery.BatteryStatus.WifiLevel
import app.device.Device
import app.factory.ContextViewModelFactory2
import app.ids.ViewIds
import app.viewmodel.DeviceReadingViewModel
import app.viewmodel.DeviceViewModel2
import events.DeviceUpdateRequest
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.BatteryIndicator
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.CircleView
import `is`.torratia.canary.ui.views.TextViewPlus

/**
 * Settings screen for one device; the device id arrives through the "device_json" argument set by
 * newInstance.
 */
class FlexConnectivityInfoFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Returns null, so this screen supplies no title of its own; onResume sets a subtitle through
     * the host instead.
     */
    override val title: String?
        get() = null

    /**
     * Assigned in onViewCreated before any observer is registered, so it is always initialised
     * before it is read.
     */
    private lateinit var deviceViewModel: DeviceViewModel2
    /**
     * Latest device from the device LiveData; onResume, onClick and both renderers dereference it
     * with !!.
     */
    private var device: Device? = null
    /**
     * Seeded in onViewCreated with BatteryStatus.create(8), then overwritten by each value the
     * wifi observer receives.
     */
    private var wifiReading: BatteryStatus? = null
    /**
     * Seeded with BatteryStatus.create(7), then overwritten by each value the battery observer
     * receives.
     */
    private var batteryReading: BatteryStatus? = null
    /**
     * Filled by readDeviceReading with the type-8 reading and observed in observeReadings.
     */
    private val wifiReadingLiveData = MutableLiveData<BatteryStatus?>()
    /**
     * Filled by readDeviceReading with the type-7 reading and observed in observeReadings.
     */
    private val batteryReadingLiveData = MutableLiveData<BatteryStatus?>()
    private var connectivityViewModelFactory: ContextViewModelFactory2? = null
    private var connectivityViewModel: DeviceReadingViewModel? = null
    /**
     * Label text as first inflated from the layout, captured before any render can overwrite it.
     */
    private var batteryLabelText: CharSequence? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings_flex_connectivity, container, false)
    }

    override fun onResume() {
        super.onResume()
        // device!! means the device observer must have delivered a device before the fragment
        // resumes.
        val subtitle = getString(R.string.device_status, device!!.name)
        host.setSubtitle(subtitle)
        // Sets the host's menu resource to 0 each time this screen resumes.
        host.menuResource = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSettingsClosed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here, before any battery render, so it holds the layout's original label and not
        // the offline or not-charging text.
        batteryLabelText = view.findViewById<TextViewPlus>(ViewIds.battery_level_label_text_view).text
        val factory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, factory)[DeviceViewModel2::class.java]
        // The key holds the plain device id written by newInstance.
        deviceViewModel.devicesUuid.value = arguments?.getString("device_json")
        // LiveData dispatches to this observer only once the view lifecycle is started, which
        // happens after onViewCreated returns. By then connectivityViewModel below has been
        // assigned.
        deviceViewModel.device.observe(viewLifecycleOwner) { device ->
            this@FlexConnectivityInfoFragment.device = device
            // The battery section is shown only for modelId 3; for other models it keeps the
            // visibility set in the layout.
            if (device?.modelId == 3) {
                requireView().findViewById<RelativeLayout>(ViewIds.battery_layout).visibility = View.VISIBLE
            }
            // Runs on every device emission, so readings are requested again each time the device
            // changes.
            observeReadings()
            // When the device is null, the let yields null and null is what gets posted.
            EventBus.post(this@FlexConnectivityInfoFragment.device?.let { DeviceUpdateRequest(it.locationId, requireContext().applicationContext) })
        }

        requireView().findViewById<ButtonPlus>(ViewIds.flex_connectivity_btn).setOnClickListener(this)
        requireView().findViewById<ButtonPlus>(ViewIds.flex_battery_btn).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.wifi_notification_settings_btn).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.battery_notification_settings_btn).setOnClickListener(this)
        // context!! is non-null here because onViewCreated runs while the fragment is attached.
        connectivityViewModelFactory = ComponentFactory.createWebModel(this.context!!)
        connectivityViewModel =
            ViewModelProviders.of(this, connectivityViewModelFactory).get(DeviceReadingViewModel::class.java)

        // The type numbers match observeReadings, where 7 fills the battery holder and 8 fills the
        // wifi holder.
        batteryReading = BatteryStatus.create(7)
        wifiReading = BatteryStatus.create(8)
    }

    /**
     * An offline device is always drawn as MIN, whatever the reading says. Otherwise the reading's
     * level chooses the icon, text and colour. MIN and ONE_BAR use light_red; TWO_BARS and FULL
     * use dark_moderate_cyan. For example, an online device with TWO_BARS shows the medium icon
     * and text in cyan.
     */
    fun showWifiStatus(device: Device, wifiReading: BatteryStatus) {
        val state = if (!device.online) {
            WifiLevel.MIN
        } else {
            wifiReading.wifiConnectionLevel
        }
        when (state) {
            WifiLevel.MIN -> {
                // Offline state: the icon, level text and description all switch to their offline
                // resources.
                requireView().findViewById<AppCompatImageView>(ViewIds.wifi_icon_image_view).setImageResource(R.drawable.ic_wifi_offline_large)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setText(R.string.offline)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setTextColor(ContextCompat.getColor(context!!,
                                                                                                                          R.color.light_red))
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_description_text_view).setText(R.string.wifi_offline_dsc)
                requireView().findViewById<CircleView>(ViewIds.wifi_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.light_red))
            }
            WifiLevel.ONE_BAR -> {
                requireView().findViewById<AppCompatImageView>(ViewIds.wifi_icon_image_view).setImageResource(R.drawable.ic_wifi_low_large)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_description_text_view).setText(R.string.wifi_low_dsc)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setText(R.string.low)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setTextColor(ContextCompat.getColor(context!!,
                                                                                                                          R.color.light_red))
                requireView().findViewById<CircleView>(ViewIds.wifi_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.light_red))
            }
            WifiLevel.TWO_BARS -> {
                requireView().findViewById<AppCompatImageView>(ViewIds.wifi_icon_image_view).setImageResource(R.drawable.ic_wifi_med_large)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setText(R.string.medium)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_description_text_view).setText(R.string.wifi_med_dsc)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setTextColor(ContextCompat.getColor(context!!,
                                                                                                                          R.color.dark_moderate_cyan))
                requireView().findViewById<CircleView>(ViewIds.wifi_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
            }
            WifiLevel.FULL -> {
                requireView().findViewById<AppCompatImageView>(ViewIds.wifi_icon_image_view).setImageResource(R.drawable.ic_wifi_high_large)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setText(R.string.high)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_description_text_view).setText(R.string.wifi_high_dsc)
                requireView().findViewById<TextViewPlus>(ViewIds.wifi_level_text_view).setTextColor(ContextCompat.getColor(context!!,
                                                                                                                          R.color.dark_moderate_cyan))
                requireView().findViewById<CircleView>(ViewIds.wifi_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
            }
        }
    }

    /**
     * Both parameters are nullable, but the !! calls below throw if either is null; after those
     * calls both are smart-cast to non-null.
     */
    private fun showBatteryStatus(device: Device?, batteryReading: BatteryStatus?) {
        val batteryIndicator = requireView().findViewById<BatteryIndicator>(ViewIds.statistics_battery_view)
        // The indicator gets the raw reading before the text is set, so the drawn gauge and the
        // number come from the same reading.
        batteryIndicator.setBatteryState(batteryReading, device!!)
        requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view).text = batteryReading!!.levelText()
        // The level text is made visible again and the label text restored on every call, because
        // the ISSUE and OFFLINE branches hide and replace them.
        requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view).visibility = View.VISIBLE
        requireView().findViewById<TextViewPlus>(ViewIds.battery_level_label_text_view).text = batteryLabelText

        // The online flag takes priority over the reading's own state, just as in showWifiStatus.
        val state = if (!device.online) {
            BatteryState.OFFLINE
        } else {
            batteryReading.batteryState
        }

        when (state) {
            BatteryState.CHARGING -> {
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
                requireView().findViewById<CircleView>(ViewIds.battery_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
                // A charging battery at 100 or more gets the full description; below 100 it gets
                // the charging description.
                if (batteryReading.value >= 100) {
                    requireView().findViewById<TextViewPlus>(
                        ViewIds.battery_description_text_view).setText(R.string.battery_full_dsc)
                } else {
                    requireView().findViewById<TextViewPlus>(
                        ViewIds.battery_description_text_view).setText(R.string.battery_charging_dsc)
                }
            }
            // Thresholds are checked top-down and are inclusive. Value 10 is critical in red, 30
            // is low in cyan, and 51 is good in cyan.
            BatteryState.DISCHARGING -> if (batteryReading.value <= 10) {
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view).setTextColor(
                    ContextCompat.getColor(context!!, R.color.light_red))
                requireView().findViewById<CircleView>(ViewIds.battery_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.light_red))
                requireView().findViewById<TextViewPlus>(
                    ViewIds.battery_description_text_view).setText(R.string.battery_level_critical_dsc)
            } else if (batteryReading.value <= 50) {
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view).setTextColor(
                    ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
                requireView().findViewById<CircleView>(ViewIds.battery_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
                requireView().findViewById<TextViewPlus>(
                    ViewIds.battery_description_text_view).setText(R.string.battery_level_low_dsc)
            } else {
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view).setTextColor(
                    ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
                requireView().findViewById<CircleView>(ViewIds.battery_icon_background).setBackgroundColor(
                    ContextCompat.getColor(context!!, R.color.dark_moderate_cyan))
                requireView().findViewById<TextViewPlus>(
                    ViewIds.battery_description_text_view).setText(R.string.battery_level_good_dsc)
            }
            // The percentage is hidden and the label replaced here; the next call restores both
            // before its own branch runs.
            BatteryState.ISSUE -> {
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.light_red))
                requireView().findViewById<CircleView>(ViewIds.battery_icon_background)
                    .setBackgroundColor(ContextCompat.getColor(context!!, R.color.light_red))
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view).visibility = View.GONE
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_label_text_view).setText(R.string.battery_not_charging)
                requireView().findViewById<TextViewPlus>(ViewIds.battery_description_text_view).setText(R.string.battery_not_charging_dsc)
            }
            // Drawn the same way as ISSUE, but with the offline label and description strings.
            BatteryState.OFFLINE -> {
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view)
                    .setTextColor(ContextCompat.getColor(context!!, R.color.light_red))
                requireView().findViewById<CircleView>(ViewIds.battery_icon_background)
                    .setBackgroundColor(ContextCompat.getColor(context!!, R.color.light_red))
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_text_view).visibility = View.GONE
                requireView().findViewById<TextViewPlus>(ViewIds.battery_level_label_text_view).setText(R.string.device_is_offline)
                requireView().findViewById<TextViewPlus>(ViewIds.battery_description_text_view).setText(R.string.battery_offline_dsc)

            }
        }
    }

    /**
     * Called on each device emission, and needs a non-null device because of the !! on
     * resourceUri.
     */
    private fun observeReadings() {
        // Old observers are removed first so repeated device emissions do not stack duplicate
        // observers that would each redraw the views.
        wifiReadingLiveData.removeObservers(viewLifecycleOwner)
        batteryReadingLiveData.removeObservers(viewLifecycleOwner)
        // The wifi observer dereferences the reading with !!, so it expects non-null values; the
        // battery observer passes its nullable value on.
        wifiReadingLiveData.observe(viewLifecycleOwner) { wifiReading: BatteryStatus? ->
            this@FlexConnectivityInfoFragment.wifiReading = wifiReading
            showWifiStatus(
                device!!,
                wifiReading!!)
        }
        batteryReadingLiveData.observe(viewLifecycleOwner) { batteryStatus ->
            this@FlexConnectivityInfoFragment.batteryReading = batteryStatus
            showBatteryStatus(device, batteryStatus)
        }
        // get battery and wifi data points
        connectivityViewModel?.readDeviceReading(device!!.resourceUri, 8, wifiReadingLiveData)
        // The ?. skips both requests while connectivityViewModel is still null. Type 8 feeds the
        // wifi holder and type 7 the battery holder, matching the seeds in onViewCreated.
        connectivityViewModel?.readDeviceReading(device!!.resourceUri, 7, batteryReadingLiveData)
    }

    /**
     * The ids are matched against R.id constants, while the listeners were attached through
     * ViewIds lookups in onViewCreated.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.wifi_notification_settings_btn -> {
                // Wifi notification settings are keyed by the device's locationId, and the result
                // request code is 1.
                showFragmentForResult(ConnectivityNotificationSettingsFragment.newInstance(device!!.locationId), 1)
            }
            R.id.battery_notification_settings_btn -> {
                // The battery button opens RecordingRangeFragment keyed by the device uuid, also
                // with request code 1.
                showFragmentForResult(RecordingRangeFragment.newInstance(device!!.uuid), 1)
            }
            R.id.flex_connectivity_btn -> {
                // Both help buttons open a URL taken from string resources through BrowserUtils.
                BrowserUtils.openUrl(context!!, getString(R.string.connectivity_url))
            }
            R.id.flex_battery_btn -> {
                BrowserUtils.openUrl(context!!, getString(R.string.impove_battery_life_url))
            }
        }
    }

    companion object {

        /**
         * The id is stored under "device_json", the key onViewCreated reads.
         */
        fun newInstance(deviceUUID: String): FlexConnectivityInfoFragment {
            val args = Bundle()
            args.putString("device_json", deviceUUID)
            val fragment = FlexConnectivityInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
