/*
 * Shows one device as a home card that acts as its own LifecycleOwner, so the LiveData of its
 * DeviceViewModel2 only delivers while the adapter has moved it to STARTED or RESUMED. bindDevice
 * swaps in a fresh lifecycle registry, points the view model at a device UUID, and observes
 * temperature, humidity, air quality, connection, battery, recent-reading and media LiveData. Each
 * observer writes into the card's bindings. The environment readings also switch the card between
 * a loading animation and the status block. Taps go to the DeviceItemListener with a card type,
 * and a long press comes from LongPressViewHolder.
 */
package app.viewholder

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.animation.DateUtils
import app.animation.HomeCardType
import app.animation.UriUtils
import app.databinding.ItemDeviceCardBinding
import app.device.Device
import app.listeners.DeviceItemListener
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.production_beta.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import app.battery.BatteryStatus
import app.loading.ViewAnimator

class DeviceCardViewHolder(
    private val binding: ItemDeviceCardBinding,
    private val listener: DeviceItemListener,
    private val context: Context,
) : LongPressViewHolder(binding.root, listener), View.OnClickListener, LifecycleOwner {

    /**
     * One view model per holder, reused across binds. Only devicesUuid changes when the holder is
     * recycled.
     */
    private var viewModel = DeviceViewModel2(context)
    private  lateinit var device: Device
    private var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Set by pause so that the next resume returns straight to RESUMED rather than stopping at
     * STARTED.
     */
    private var pendingResume = false
    /**
     * Passed to onDeviceToggled. Once an emission of getDeviceReadings sets it, no code in this
     * class clears it, so it stays true for later binds of this holder.
     */
    private var needsRefresh = false
    private var animator: ViewAnimator? = null

    override fun onClick(view: View?) {
        // This branch needs only the latest media entry, so it works before the device has loaded.
        // With no entry or no startId the tap does nothing.
        if (view === binding.subtitleText || view === binding.triangleMarker) {
            viewModel.mediaEntry.value?.startId?.let {
                listener.onTitleSelected(it)
            }
        } else if (!::device.isInitialized) {
            // Until the device has loaded there is nothing to open.
        } else if (view === binding.statusRow) {
            listener.onDeviceClicked(HomeCardType.DEVICE_INFO, device)
        } else if (view === binding.batteryIndicator || view === binding.wifiIndicator) {
            listener.onDeviceClicked(HomeCardType.DEVICE_STATUS, device)
        } else if (view === binding.actionButton) {
            listener.onDeviceClicked(HomeCardType.WATCH_LIVE, device)
        } else if (view === binding.statusBinding.container) {
            // The status container toggles the device and also reports whether a refresh was
            // flagged.
            listener.onDeviceToggled(device, needsRefresh)
        }
    }

    fun bindDevice(deviceUUID: String) {
        // A recycled holder drops the observers of its earlier bind with their registry; the new
        // registry takes over its state.
        val state = lifecycleRegistry.currentState
        // Stepping to CREATED first means the old registry never jumps straight from INITIALIZED
        // to DESTROYED, which LifecycleRegistry rejects. DESTROYED then makes LiveData drop every
        // observer added on the earlier bind.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        lifecycleRegistry = LifecycleRegistry(this).apply { currentState = state }
        // Setting the UUID after the swap means its emissions only reach the observers added below
        // on the new registry.
        viewModel.devicesUuid.value = deviceUUID

        binding.subtitleText.setOnClickListener(this)
        binding.triangleMarker.setOnClickListener(this)
        binding.statusBinding.container.setOnClickListener(this)
        binding.statusRow.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.batteryIndicator.setOnClickListener(this)
        binding.wifiIndicator.setOnClickListener(this)

        // start the loading animation
        animator = ViewAnimator()
        // The spotlight label starts out loading. setLoading hides it once all three environment
        // readings are present.
        animator?.show(binding.spotlightLabel)

        // set the data binding classes
        binding.device = viewModel

        // observe changes to the device
        viewModel.device.observe(this) {
            // The device must arrive here before the reading observers run, because
            // updateLoadingState and updateWifiIndicator read this lateinit field.
            device = it
            binding.deviceStatus = it
            binding.statusBinding.setItem(it)
        }

        viewModel.temperatureReadings.observe(this) {
            // Runs on every emission, even a null one. A null reading keeps the card loading until
            // all three readings exist.
            updateLoadingState()
            if (it?.value != null) {
                binding.statusBinding.setTitle(formatTemperature(context, it, viewModel.customer.isCelsius))
            }
        }

        viewModel.humidityReadings.observe(this) {
            updateLoadingState()
            if (it?.value != null) {
                binding.statusBinding.setSubtitle(formatHumidity(context, it))
            }
        }

        viewModel.airQualityReadings.observe(this) {
            updateLoadingState()
            if (it?.value != null) {
                binding.statusBinding.setCount(resolveAirQualityIcon(it))
            }
        }

        viewModel.getCombinedReadings().observe(this) {
            if (it?.connection != null) {
                updateWifiIndicator(it)
            }
        }

        viewModel.getReadingsByType(7).observe(this) {
            if (it.connection != null) {
                updateBattery(it)
            }
        }

        // flag a missing reading or one from the last 23 hours
        viewModel.getDeviceReadings().observe(this) {
            // The cutoff is the current time minus 23 hours. For example, at 12:00 the cutoff is
            // 13:00 the previous day.
            val date = DateUtils.calendar()
            date.add(Calendar.HOUR, -23)
            if (it == null) {
                needsRefresh = true
            } else if (date.time.before(it.date)) {
                needsRefresh = true
            }
        }

        // show the device title status message
        viewModel.mediaEntry.observe(this) {
            // A null entry counts from time zero, so the difference is huge and the labels end up
            // hidden with no description.
            val timeDiffInMillis = Date().time - (it?.startTime?.time ?: 0)
            // Labels show for entries up to 30 whole days old. toDays truncates, so an entry 30
            // days and 20 hours old still shows.
            if ((it != null) && TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) <= 30) {
                binding.subtitleText.visibility = VISIBLE
                binding.triangleMarker.visibility = VISIBLE

            } else {
                binding.subtitleText.visibility = GONE
                binding.triangleMarker.visibility = GONE
            }
            // The first unit whose value stays under its limit wins. For example, 90 seconds gives
            // 1 minute, 5 hours gives 5 hrs, and 29 days gives 29 days. At exactly 30 days the
            // labels still show, but the description is null.
            val description = if (TimeUnit.MILLISECONDS.toSeconds(timeDiffInMillis) < 60) {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffInMillis).toInt()
                context.resources.getQuantityString(R.plurals.moments, seconds, seconds)

            } else if (TimeUnit.MILLISECONDS.toMinutes(timeDiffInMillis) < 60) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiffInMillis).toInt()
                context.resources.getQuantityString(R.plurals.minutes, minutes, minutes)

            } else if (TimeUnit.MILLISECONDS.toHours(timeDiffInMillis) < 24) {
                val hours = TimeUnit.MILLISECONDS.toHours(timeDiffInMillis).toInt()
                context.resources.getQuantityString(R.plurals.hrs, hours, hours)

            } else if (TimeUnit.MILLISECONDS.toDays(timeDiffInMillis) < 30) {
                val days = TimeUnit.MILLISECONDS.toDays(timeDiffInMillis).toInt()
                context.resources.getQuantityString(R.plurals.days, days, days)

            } else {
                null
            }
            binding.deviceName = description
        }

        viewModel.subscription.observe(this) {
            binding.deviceBadge = it
        }

        viewModel.location.observe(this) {
            binding.setSelected(it.isSelected(viewModel.customer))
        }

        viewModel.deleteDevice().observe(this) {
            // Reassigns the bound UUID each time the delete result emits. Setting a
            // MutableLiveData value notifies its observers even when the value is unchanged.
            viewModel.devicesUuid.value = deviceUUID
        }
    }

    private fun updateLoadingState() {
        // Only devices for which hasHomeHealth2 is true drive the loading state. For other devices
        // the animation from bindDevice is left as it is.
        if (device.hasHomeHealth2()) {
            if (allReadingsPresent(viewModel.temperatureReadings.value, viewModel.humidityReadings.value, viewModel.airQualityReadings.value)) {
                setLoading(false)
                binding.statusBinding.container.visibility = VISIBLE

            } else {
                setLoading(true)
            }
        }
    }

    private fun updateWifiIndicator(status: BatteryStatus?) {
        var updatedStatus = status
        // Offline takes precedence over whatever status arrived, and a missing status becomes an
        // empty BatteryStatus before the connection type is checked.
        if (!device.online) {
            updatedStatus = BatteryStatus.of(8)
        } else if (updatedStatus == null) {
            updatedStatus = BatteryStatus()
        }

        // A connection of type 9 hides the indicator entirely. Any other type, or none, shows it
        // with the level from the status.
        if (updatedStatus?.connection?.type == 9) {
            binding.wifiIndicator.visibility = GONE
        } else {
            binding.wifiIndicator.visibility = VISIBLE
            binding.wifiIndicator.setWifiConnectionLevel(updatedStatus)
        }
    }

    private fun updateBattery(status: BatteryStatus?) {
        binding.batteryIndicator.setBatteryState(status, device)
    }

    /** A reading as the card shows it; the home health data screen shows its readings so too. */
    companion object {
        @JvmStatic
        fun formatTemperature(context: Context, reading: BatteryStatus, celsius: Boolean): String {
            val format = DecimalFormat("#,##0")
            var temperature = context.getString(R.string.em_dash)

            reading.value?.let { value ->
                if (value.toDouble() > 0) {
                    format.roundingMode = RoundingMode.HALF_UP
                    val converted = if (celsius) value.toDouble() else value * 9.0 / 5.0 + 32.0
                    temperature = format.format(converted) + degreeSymbol + if (celsius) "C" else "F"
                }
            }
            return temperature
        }

        @JvmStatic
        fun formatHumidity(context: Context, reading: BatteryStatus): String {
            val format = DecimalFormat("#,##0")
            var humidity = context.getString(R.string.em_dash)

            reading.value?.let { value ->
                if (value > 0) {
                    val rounded = format.format(value.toDouble())
                    humidity = rounded + percentSymbol
                }
            }
            return humidity
        }

        private val degreeSymbol = 0x00B0.toChar()
        private val percentSymbol = 0x25.toChar()
    }

    /**
     * Returns 0 for a null or zero reading, which means no drawable. Otherwise 0.7 maps to normal,
     * 0.5 to abnormal, and 0.4 or below to very abnormal, because each limit is exclusive.
     */
    private fun resolveAirQualityIcon(reading: BatteryStatus): Int {
        var icon = 0
        if (reading.value != 0f) {
            reading.value?.let { value ->
                icon = if (value > 0.6f) {
                    R.drawable.aq_float_icon_normal
                } else if (value > 0.4f) {
                    R.drawable.aq_float_icon_abnormal
                } else {
                    R.drawable.aq_float_icon_very_abnormal
                }
            }
        }
        return icon
    }

    private fun allReadingsPresent(temperature: BatteryStatus?, humidity: BatteryStatus?, airQuality: BatteryStatus?): Boolean {
        return temperature != null && humidity != null && airQuality != null
    }

    private fun setLoading(loading: Boolean) {
        // When the spotlight is hidden the change is animated with fadeBetween. When it is already
        // visible, the views are set directly so the container stays hidden.
        if (loading) {
            // ensure status content loading state is visible
            if (binding.spotlightLabel.visibility != VISIBLE) {
                UriUtils.fadeBetween(binding.spotlightLabel, binding.statusBinding.container)
            } else {
                binding.spotlightLabel.visibility = VISIBLE
                binding.statusBinding.container.visibility = GONE
            }
            // Restarts the animation if something stopped it, so that a return to loading shows
            // motion again.
            if (!animator?.isShown!!) {
                animator?.show(binding.spotlightLabel)
            }
        } else {
            if (binding.spotlightLabel.visibility == VISIBLE) {
                UriUtils.fadeBetween(binding.statusBinding.container, binding.spotlightLabel)
                animator?.hide()
            } else {
                binding.spotlightLabel.visibility = GONE
                binding.statusBinding.container.visibility = VISIBLE
            }
        }
    }

    /**
     * Called by the owner of the list. Only a resume after pause reaches RESUMED; otherwise the
     * holder goes to STARTED, which is enough for the observers to receive values.
     */
    fun resume() {
        if (pendingResume) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            pendingResume = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * stop and pause both drop to CREATED, which pauses delivery to the observers without removing
     * them. Only pause arranges a later RESUMED.
     */
    fun stop() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun pause() {
        pendingResume = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    init {
        // A new holder starts INITIALIZED, so its observers get nothing until resume is called.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }
}
