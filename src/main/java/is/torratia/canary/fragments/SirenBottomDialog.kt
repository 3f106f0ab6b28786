/*
 * A bottom-sheet dialog that asks the user to confirm sounding a siren. newInstance stores a
 * device UUID in the arguments; onViewCreated passes it to a DeviceViewModel2 and observes both
 * the selected device and the location's device list, re-running updateSirenOptions whenever
 * either changes. Each button click first dismisses the sheet. It then shows an offline-help
 * dialog, or logs an analytics event and calls soundSirenListener with the selected device (cancel
 * button) or with null (confirm button).
 */
package `is`.torratia.canary.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.AlertDialogSoundSirenBinding
import app.device.Device
import app.device.DeviceType
import app.viewmodel.DeviceViewModel2
import com.google.android.material.bottomsheet.BottomSheetDialog
import `is`.torratia.canary.fragments.promonitoring.BottomModalBaseDialog
import `is`.torratia.canary.production_beta.R
import app.analytics.Analytics
import app.animation.BrowserUtils
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper

class SirenBottomDialog: BottomModalBaseDialog(), View.OnClickListener {

    companion object {
        /**
         * The UUID goes under the "uuid" key, the same key onViewCreated reads. Fragment arguments
         * are restored when the fragment is recreated, so the UUID survives that.
         */
        fun newInstance(deviceUUID: String): SirenBottomDialog {
            return SirenBottomDialog().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("uuid", deviceUUID)
                }
            }
        }

        /**
         * Only the view's context is used, to resolve the connectivity URL resource and open it
         * through BrowserUtils.
         */
        private fun SirenBottomDialog.openConnectivityUrl(view: View){
            val connectivityUrl = view.context.getString(R.string.connectivity_url)
            BrowserUtils.openUrl(view.context, connectivityUrl)
        }

        // Clears the default background of the bottom sheet container once the dialog is shown
        private fun makeSheetTransparent(dialogInterface: DialogInterface?) {
            // The cast holds only when the dialog shown is a BottomSheetDialog; any other Dialog
            // type throws here.
            val sheet = (dialogInterface as BottomSheetDialog).findViewById<View>(com.zendesk.sdk.R.id.design_bottom_sheet)
            sheet?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Handed to DialogHelper.showSimpleDialog by both offline paths in onClick.
     */
    private val helpClickListener = View.OnClickListener {
        openConnectivityUrl(it)
    }

    interface SoundSirenListener{
        fun onSirenRequested(device: Device?)
    }

    /**
     * Valid only from onCreateView until the view is destroyed; the observers and onClick read it
     * in that window.
     */
    private lateinit var binding: AlertDialogSoundSirenBinding
    private lateinit var deviceViewModel: DeviceViewModel2
    /**
     * Filled from the arguments in onViewCreated and sent as a field of both analytics events.
     */
    private var deviceUuid = ""
    lateinit var soundSirenListener: SoundSirenListener

    /**
     * Returns the current LiveData value, which is null until the view model has published a
     * device.
     */
    private fun getSelectedDevice() : Device? {
        return deviceViewModel.device.value
    }

    private fun getDeviceList(): List<Device>? {
        return deviceViewModel.devicesForLocation.value
    }

    override fun getTrackingScreenName(): String {
        return ""
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                      savedInstanceState: Bundle?): View? {
        binding = AlertDialogSoundSirenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.requireContext()
        val factory = ComponentFactory.createTimelineModel(context)
        // Scoped to this dialog, so the view model lasts as long as the fragment, not the host
        // screen.
        deviceViewModel = ViewModelProvider(this, factory)[DeviceViewModel2::class.java]
        deviceViewModel.devicesUuid.value = arguments?.getString("uuid", "")
        deviceUuid = arguments?.getString("uuid", "") ?: ""
        binding.confirmButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // Both observers run the same update because its decision needs both values. Whichever
        // value arrives later sees the other already set.
        deviceViewModel.device.observe(viewLifecycleOwner) {
            onSelectedDeviceChanged(this, it)
        }
        deviceViewModel.devicesForLocation.observe(viewLifecycleOwner) {
            onDeviceListChanged(this, it)
        }
    }

    /**
     * The arguments are not used; the update re-reads both values from the view model.
     */
    private fun onSelectedDeviceChanged(dialog: SirenBottomDialog, device: Device?) {
        dialog.updateSirenOptions()
    }

    private fun onDeviceListChanged(dialog: SirenBottomDialog, devices: List<Device>?) {
        dialog.updateSirenOptions()
    }

    /**
     * Example: if the selected device has a siren and three listed devices do, the cancel button
     * is shown. If only one does, the confirm label becomes sound_siren. A null selected device
     * counts as having no siren, and its null model falls to the empty else branch. Nothing here
     * hides a view again, so earlier changes stay.
     */
    private fun updateSirenOptions() {
        val selectedDevice = getSelectedDevice()
        val hasSiren = selectedDevice?.hasSiren2() ?: false
        // A null list counts as zero siren devices.
        val sirenDevices = getDeviceList()?.count { it.hasSiren2() } ?: 0
        if (hasSiren && sirenDevices > 1) {
            binding.cancelButton.visibility = View.VISIBLE
        }
        else if (hasSiren && sirenDevices == 1) {
            binding.confirmButton.setText(R.string.sound_siren)
        }
        else if (!hasSiren) {

            binding.messageText.visibility = View.VISIBLE
            when (getSelectedDevice()?.getModel()) {
                DeviceType.DeviceModel.CANARY_VIEW, DeviceType.DeviceModel.IRVING -> {
                    binding.messageText.setText(R.string.view_doesnt_have_siren)
                }
                DeviceType.DeviceModel.CANARY_FLEX, DeviceType.DeviceModel.LAFAYETTE -> {
                    binding.messageText.setText(R.string.flex_doesnt_have_siren)
                }
                else -> {}
            }
        }
    }

    override fun onClick(view: View?) {
        // The match is on the clicked view instance against each binding button.
        when (view) {
            binding.primaryButton -> {
                dismiss()
            }
            binding.cancelButton -> {
                dismiss()
                val selectedDevice = getSelectedDevice()
                // This is true only for a non-null device that is offline. A null device skips the
                // help dialog and reaches the listener as null.
                if (selectedDevice?.isOnline?.not() == true) {
                    val title = getString(R.string.device_offline)
                    val message = getString(R.string.device_offline_dsc)
                    val positive = getString(R.string.get_help)
                    val negative = getString(R.string.okay)
                    DialogHelper.showSimpleDialog(requireContext(), null, helpClickListener, title, message, negative, positive)
                    return
                }

                Analytics.trackEvent(
                        "emergency_options",
                        "siren_confirm_one",
                        deviceUuid,
                        selectedDevice?.uuid,
                        selectedDevice?.locationId,
                        null)
                // This path passes the selected device. The listener must be
                // assigned before a click, or the lateinit access throws.
                soundSirenListener.onSirenRequested(selectedDevice)
            }
            binding.confirmButton -> {
                dismiss()

                // Example: with two siren devices and one offline, the help dialog appears and the
                // listener is not called. A null list counts as no offline device.
                val devices = getDeviceList()?.filter { it.hasSiren2() }
                val hasOfflineDeviceSelected = devices?.any { !it.isOnline } ?: false
                if (hasOfflineDeviceSelected) {
                    val title = getString(R.string.device_offline)
                    val message = getString(R.string.device_offline_dsc)
                    val positive = getString(R.string.get_help)
                    val negative = getString(R.string.okay)
                    DialogHelper.showSimpleDialog(requireContext(), null, helpClickListener, title, message, negative, positive)
                    return
                }

                val selectedDevice = getSelectedDevice()
                Analytics.trackEvent(
                        "emergency_options",
                        "siren_confirm_all",
                        deviceUuid,
                        selectedDevice?.uuid,
                        selectedDevice?.locationId,
                        null)
                // Null is passed here instead of a specific device.
                soundSirenListener.onSirenRequested(null)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is looked up only after the dialog is shown, when its view exists.
        dialog.setOnShowListener {
            makeSheetTransparent(it)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
