/*
 * Settings screen for one device, found by the "device_uuid" argument, whose data comes from
 * DeviceViewModel2 LiveData set up in onViewCreated. Row clicks either push child screens or start
 * the removal flow. In that flow an owner types into a dialog, DeviceSettingsCallback handles the
 * deactivation reply, and startWaitTimer leaves the screen shortly after. Each settings switch
 * flips itself, writes one DeviceSettings field, observes deviceViewModel.removeDevice(), and
 * flips back on failure. A Handler reposts refreshRunnable while the fetched device is neither
 * activated nor pending OTA failure; onPause drops that post and onResume can restart it.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import app.account.Customer
import app.account.CustomerSession
import app.database.DeviceDatabaseService
import app.databinding.EditDeviceBinding
import app.device.Device
import app.device.DeviceSettings
import app.device.DeviceType
import app.ids.ViewIds
import app.listeners.TextActionListener
import app.viewmodel.DeviceViewModel2
import api.DeviceApi
import bluetooth.BluetoothUtils
import `is`.torratia.canary.fragments.setup.FindCanariesFragment
import `is`.torratia.canary.fragments.setup.ForgotPasswordFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.SetCanaryConnectionTypeFragment
import `is`.torratia.canary.production_beta.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import app.mask.DeviceMask
import app.mask.DeviceMaskCollection
import app.mask.MaskVertex
import app.battery.BatteryStatus
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.animation.BrowserUtils
import app.animation.ComponentFactory
import app.animation.DashboardPreferences
import util.DialogUtils as DialogHelper
import app.animation.MathUtils
import app.animation.UriUtils

class EditDeviceFragment : SettingsFragment(), View.OnClickListener {
    /**
     * Delay, in ms, between startWaitTimer showing its progress dialog and the Timer posting
     * DismissAndExitRunnable to leave the screen.
     */
    private val retryDelayMs: Long = 500

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * every post of refreshRunnable runs there.
     */
    private val handler: Handler = Handler()
    /**
     * Period in ms before onDeviceUpdate reposts refreshRunnable; it is converted to Long at the
     * postDelayed call.
     */
    private val refreshTimeoutMs = 5000

    private lateinit var deviceViewModel: DeviceViewModel2
    private var waitDialog: AlertDialog? = null
    private var progressDialog: AlertDialog? = null

    private lateinit var binding: EditDeviceBinding

    /**
     * Views found by id through getCachedView. The map is cleared in onDestroyView so a new view
     * hierarchy never gets views from the old one.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Posted on handler by onDeviceUpdate, onDeviceChanged and onResume, and removed in onPause.
     */
    private val refreshRunnable = Runnable {
        observeDeviceUpdates()
    }

    /** Set once onPause has removed the pending refresh; onResume posts it again. */
    private var pollingPaused = false

    /**
     * Dispatches by identity against binding fields. An unmatched view does nothing, and the four
     * views given their own lambdas in onViewCreated never reach this method.
     */
    override fun onClick(v: View) {


        when (v) {
            binding.nameInput -> openAboutDevice()
            binding.serialInput -> openRecordingRange()
            binding.ipInput -> onChangeWifiClicked()
            binding.resetButton -> openFindCanaries()
            binding.deleteButton -> onRemoveClicked()
            binding.emailInput -> openPowerBatteryNotifications()
            binding.batteryInput -> openHealthNotifications()
            binding.saveButton -> onRetryClicked()
        }
    }

    /**
     * Clears loading first. An HTTP 400 reopens the remove dialog in its incorrect form. Any other
     * error, including one with no response, shows the message built from the error. A
     * JSONException while building that message is dropped, so no dialog appears.
     */
    private fun handleRetrofitError(e: RetrofitError) {
        setLoading(false, null)

        val response = e.response
        if (response != null && response.status == 400) {
            showRemoveDeviceDialog(true)
        } else {
            try {
                DialogHelper.showHeaderDialog(this.requireContext(), UriUtils.getErrorMessageFromRetrofit(activity, e))
            } catch (ignored: JSONException) {
            }

        }
    }

    private fun getNotOwnerBody(): String {
        return getString(R.string.remove_device_not_owner_body, getOwnerName())
    }

    // Readings of type 8 feed the Wi-Fi views, readings of type 7 the device status view.
    private fun observeSensorData() {
        deviceViewModel.getReadingsByType(8).observe(viewLifecycleOwner) { reading ->
            bindWifiLevel(reading)
        }
        deviceViewModel.getReadingsByType(7).observe(viewLifecycleOwner) { reading ->
            bindFlexLayout(reading)
        }
    }


    /**
     * Snapshot of the view model's LiveData; null until the device has loaded. The next two
     * getters behave the same way.
     */
    private fun getDevice(): Device? {
        return deviceViewModel.device.value
    }

    private fun getDeviceList(): List<DeviceMask>? {
        return deviceViewModel.deviceMasks.value
    }

    private fun getDeviceSettings(): DeviceSettings? {
        return deviceViewModel.deviceSettings.value
    }

    /**
     * incorrect takes priority over last: (true, true) still gives remove_device_body_incorrect.
     * Otherwise last chooses between the last-device and not-last texts.
     */
    private fun getRemoveBody(incorrect: Boolean, last: Boolean): String {
        if (incorrect) {
            return getString(R.string.remove_device_body_incorrect)
        } else {
            val bodyId = if (last) R.string.remove_device_body_last else R.string.remove_device_body_notlast
            return getString(bodyId)
        }
    }

    private fun getRemoveHeader(incorrect: Boolean): String {
        val headerId = if (!incorrect) R.string.remove_device_header else R.string.remove_device_header_incorrect
        return getString(headerId)
    }

    private fun getOwner(): Customer? {
        return deviceViewModel.locationOwner.value
    }

    private fun getOwnerName(): String {
        val customer = getOwner()
        // toString on the nullable chain turns a missing owner or name into the text "null"
        // instead of throwing.
        return customer?.fullName.toString()
    }

    private fun isSingleDevice(): Boolean {
        val arguments = arguments
        // With no arguments bundle the count is 1, so the device counts as single. A bundle
        // without the key gives getInt's default of 0, which does not count as single.
        val numDevices = arguments?.getInt("totalNumDevices") ?: 1
        return numDevices == 1
    }

    private fun isOwner(): Boolean {
        // Null ownership, as before the LiveData has a value, counts as not owner.
        return deviceViewModel.isOwnLocation.value ?: false
    }

    private fun openAboutDevice() {
        // Passes the whole arguments bundle on together with the uuid; every pushFragment call in
        // this class passes 1 as the second argument.
        pushFragment(
            AboutDeviceFragment.newInstance(this.arguments, arguments?.getString("device_uuid")), 1
        )

    }


    private fun openRecordingRange() {
        // Throws if the device has not loaded.
        val device_uuid = getDevice()!!.uuid
        pushFragment(RecordingRangeFragment.newInstance(device_uuid), 1)
    }

    private fun openHealthNotifications() {
        val locationid = getDevice()?.locationId
        pushFragment(HomeHealthNotificationSettingsFragment.newInstance(locationid!!), 1)
    }

    private fun openPowerBatteryNotifications() {
        val device_uuid = getDevice()?.uuid
        pushFragment(PowerAndBatteryNotificationFragment.newInstance(device_uuid!!), 1)
    }

    private fun onRemoveClicked() {
        // A non-owner only gets an informational dialog that names the owner. An owner gets a
        // confirmation whose positive listener runs onRemoveConfirmed.
        if (!isOwner()) {
            //show popup.
            DialogHelper.showSimpleDialog(
                this@EditDeviceFragment.requireContext(), null, null,
                getString(R.string.remove_device_not_owner_header), getNotOwnerBody(),
                (requireContext().getString(R.string.okay)), null
            )
            return
        }

        val onClickListener = View.OnClickListener { v -> onRemoveConfirmed(v) }
        DialogHelper.showSimpleDialog(
            this@EditDeviceFragment.requireContext(), onClickListener, null,
            getString(R.string.are_you_sure_remove, getDevice()?.name), null,
            requireContext().getString(R.string.remove), requireContext().getString(R.string.cancel)
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRemoveConfirmed(v: View) {
        // The whole removal runs through DeviceApi.deleteDevice on the current device. Both
        // outcomes clear the loading state. Success also deletes the local record and goes back;
        // failure shows the error message.
        setLoading(true, getString(R.string.removing))
        DeviceApi.deleteDevice(
            getDevice(),
            object : Callback<Void?> {
                override fun success(aVoid: Void?, response: Response) {
                    setLoading(false, getString(R.string.removing))
                    val context = context
                    if (context != null) {
                        // If the fragment is detached before the reply, it has no context and the
                        // local delete is skipped. deviceId falls back to 0 when the device is
                        // gone.
                        DeviceDatabaseService.deleteDevice(context, getDevice()?.deviceId ?: 0)
                    }
                    activity?.onBackPressed()
                }

                override fun failure(retrofitError: RetrofitError) {
                    setLoading(false, getString(R.string.removing))
                    try {
                        DialogHelper.showHeaderDialog(
                            this@EditDeviceFragment.requireContext(),
                            UriUtils.getErrorMessageFromRetrofit(context, retrofitError)
                        )
                    } catch (ignored: JSONException) {
                    }
                }
            }
        )
    }

    override fun onStatusChecked() {
        // Override from SettingsFragment: it opens the OTA help screen only when the device
        // reports isOtaPendingFailure, and throws if no device has loaded.
        val device = getDevice()
        if (device!!.isOtaPendingFailure()) openOtaHelp()
    }

    private fun onRetryClicked() {
        // Acts only for an activated device. The observer gets the current ownership value if one
        // is set, or else the next one, and then runs onRetryResult. For a device that is missing
        // or not activated, nothing happens.
        val device = getDevice()
        if (device != null && device.deviceActivated) {
            deviceViewModel.isOwnLocation.observe(viewLifecycleOwner) { isLocationOwner ->
                onRetryResult(isLocationOwner)
            }
            setLoading(false, null)
        }
    }


    @Suppress("UNUSED_PARAMETER")
    private fun onRetryResult(isLocationOwner: Boolean?) {
        // Removes every observer this lifecycle owner has on isOwnLocation, including the empty
        // one from onViewCreated, so each click's result is handled once.
        deviceViewModel.isOwnLocation.removeObservers(viewLifecycleOwner)

        // The decision reads the LiveData through isOwner; the parameter is unused.
        if (isOwner()) { //check if owner
            val device = getDevice()
            // An owner whose device reports canBeRemoved() false gets the can't-remove dialog
            // instead of the remove dialog.
            if (!device!!.canBeRemoved()) {
                showCantRemoveDialog()
            } else {
                showRemoveDeviceDialog(false)
            }
        } else {
            //show popup.
            DialogHelper.showSimpleDialog(
                this@EditDeviceFragment.requireContext(), null, null,
                getString(R.string.remove_device_not_owner_header), getString(R.string.remove_device_not_owner_body, getOwnerName()),
                getString(R.string.okay), null
            ).show()
        }
    }

    private fun showCantRemoveDialog() {
        DialogHelper.showSimpleDialog(
            this.requireContext(), {
                BrowserUtils.openInBrowser(activity, null)
            },
            null,
            requireContext().getString(R.string.device_cant_remove_header), requireContext().getString(R.string.device_cant_remove_body),
            requireContext().getString(R.string.device_cant_remove_tap), requireContext().getString(R.string.cancel)
        )
    }

    private fun showRemoveDeviceDialog(incorrect: Boolean) {
        // Entered text goes to DeviceApi.deactivateDevice with "deactivated" and the device's
        // resourceUri. DeviceSettingsCallback then either starts the wait timer or routes the
        // error to handleRetrofitError, whose 400 branch reopens this dialog with incorrect =
        // true.
        DialogHelper.showActionDialog(
            this.requireContext(), object : TextActionListener {
                override fun onTextEntered(s: String?) {
                    waitDialog?.cancel()
                    setLoading(true, getString(R.string.remove_device_loading))
                    DeviceApi.deactivateDevice(
                        getDevice()?.resourceUri, "deactivated", s,
                        DeviceSettingsCallback(this@EditDeviceFragment)
                    )
                }

                override fun onDone() {
                    // The dialog's other action closes all dialogs and opens
                    // ForgotPasswordFragment for the stored user name.
                    dismissDialogs()
                    if (waitDialog != null) {
                        waitDialog!!.cancel()
                    }
                    val username = DashboardPreferences.getUserName()
                    pushFragment(ForgotPasswordFragment.newInstance(username), 1)
                }
            },
            getRemoveHeader(incorrect), getRemoveBody(incorrect, isSingleDevice()),
            getString(R.string.remove), getString(R.string.remove_device_hint), true
        )
    }

    private fun onChangeWifiClicked() {
        dismissDialogs()
        // A device reporting hasEthernet2 goes to the connection-type screen. Any other device
        // needs Bluetooth for FindCanariesFragment; without Bluetooth, a dialog leads to the
        // change-Wi-Fi help.
        if (getDevice() != null && getDevice()!!.hasEthernet2()) {
            pushFragment(SetCanaryConnectionTypeFragment.newInstanceForDevice(true, getDevice()), 1)
        } else {
            if (BluetoothUtils.isBluetoothSupported(requireContext())) {
                pushFragment(FindCanariesFragment.newInstance(true, getDevice()!!), 1)
            } else {
                val message = getString(R.string.canary_uses_bluetooth)
                DialogHelper.showNotBluetoothCapable(requireContext(), message) {
                    showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_CHANGE_WIFI))
                }
            }
        }
    }


    private fun openFindCanaries() {
        dismissDialogs()


        // Important - only go into the find canaries screen if Bluetooth is supported.
        if (BluetoothUtils.isBluetoothSupported(requireContext())) {
            // Same screen as the Wi-Fi change path in onChangeWifiClicked, but with false as the
            // first argument instead of true.
            pushFragment(FindCanariesFragment.newInstance(false, getDevice()!!), 1)
        } else {
            val message = getString(R.string.canary_uses_bluetooth)
            DialogHelper.showNotBluetoothCapable(requireContext(), message) {
                showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH))
            }
        }
    }

    private fun openOtaHelp() {
        // Returns early if there is no device or no model. A model outside the three listed pairs
        // also returns without showing help.
        val model = getDevice()?.getModel() ?: return
        val fragment = when (model) {
            DeviceType.Model.CANARY_FLEX, DeviceType.Model.LAFAYETTE -> {
                GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_FLEX)
            }
            DeviceType.Model.CANARY_AIO, DeviceType.Model.IRVING -> {
                GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_CANARY)
            }
            DeviceType.Model.CANARY_VIEW, DeviceType.Model.JANE -> {
                GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_VIEW)
            }
            else -> {
                return
            }
        }
        showFragment(fragment)
    }



    private fun observeDeviceUpdates() {
        // Every emission of getFetchResult goes to onDeviceUpdate; each run of refreshRunnable
        // calls this method again.
        deviceViewModel.getFetchResult().observe(viewLifecycleOwner) { result ->
            onDeviceUpdate(result)
        }
    }

    private fun onDeviceUpdate(result: Result<Device>) {
        // Only successful results act; a failure leaves any pending refresh as it is. The fetched
        // uuid is written back to devicesUuid and any pending refresh is dropped. A new refresh is
        // posted 5000 ms later only if the device is neither pending OTA failure nor activated, so
        // polling stops once either holds.
        if (result.isSuccess) {

            val device = result.getOrThrow()
            deviceViewModel.devicesUuid.value = device.uuid
            // The device read back starts no read of its own: the next is one period on.
            handler.removeCallbacks(refreshRunnable)


            if (device.isOtaPendingFailure()) {
                return
            }
            if (device.deviceActivated) {
                return
            }

            handler.postDelayed(refreshRunnable, refreshTimeoutMs.toLong())
        }
    }


    private fun observeDeviceData() {
        // Each stream binds one part of advancedBinding: air quality sets the icon, temperature
        // sets detailText, and humidity sets subtitleText.
        deviceViewModel.airQualityReadings.observe(viewLifecycleOwner) {
            bindFloatIcon(it)
        }
        deviceViewModel.temperatureReadings.observe(viewLifecycleOwner) {
            bindTemperature(it)
        }
        deviceViewModel.humidityReadings.observe(viewLifecycleOwner) {
            bindHumidity(it)
        }
    }

    private fun bindFloatIcon(status: BatteryStatus?) {
        // A null status shows the title and hides the icon, then still picks an icon as if the
        // value were 0.
        if (status == null) {
            binding.advancedBinding.titleText.visibility = View.VISIBLE
            binding.advancedBinding.icon.visibility = View.GONE
        }
        val reading = status?.value ?: 0f
        // Strict thresholds: 0.7 gives normal, 0.5 and exactly 0.6 give abnormal, and 0.4 or below
        // gives very abnormal.
        if (reading > .6f) {
            binding.advancedBinding.icon.setImageResource(R.drawable.aq_float_icon_normal)
        } else if ((status?.value ?: 0f) > .4f) {
            binding.advancedBinding.icon.setImageResource(R.drawable.aq_float_icon_abnormal)
        } else {
            binding.advancedBinding.icon.setImageResource((R.drawable.aq_float_icon_very_abnormal))
        }
    }

    private fun bindHumidity(status: BatteryStatus?) {
        // No created time means no reading, so an em dash is shown instead. After this check
        // status is non-null.
        if (status?.created == null) {
            binding.advancedBinding.titleText.visibility = View.VISIBLE
            binding.advancedBinding.subtitleText.setText(R.string.em_dash)
            return
        }
        val decimalFormat = DecimalFormat("#,##0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        // The value is rounded half up with grouping and no decimals: 45.5 becomes "46%", 1234.4
        // becomes "1,234%".
        val humidity = decimalFormat.format(status.value) + '%'
        binding.advancedBinding.subtitleText.setText(humidity)
        binding.advancedBinding.titleText.visibility = View.GONE
        binding.advancedBinding.icon.visibility = View.VISIBLE
    }

    /**
     * Same empty check as humidity, but the em dash goes to detailText.
     */
    private fun bindTemperature(status: BatteryStatus?) {
        if (status?.created == null) {
            binding.advancedBinding.titleText.visibility = View.VISIBLE
            binding.advancedBinding.detailText.setText(R.string.em_dash)
            return
        }
        val decimalFormat = DecimalFormat("#,##0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        // The value passes through MathUtils.convertTemperature and is rounded half up to a whole
        // number before the degree sign is added.
        val temp = decimalFormat.format(MathUtils.convertTemperature(status.value)) + '\u00B0'
        val customer = CustomerSession.getCustomer()
        var temp2 = temp
        // The unit letter is C only for a session customer who isCelsius; if there is no customer,
        // it is F.
        if (customer != null && customer.isCelsius) {
            temp2 += "C"
        } else {
            temp2 += ("F")
        }
        binding.advancedBinding.detailText.setText(temp2)
    }

    private fun bindFlexLayout(status: BatteryStatus?) {
        val d = getDevice()
        val sample = binding.statusBinding
        var reading = status
        // An offline device or a null reading is replaced by BatteryStatus.create(7), so the
        // indicator always gets a status.
        if (reading != null) {
            if (!d!!.online) {
                reading = BatteryStatus.create(7)
            }
        } else {
            reading = BatteryStatus.create(7)
        }

        if (d != null) {
            sample.batteryIndicator.setBatteryState(reading, d)
        }
        // ISSUE or OFFLINE hides the level text; every other state shows reading.text().
        if (reading?.state() == BatteryStatus.BatteryState.ISSUE || reading?.state() == BatteryStatus.BatteryState.OFFLINE) {
            sample.batteryLevel.visibility = View.GONE
        } else {
            sample.batteryLevel.visibility = View.VISIBLE
            sample.batteryLevel.setText(reading?.text())
        }
    }

    private fun bindWifiLevel(status: BatteryStatus?) {
        val d = getDevice()
        val sample = binding.statusBinding
        var reading = status
        // Same substitution as bindFlexLayout but with BatteryStatus.create(8); the label and
        // level are then always made visible.
        if (reading != null) {
            if (!d?.online!!) {
                reading = BatteryStatus.create(8)
            }
        } else {
            reading = BatteryStatus.create(8)
        }

        sample.wifiLabel.visibility = View.VISIBLE
        sample.wifiLevel.visibility = View.VISIBLE
        sample.wifiLevel.setWifiConnectionLevel(reading)
        sample.wifiLabel.setText(reading?.describe(requireContext(), true))
    }

    private fun onVideoRotationResult(result: Result<*>) {
        if (result.isFailure) {
            // A failed result flips soundSwitch back, undoing the toggle made in
            // toggleVideoRotation.
            binding.soundSwitch.toggle()
        }
    }

    private fun toggleVideoRotation() {
        // The switch flips first, so isChecked is the new state: checked writes VIDEO_ROTATION_180
        // and unchecked writes VIDEO_ROTATION_0 into the loaded DeviceSettings.
        binding.soundSwitch.toggle()
        if (binding.soundSwitch.isChecked) {
            getDeviceSettings()?.videoRotation = Device.VideoRotation.VIDEO_ROTATION_180.value()
        } else {
            getDeviceSettings()?.videoRotation = Device.VideoRotation.VIDEO_ROTATION_0.value()
        }
        deviceViewModel.removeDevice().observe(viewLifecycleOwner) { result ->
            onVideoRotationResult(result)
        }
    }

    private fun updateLiveUpdates(stop: Boolean) {
        // stop = true stops sessionHelper and turns live updates off. stop = false stops and
        // disables them for an activated device or one with an active OTA status. A device pending
        // OTA failure is reset and then enabled. Any other case, including no device, is enabled.
        if (!stop) {
            val device = getDevice()
            if (device != null && device.deviceActivated) {
                sessionHelper.stop()
                sessionHelper.setLiveUpdates(this@EditDeviceFragment, false)
                return
            }
            val device2 = getDevice()
            if (device2 != null && device2.isOtaStatusActive()) {
                sessionHelper.stop()
                sessionHelper.setLiveUpdates(this@EditDeviceFragment, false)
                return
            }
            val device3 = getDevice()
            if (device3 != null && device3.isOtaPendingFailure()) {
                sessionHelper.reset()
            }
        } else {
            sessionHelper.stop()
        }
        sessionHelper.setLiveUpdates(this@EditDeviceFragment, !stop)
    }

    private fun onDeviceChanged(device: Device?) {
        // Covered by the screen on top, it leaves that screen's header alone.
        if (!isHidden) sessionHelper.setTitle(device!!.name)

        // An active OTA status posts refreshRunnable at once, which starts the fetch loop in
        // onDeviceUpdate.
        if (device!!.isOtaStatusActive()) {
            handler.postDelayed(refreshRunnable, 0L)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onVideoRotateClicked(view: View) {
        // Masks not yet loaded (null) also go to the confirmation; only a loaded empty list
        // toggles straight away.
        val deviceList = getDeviceList()
        // Rotating removes existing masks, so ask first unless there are none
        if (!(deviceList != null && deviceList.size == 0)) {
            confirmRotateVideos()
        } else {
            toggleVideoRotation()
        }
    }

    private fun confirmRotateVideos() {
        val onClickListener = View.OnClickListener { v -> onRotateConfirmed(v) }
        DialogHelper.showSimpleDialog(
            requireContext(), onClickListener, null,
            getString(R.string.rotating_your_videos_will_remove_masks), null,
            getString(R.string.got_it), getString(R.string.cancel)
        )
    }

    @Suppress("Unused", "UNUSED_PARAMETER")
    private fun onRotateConfirmed(view: View) {
        // The mask upload and the rotation request are started one after the other without waiting
        // for each other's reply.
        saveDeviceSettings()
        toggleVideoRotation()
    }

    // Clears the vertices of the first mask and uploads the result
    private fun saveDeviceSettings() {
        // A null list uploads an empty collection. This path is reached only for a null or
        // non-empty list, so get(0) sees at least one element.
        val deviceList = getDeviceList()
        val mask = deviceList?.get(0)
        val vertices: List<MaskVertex> = emptyList()
        val masks = ArrayList<DeviceMask>()
        if (mask != null) {
            mask.vertices = vertices
        }
        if (mask != null) {
            masks.add(mask)
        }
        val collection = DeviceMaskCollection()
        collection.masks = masks
        // progressDialog is replaced on each call and dismissed on either outcome of the upload.
        progressDialog = DialogHelper.showLoadingDialog(requireContext(), getString(R.string.saving))
        DeviceApi.updateDeviceMasks(context, getDevice()?.uuid, collection, object : Callback<Void?> {
            override fun success(aVoid: Void?, response: Response) {
                progressDialog?.dismiss()
                masks.clear()
            }

            override fun failure(error: RetrofitError) {
                progressDialog?.dismiss()
                Toast.makeText(context, error.localizedMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    @Suppress("Unused", "UNUSED_PARAMETER")
    private fun onLedClicked(view: View) {
        // The switch flips first. The level is then read from the SwitchCompat that getCachedView
        // finds for led_button_checkbox: checked gives LED_LOW and unchecked gives LED_HIGH.
        // onLedResult flips alertsSwitch back on failure.
        binding.alertsSwitch.toggle()
        getDeviceSettings()?.statusLedLevel =
            if (getCachedView(ViewIds.led_button_checkbox).let { it as SwitchCompat }.isChecked)
                Device.LedLevel.LED_LOW.value() else Device.LedLevel.LED_HIGH.value()
        deviceViewModel.removeDevice().observe(viewLifecycleOwner) { result ->
            onLedResult(result)
        }
    }

    private fun onLedResult(result: Result<*>) {
        if (result.isFailure) {
            binding.alertsSwitch.toggle()
        }
    }

    @Suppress("Unused", "UNUSED_PARAMETER")
    private fun onMuteMicrophoneClicked(view: View) {
        binding.motionSwitch.toggle()
        // Checked gives MUTE_MICROPHONE_ENABLE and unchecked gives DISABLE. onMuteMicrophoneResult
        // flips motionSwitch back on failure.
        getDeviceSettings()?.muteMicrophone = (if (getCachedView(ViewIds.mute_microphone_checkbox).let { it as SwitchCompat }.isChecked)
            Device.MuteMicrophoneState.MUTE_MICROPHONE_ENABLE.value() else Device.MuteMicrophoneState.MUTE_MICROPHONE_DISABLE.value())
        deviceViewModel.removeDevice().observe(viewLifecycleOwner) { result ->
            onMuteMicrophoneResult(result)
        }
    }

    private fun onMuteMicrophoneResult(result: Result<*>) {
        if (result.isFailure) {
            binding.motionSwitch.toggle()
        }
    }

    @Suppress("Unused", "UNUSED_PARAMETER")
    private fun onOptionToggleClicked(view: View) {
        binding.notificationSwitch.toggle()
        // Stores the switch's new state directly; onOptionToggleResult flips it back on failure.
        getDeviceSettings()?.sendConnectivityNotifications = binding.notificationSwitch.isChecked
        deviceViewModel.removeDevice().observe(viewLifecycleOwner) { result ->
            onOptionToggleResult(result)
        }
    }

    private fun onOptionToggleResult(result: Result<*>) {
        if (result.isFailure) {
            binding.notificationSwitch.toggle()
        }
    }

    private fun startWaitTimer() {
        // Reached from DeviceSettingsCallback.success through restartWaiting. It clears loading,
        // swaps any wait dialog for a progress dialog, and marks the loaded device as not
        // activated.
        setLoading(false, null)
        waitDialog?.dismiss()
        waitDialog = DialogHelper.showProgressDialog(requireContext(), null)
        waitDialog?.show()

        val device = getDevice()
        if (device != null) device.deviceActivated = false

        val dismissAndExit = Timer()
        dismissAndExit.schedule(object : TimerTask() {
            override fun run() {
                // The timer cancels itself so its thread ends after this single run. With no
                // activity attached, DismissAndExitRunnable is never posted.
                dismissAndExit.cancel()
                activity?.runOnUiThread(DismissAndExitRunnable(this@EditDeviceFragment))
            }
        }, retryDelayMs)
    }

    override fun getScreenName(): String? {
            return "location_device_settings"
        }

    fun getCachedView(i: Int): View? {
        // Cached views are returned directly; otherwise the id is looked up in the current root.
        // Misses are not cached, so an absent id is searched again on every call and returns null.
        val view = viewCache[i]
        if (view == null) {
            val done = getView()?.findViewById<View>(i)
            if (done != null) {
                viewCache[i] = done
                return done
            }
        }
        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditDeviceBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Closes dialogs, drops any pending refresh and records that it did, then stops
        // sessionHelper through updateLiveUpdates(true).
        dismissDialogs()
        handler.removeCallbacks(refreshRunnable)
        pollingPaused = true
        updateLiveUpdates(true)
    }

    override fun onResume() {
        super.onResume()
        updateLiveUpdates(false)
        // Back on top while the update runs, it reads again what onPause stopped reading.
        if (pollingPaused && deviceViewModel.device.value?.isOtaStatusActive() == true) handler.postDelayed(refreshRunnable, 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // deviceViewModel is created here, so any method using it must run after this point. The
        // argument uuid seeds devicesUuid.
        val componentFactory = ComponentFactory.provideViewModelFactory(requireContext())
        deviceViewModel = ViewModelProvider(this, componentFactory).get(DeviceViewModel2::class.java)
        deviceViewModel.devicesUuid.value = arguments?.getString("device_uuid")
        binding.setDeviceSettings(deviceViewModel)
        // The empty observers give these LiveData an active observer while other methods read
        // their values through .value.
        deviceViewModel.deviceMasks.observe(viewLifecycleOwner) { }
        deviceViewModel.deviceSettings.observe(viewLifecycleOwner) { }
        deviceViewModel.device.observe(viewLifecycleOwner) { device -> onDeviceChanged(device) }
        deviceViewModel.isOwnLocation.observe(viewLifecycleOwner) { }

        // Live updates are switched on here; onResume's updateLiveUpdates(false) later applies the
        // device checks.
        sessionHelper.setLiveUpdates(this, true)

        binding.nameInput.setOnClickListener(this)
        binding.serialInput.setOnClickListener(this)
        binding.ipInput.setOnClickListener(this)

        binding.resetButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.emailInput.setOnClickListener(this)
        binding.batteryInput.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)

        // These four views get their own lambdas and bypass onClick.
        binding.nicknameInput.setOnClickListener(View.OnClickListener { v: View -> onVideoRotateClicked(v) })
        binding.locationInput.setOnClickListener(View.OnClickListener { v: View -> onLedClicked(v) })
        binding.passwordInput.setOnClickListener(View.OnClickListener { v: View -> onMuteMicrophoneClicked(v) })
        binding.macInput.setOnClickListener(View.OnClickListener { v: View -> onOptionToggleClicked(v) })

        observeDeviceData()
        observeSensorData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }


    companion object {
        @JvmStatic
        fun newInstance(deviceUUID: String, totalNumDevices: Int): EditDeviceFragment {
            // The two keys must match those read in onViewCreated, openAboutDevice and
            // isSingleDevice.
            val fragment = EditDeviceFragment()
            fragment.arguments = Bundle().apply {
                putString("device_uuid", deviceUUID)
                putInt("totalNumDevices", totalNumDevices)
            }
            return fragment
        }

        @JvmStatic
        fun getSettingsDialog(fragment: EditDeviceFragment?): AlertDialog? {
            return fragment?.waitDialog
        }

        @JvmStatic
        fun onRetrofitFailure(fragment: EditDeviceFragment?, error: RetrofitError) {
            fragment?.handleRetrofitError(error)
        }

        @JvmStatic
        fun restartWaiting(fragment: EditDeviceFragment?) {
            fragment?.startWaitTimer()
        }
    }
}
