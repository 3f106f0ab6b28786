/*
 * Runs the phone verification step of Pro Monitoring setup. onViewCreated reads the current
 * customer and location_id, builds the view model, shows the formatted phone number, and at once
 * calls requestNewCode; a Boolean result hides the spinner and starts a 60-second resend
 * countdown. Typing a 6-character code calls verifyOtp. A Boolean result shows the success layout,
 * marks the session customer as Pro Monitoring enabled, and after one second either goes back
 * (when locationId is 0) or pushes SecondaryContactProSetupFragment. A RetrofitError on either
 * path shows the please-check-security-code message, and both paths need the view model created in
 * onViewCreated.
 */
package `is`.torratia.canary.fragments.promonitoring

import app.account.Customer
import app.account.CustomerSession
import app.analytics.Analytics
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.TextViewPlus
import `is`.torratia.canary.ui.views.VerificationCodeEntryEditText
import retrofit.RetrofitError
import app.animation.ComponentFactory
import app.viewmodel.DeviceDetailViewModel as ProSetupViewModel
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates

class VerifyCodeProSetup : SettingsFragment(), View.OnClickListener, TextWatcher {

    /**
     * Set from CustomerSession in onViewCreated, which also takes its id and phone number from it.
     */
    lateinit var customer: Customer
    /**
     * Resend lockout length. With 1000 ms ticks, the label counts down from about 60 seconds.
     */
    private val countdownMs: Long = 60_000
    /**
     * Pause between showing the success layout and navigating on.
     */
    private val redirectDelayMs: Long = 1_000
    private var customerId: Int = 0
    /**
     * Replaced in scheduleRedirect because a cancelled java.util.Timer cannot schedule again. It
     * is cancelled in onDestroy so a pending redirect does not run after the fragment is gone.
     */
    private var redirectTimer = Timer()
    var resendEnabled: Boolean = false
    private var codeVerified = false
    lateinit var proSetupViewModel: ProSetupViewModel
    /**
     * Delegates.notNull throws IllegalStateException if read before onViewCreated assigns it; the
     * redirect task reads it.
     */
    var locationId by Delegates.notNull<Int>()

    /**
     * The message stays visible until onClick hides it for a resend, or showSuccessLayout removes
     * it.
     */
    private fun showSecurityCodeError(errorMsg: String) {
        requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).visibility = View.VISIBLE
        requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).text = errorMsg
    }

    /**
     * Called from both onViewCreated and onResume, so the keyboard is forced up again on return.
     * activity!! throws if the fragment is detached.
     */
    private fun focusCodeInput() {
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).requestFocus()
        val manager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et),
                InputMethodManager.SHOW_FORCED)
    }

    /**
     * Uses view?. so a late call after the view is destroyed changes nothing instead of throwing.
     */
    private fun showSuccessLayout() {
        view?.findViewById<LinearLayout>(ViewIds.verification_code_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(ViewIds.success_layout)?.visibility = View.VISIBLE
        view?.findViewById<TextViewPlus>(ViewIds.security_code_info_et)?.visibility = View.GONE
        Analytics.logAction("pm_phone_success")
    }

    /**
     * Observes with the fragment as owner, whereas requestNewCode observes with
     * viewLifecycleOwner.
     */
    private fun verifyCode(customerId: Int, code: String) {
        proSetupViewModel.verifyOtp(customerId, code).observe(this, {
            onVerifyResult(it)
        })
    }

    /**
     * Any Boolean counts as success, so a Boolean false also takes the success path. Results of
     * other types are ignored.
     */
    private fun onVerifyResult(result: Any?) {
        if (result is Boolean) {
            Analytics.logEvent("pm_on_boarding", "pm_phone_success")
            showSuccessLayout()
            // Sets the flag on the object that CustomerSession returns for the current customer.
            CustomerSession.getCurrentCustomer().isProMonitoringEnabled = true
            scheduleRedirect()
        } else if (result is RetrofitError) {
            Analytics.logEvent("pm_on_boarding", "pm_phone_error")
            val cautiousVerbiage = getString(R.string.please_check_security_code)
            showSecurityCodeError(cautiousVerbiage)
        }
    }

    /**
     * The timer is not tied to the fragment. The view?. and activity?. lookups make ticks do
     * nothing to the UI once the view is gone, and a Kotlin safe call also skips evaluating its
     * arguments.
     */
    private fun startResendCountdown() {
        object : CountDownTimer(countdownMs, 1000) {
            override fun onTick(millisUntilDone: Long) {
                val newScreenTextView = view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)
                // Disabling the label on every tick keeps taps during the countdown from reaching
                // onClick.
                newScreenTextView?.isEnabled = false
                newScreenTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.gray_sixty_eight))

                activity?.assets?.let {
                    val typeFace = Typeface.createFromAsset(it,
                            activity?.resources?.getString(R.string.gibson_light))
                    newScreenTextView?.typeface = typeFace
                }

                newScreenTextView?.let {
                    val minuteText = context?.getString(R.string.resend_code_in_secs)
                    val secondText = context?.getString(R.string.seconds)
                    // Integer division drops the remainder: 42,300 ms left shows "<resend in> 42
                    // <seconds>".
                    val secondsLeft = millisUntilDone/1000
                    val textToDisplay = "$minuteText $secondsLeft $secondText"
                    it.text = textToDisplay
                }
            }
            /**
             * Restores the label to its clickable state with the regular typeface and black text,
             * ready for another resend.
             */
            override fun onFinish() {
                val newScreenTextView = view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)
                if (newScreenTextView != null) {
                    newScreenTextView?.isEnabled = true
                    newScreenTextView?.text = context?.getString(R.string.resend_code)
                    newScreenTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                    activity?.assets?.let {
                        val typeFace = Typeface.createFromAsset(it,
                                activity?.resources?.getString(R.string.gibson_regular))
                        newScreenTextView?.typeface = typeFace
                    }
                }
            }
        }.start()
    }

    /**
     * TimerTask runs on the timer's background thread, so navigation is posted to the UI thread.
     * If the activity is already detached, activity?. makes it a no-op.
     */
    private fun scheduleRedirect() {
        redirectTimer.cancel()
        redirectTimer = Timer()
        redirectTimer.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // locationId is 0 when newInstance(0) was used or the key was missing; the
                    // screen then just goes back instead of continuing setup.
                    if (locationId == 0) {
                        activity?.onBackPressed()
                    } else {
                        val hostActivity = host
                        // Request code 1 is used for the next step, matching the terms screen's
                        // use.
                        hostActivity?.pushFragmentForResult(SecondaryContactProSetupFragment.newInstance(locationId),
                                1)
                    }
                }
            }
        }, redirectDelayMs)
    }

    /**
     * Both handled outcomes hide the spinner shown by onClick. Any other result type leaves it
     * visible.
     */
    private fun onResendResult(result: Any?) {
        if (result is Boolean) {
            codeVerified = true
            requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.INVISIBLE
            startResendCountdown()
        } else if (result is RetrofitError) {
            requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.INVISIBLE
            val cautiousVerbiage = getString(R.string.please_check_security_code)
            showSecurityCodeError(cautiousVerbiage)
        }
    }

    /**
     * Runs once on view creation and again on each enabled resend tap. Observing with
     * viewLifecycleOwner removes the observer when the view is destroyed.
     */
    fun requestNewCode() {
        proSetupViewModel.deleteDevice(customerId).observe(viewLifecycleOwner, {
            onResendResult(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_validate_code_pro_setup, container, false)
    }

    override fun getScreenName(): String = "pm_phone_verification"

    override fun showGetHelp() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    fun configureHeader() {
        host.hideProgress()
        host.addFragmentToStack(this, true)
    }

    /**
     * Hides the keyboard that focusCodeInput forced up, so it does not stay open after leaving.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * Cancels any pending redirect so it cannot navigate after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        redirectTimer.cancel()
    }

    /**
     * Reapplies focus, keyboard and header on every resume, including a return from a later
     * screen.
     */
    override fun onResume() {
        super.onResume()
        focusCodeInput()
        host.hideProgress()
        host.addFragmentToStack(this, true)
        host.setHeaderTitle(R.string.verification)
    }

    /**
     * Order matters: customer and locationId must be set before the view model is built, and the
     * view model before requestNewCode runs at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customer =  CustomerSession.getCurrentCustomer()
        customerId = customer.id

        locationId = arguments!!.getInt("location_id").toInt()

        val cameraSettingsViewModel = ComponentFactory.createCameraSettingsModel(context!!, locationId)
        proSetupViewModel = ViewModelProvider(this, cameraSettingsViewModel).get(ProSetupViewModel::class.java)

        requireView().findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.setOnClickListener(this)
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).addTextChangedListener(this)
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).requestFocus()
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).setTextColor(Color.WHITE)
        // Formats the stored number with US formatting rules.
        requireView().findViewById<TextViewPlus>(ViewIds.phone_tv).text = PhoneNumberUtils.formatNumber(customer.phoneNumber, "US")
        focusCodeInput()
        requestNewCode()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Verification fires whenever an edit leaves exactly 6 characters. Typing the sixth digit of
     * "123456" calls verifyOtp(customerId, "123456"), and replacing one digit at length 6 fires
     * again. Other lengths do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.length == 6) {
                hideKeyboard()
                verifyCode(customerId, s.toString())
            }
        }
    }

    override fun onClick(v: View?) {
        // v!! throws if onClick is ever called with a null view.
        when (v!!.id) {
            R.id.resend_code_tv -> {
                //Send another verification code
                requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.VISIBLE
                requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).visibility = View.INVISIBLE
                requestNewCode()
            }
        }
    }

    companion object {
        /**
         * The "location_id" key written here is the one onViewCreated reads back.
         */
        fun newInstance(locationId: Int): VerifyCodeProSetup {
            val verifyCodeFragment = VerifyCodeProSetup()
            val args = Bundle()
            args.putInt("location_id", locationId)
            verifyCodeFragment.arguments = args
            return verifyCodeFragment
        }
    }

}
