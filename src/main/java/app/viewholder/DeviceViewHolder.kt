/*
 * Renders one monitored device row that expands or collapses on tap and routes its other taps to a
 * SortListener. The holder is its own lifecycle owner: create, resume and pause are called from
 * outside to move it between CREATED, STARTED and RESUMED. Each bind drops the observers on the
 * previous DeviceViewModel before making a new one for the device's location. At tap time, click
 * handling reads the view model's subscription, monitoring and installed values and the device's
 * active flag to choose between forwarding the tap and toggling the expanded state.
 */
package app.viewholder

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProMonDeviceBinding
import app.listeners.SortListener
import app.model2.ProDevice
import app.viewmodel.DeviceViewModel
import app.analytics.AnalyticsLogger

class DeviceViewHolder: RecyclerView.ViewHolder, View.OnClickListener, LifecycleOwner {

    val listener: SortListener

    val binding: ItemProMonDeviceBinding

    val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Set by pause; the next resume goes to RESUMED and clears it, otherwise resume stops at
     * STARTED.
     */
    var resumePending = false

    /**
     * Kept on the holder, not on the device; it is reset when the holder is bound to
     * another device.
     */
    var expanded = false

    /**
     * onClick reads both viewModel and device, so a tap before the first bind throws because these
     * lateinit fields are still unset.
     */
    lateinit var viewModel: DeviceViewModel

    lateinit var device: ProDevice

    constructor(binding: ItemProMonDeviceBinding, callbackListener: SortListener): super(binding.root) {

        this.binding = binding

        listener = callbackListener

        // All six click targets share one handler, which tells them apart by view identity.
        binding.iconView.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
        binding.statusView.setOnClickListener(this)
        binding.headerBinding.rootLayout.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.headerBinding.titleText.setOnClickListener(this)

        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun bind(device: ProDevice, context: Context) {
        // Expansion survives a rebind only when the same device uuid comes back. For example,
        // rebinding device A after A keeps it open, while binding B after A collapses it.
        if (!this::device.isInitialized || this.device.getDeviceRef().uuid != device.getDeviceRef().uuid) {
            expanded = false
        }
        this.device = device

        // Observers on the old view model are removed before it is replaced, so it no longer
        // delivers to this holder.
        if (this::viewModel.isInitialized) {
            viewModel.monitoringData.removeObservers(this)
            viewModel.hasSubscriptionDevice.removeObservers(this)
        }

        viewModel = DeviceViewModel(context)

        viewModel.locationIdInput.value = device.getLocationRef().getId()

        binding.setSettings(viewModel)

        binding.item = device

        binding.selected = expanded

        // The rotation mirrors the expanded flag, 90 degrees when open and 0 when closed, matching
        // what onClick sets.
        binding.iconView.rotation = if (expanded) 90f else 0f

        binding.arrowView.setImageResource(device.getDeviceRef().getFrontImageRes())

        // Applies the new values immediately, so a recycled row does not briefly show the previous
        // device.
        binding.executePendingBindings()

        viewModel.monitoringData.observe(this, {

        })

        viewModel.hasSubscriptionDevice.observe(this, {

        })
    }

    fun create() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun resume() {

        if (resumePending) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            resumePending = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    fun pause() {
        resumePending = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override public fun onClick(view: View) {

        val locationId = device.getLocationRef().getId()
        val deviceUuid = device.getDeviceRef().uuid

        if (view == binding.iconView || view == binding.subtitleView || view == binding.statusView || view == binding.headerBinding.rootLayout) {

            val isActive = device.getActiveFlag()
            // These LiveData values may be null before they emit; each branch compares them with
            // true or false, so a null matches neither.
            val isSubscription = viewModel.hasSubscriptionDevice.value
            val isMonitoring = viewModel.monitoringData.value
            val isInstalled = viewModel.isDeviceInstalled(device.getDeviceRef().uuid).value

            // The order matters: a subscription wins; otherwise installed-and-not-monitoring
            // refreshes; anything else toggles. For example, subscription null, installed true and
            // monitoring null falls through to toggling.
            if (isSubscription == true) {

                listener.onSortChanged(deviceUuid)
            } else if (isInstalled == true && isMonitoring == false) {

                listener.onRefresh()
            } else {

                expanded = !expanded

                binding.selected = expanded

                if (expanded) {

                    binding.iconView.rotation = 90f

                    // The event is logged only when expanding a device whose active flag is false.
                    if (!isActive) AnalyticsLogger.logEventFields("pm_settings", "pm_device_add_now", deviceUuid = deviceUuid, locationId = locationId)

                } else {

                    binding.iconView.rotation = 0f
                }
            }
        } else if (view == binding.actionButton) {

            AnalyticsLogger.logEventFields("pm_settings", "pm_add_activate", deviceUuid = deviceUuid, locationId = locationId)

            listener.onSearchChanged(deviceUuid)

        } else if (view == binding.headerBinding.titleText) {

            listener.onFilterChanged(deviceUuid)
        }
    }
}
