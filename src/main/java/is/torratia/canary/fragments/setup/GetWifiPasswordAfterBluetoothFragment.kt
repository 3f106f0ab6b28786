/*
 * Collects a Wi-Fi password, and the network name when no "ssid" argument was given, sends them to
 * a device through the Bluetooth connector, then reacts to the outcome through the @Subscribe
 * handlers. A click goes to connectWifi, and the result arrives later as a WifiResponse, a
 * WifiEvent or a BtleError. A success shows a short "Connected" dialog, and navigateAfterConnect
 * then chooses among three flows: onboarding naming, returning to device editing, or a
 * troubleshooting check that waits 30 seconds and then reloads the device. The response field
 * links the handlers, because onError is silent once a success is stored. onViewCreated must run
 * first, since it sets the click listeners, the dialog listeners, the view model and the
 * troubleshooting flag.
 */
package `is`.torratia.canary.fragments.setup

import wifi.WifiEvent
import wifi.WifiResponse
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import app.databinding.ConfirmNetworkSetupBinding
import app.device.Device
import app.navigation.OnboardingStep
import app.viewmodel.DeviceViewModel2
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.settings.DeviceNamingFragment
import `is`.torratia.canary.fragments.settings.EditDeviceFragment
import `is`.torratia.canary.fragments.troubleshooting.StepThreeFragment
import `is`.torratia.canary.production_beta.R
import bluetooth.BluetoothUtils
import com.squareup.otto.Subscribe
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import btle.BtleError

class GetWifiPasswordAfterBluetoothFragment : BTLEBaseFragment(), View.OnClickListener {
    /**
     * Holds the "ssid" argument, or the typed name when that argument is empty; the confirm button
     * is enabled only while it is non-empty.
     */
    private var ssid: String? = null
    private var dialog: AlertDialog? = null
    /**
     * Holds the last successful WifiResponse only; connectWifi clears it so a success from an
     * earlier attempt cannot hide errors from the next one.
     */
    private var response: WifiResponse? = null
    private lateinit var binding: ConfirmNetworkSetupBinding
    private lateinit var nextStep: View.OnClickListener
    private lateinit var tryAgain: View.OnClickListener
    private lateinit var backOnline: View.OnClickListener
    private lateinit var deviceViewModel: DeviceViewModel2
    /**
     * Chooses the status-check path in navigateAfterConnect when onboarding is off.
     */
    private var isTroubleShooting: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private var connectedHandler: Handler? = null
    /**
     * 30000 ms, so the device check starts 30 seconds after a troubleshooting connect.
     */
    private val timeoutMillis: Long = 30000

    private fun observeDeviceStatus() {
        showProgress(false, "")
        // With no "device_uri" argument nothing is observed, so only the hidden progress state
        // results and no dialog appears.
        val dvid = requireArguments().getString("device_uri")

        if (dvid != null) {
            // Observed with the fragment as lifecycle owner; every emission calls
            // onDeviceStatusChanged and opens a new dialog.
            deviceViewModel.fetchDevice(dvid)
                .observe(this) { resource ->
                    onDeviceStatusChanged(resource)
                }
        }
    }

    /**
     * A loaded, online device gets an okay dialog that finishes the activity. A null or offline
     * device offers Next step (StepThreeFragment) or Try again. A failed load shows a dialog with
     * no listeners.
     */
    private fun onDeviceStatusChanged(deviceResult: Result<Device?>) {
        if (deviceResult.isSuccess) {
            val device: Device? = deviceResult.getOrNull()
            if (device != null && (device.isOnline)) {
                Analytics.track("device_offline", "step_two_success")
                DialogHelper.showSimpleDialog(
                    requireContext(),
                    backOnline,
                    null,
                    getString(R.string.your_device_is_now_online),
                    "",
                    /* positive= */getString(R.string.okay), /* negative= */null
                )
            } else {
                Analytics.track("device_offline", "step_two_failure")
                DialogHelper.showSimpleDialog(
                    requireContext(),
                    nextStep,
                    tryAgain,
                    getString(R.string.unfortunately_did_not_solve_your_problem),
                    "",
                    /* positive= */getString(R.string.next_step), /* negative= */
                    getString(R.string.try_again)
                )
            }
        } else if (deviceResult.isFailure) {
            Analytics.track("device_offline", "step_two_failure")
            DialogHelper.showSimpleDialog(
                requireContext(),
                null,
                null,
                getString(R.string.looks_like_there_was_an_error_checking_device_status),
                "",
                /* positive= */getString(R.string.okay_got_it),
                /* negative= */null
            )
        }
    }

    // Shows a checking message until the timeout elapses, then checks whether the device is online.
    private fun startCheckingTimer() {
        // The 1000 ms interval re-shows the "checking" progress about once per second over the 30
        // seconds.
        countDownTimer = object : CountDownTimer(timeoutMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showProgress(true, getString(R.string.checking_dots))
            }

            override fun onFinish() {
                observeDeviceStatus()
            }
        }
        // Kept in the field so onDetach can cancel it.
        countDownTimer!!.start()
    }

    private fun navigateAfterConnect() {
        if (!isOnboarding()) {
            Analytics.trackResult(false, "success", null)
        } else {
            AnalyticsLogger.logEvent(
                OnboardingStep.WifiConnected, "wifi_connected",
                locationId = currentLocationId()
            )
        }
        dialog?.dismiss()
        // Outside onboarding and troubleshooting this returns to EditDeviceFragment and drops the
        // Bluetooth link. Outside onboarding but inside troubleshooting it starts the status
        // timer. Onboarding opens naming with request code 1.
        if (!isOnboarding() && !isTroubleShooting) {
            host.popToFragment(EditDeviceFragment::class.java)
            BluetoothUtils.disconnect()
        } else if (!isOnboarding() && isTroubleShooting) {
            startCheckingTimer()
        } else {
            val fragment = DeviceNamingFragment.newInstance(arguments, false)
            showFragmentForResult(fragment, 1)
        }
    }

    private fun onNextClicked(v: View) {
        Analytics.track("device_offline", "step_two_next")
        val deviceUUID = requireArguments().getString("device_uuid")
        val locationId = requireArguments().getInt("location_id")
        // A missing "device_uuid" argument passes a null fragment to the host.
        val fragment = if (deviceUUID == null) null else StepThreeFragment.newInstance(
            locationId,
            deviceUUID
        )
        host.showFragmentForResult(fragment, 1)
    }

    private fun onTryAgainClicked(v: View) {
    }

    private fun onCancelClicked(v: View) {
        // Bound to backOnline, so confirming that the device is online closes the whole activity.
        activity?.finish()
    }

    private fun showConnectedDialog() {
        showProgress(false, null)
        dialog = DialogHelper.showProgressDialog(
            requireContext(),
            getString(R.string.connected)
        )
        dialog?.show()

        // Created once and reused, so that onDetach can clear every pending callback through this
        // single handler.
        val handler = connectedHandler ?: Handler().also { connectedHandler = it }
        // The 500 ms delay keeps "Connected" visible before navigateAfterConnect dismisses it and
        // moves on.
        handler.postDelayed({ onConnectedDelayed() }, 500)
    }

    private fun onConnectedDelayed() {
        navigateAfterConnect()
    }

    private fun showSkipPasswordDialog() {
        DialogHelper.showSimpleDialog(
            requireContext(),
            { onSkipConfirmed(it) },
            null,
            getString(R.string.continue_without_password),
            getString(R.string.recommend_secure_network),
            getString(R.string.continue_text),
            getString(R.string.cancel)
        )
    }

    private fun onSkipConfirmed(v: View) {
        // Runs only when the user confirms the skip dialog, and connects with an empty password.
        connectWifi("")
    }

    private fun connectWifi(password: String) {
        updateProgress(true, getString(R.string.connecting_nodots), false)
        response = null
        // Returns before the outcome is known; the result comes back through the event-bus
        // handlers below.
        BluetoothUtils.getConnector().connect(this.ssid, password, isOnboarding())
    }

    @Subscribe
    override fun onError(e: BtleError) {
        // Once a successful response is stored, later Bluetooth errors are ignored; otherwise the
        // base class handles them.
        if (this.response != null && this.response!!.isSuccess) {
            return
        }
        super.onError(e)
    }

    @Subscribe
    fun onConnectedEvent(event: WifiEvent) {
        // Drops the Bluetooth link first, then shows the connected dialog, which navigates after
        // 500 ms.
        BluetoothUtils.disconnect()
        showConnectedDialog()
    }

    override fun getScreenName(): String {
        return AnalyticsEvent.WifiPassword.screen()
    }

    @Subscribe
    fun onWifiConnectResponse(response: WifiResponse) {
        // Outside onboarding a success goes straight to the connected dialog. During onboarding it
        // only sends the "activation_token" argument, and the dialog waits for a WifiEvent in
        // onConnectedEvent.
        if (response.isSuccess) {
            this.response = response

            if (!isOnboarding()) {
                showConnectedDialog()
            } else {
                BluetoothUtils.getConnector().activate(arguments?.getString("activation_token"), false)
            }
        } else {
            // On failure, hides the progress and shows the response's own message as the dialog
            // body.
            showProgress(false, null)
            AnalyticsLogger.logScreen(AnalyticsEvent.WifiError)
            DialogHelper.showSimpleDialog(
                requireContext(),
                null,
                null,
                getString(R.string.btle_unable_to_connect),
                response.message,
                /* positive= */getString(R.string.okay),
                /* negative= */null
            )
        }
    }

    override fun onHelpClicked() {
        val dialog = GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_INTERNET)
        pushFragment(dialog)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.next_btn -> {
                val passwordText = binding.passwordInput.text
                // A null or empty password does not connect at once; it asks for confirmation
                // first.
                if (passwordText.isNullOrEmpty()) {
                    showSkipPasswordDialog()
                } else {
                    connectWifi(passwordText.toString())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmNetworkSetupBinding.inflate(inflater)
        return binding.root
    }


    override fun onDetach() {
        super.onDetach()
        // Cancels the timer and the delayed navigation so neither runs after the fragment has lost
        // its context.
        countDownTimer?.cancel()
        connectedHandler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        host.refresh()
        host.attach(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ssid = requireArguments().getString("ssid")
        val statusMessage: String
        // With no network name given, the name field is shown and the watcher keeps the button
        // state in step with the typed text.
        if (TextUtils.isEmpty(ssid)) {
            binding.ssidInput.visibility = View.VISIBLE
            statusMessage = getString(R.string.enter_wifi_name_and_password)
            binding.ssidInput.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    ssid = s.toString()
                    binding.confirmButton.isEnabled = !TextUtils.isEmpty(ssid)
                }
            })
        } else {
            binding.ssidInput.visibility = View.GONE
            val pwdMessage = getString(R.string.enter_password)
            // Puts the network name into the localized "enter password" text.
            statusMessage = String.format(pwdMessage, ssid)
        }
        // Sets the starting button state; later changes come only from the watcher above.
        binding.confirmButton.isEnabled = !TextUtils.isEmpty(ssid)
        binding.statusText.text = statusMessage

        bindShowKeyboardOnClick(binding.passwordInput, binding.passwordInput.editText)

        val togglePasswordListener =
            PasswordToggleListener(binding.networkSwitch, binding.passwordInput.editText)

        binding.networkContainer.setOnClickListener(togglePasswordListener)
        binding.confirmButton.setOnClickListener(this)

        if (isOnboarding()) {
            binding.confirmButton.setText(R.string.next)
        } else {
            binding.confirmButton.setText(R.string.okay)
        }

        // Assigned here because these lateinit listeners are first used by dialogs in
        // onDeviceStatusChanged, which can run only after a connect.
        nextStep = View.OnClickListener { onNextClicked(it) }
        tryAgain = View.OnClickListener { onTryAgainClicked(it) }
        backOnline = View.OnClickListener { onCancelClicked(it) }
        val factory = ComponentFactory.createTimelineModel(requireContext())
        deviceViewModel = ViewModelProvider(this, factory)
            .get(DeviceViewModel2::class.java)
        // A missing bundle or key gives false, which selects the non-troubleshooting flow.
        isTroubleShooting = arguments?.getBoolean("key_isTroubleShooting") ?:false
    }

    companion object {
        @JvmStatic
        fun newInstance(
            ssid: String?,
            args: Bundle
        ): GetWifiPasswordAfterBluetoothFragment {
            // Writes "ssid" into the caller's bundle, so the caller's object is changed as well.
            args.putString("ssid", ssid)
            val fragment = GetWifiPasswordAfterBluetoothFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
