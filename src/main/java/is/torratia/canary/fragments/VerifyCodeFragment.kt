/*
 * Runs the step where the user enters the six-digit security code texted to them, either to
 * confirm turning MFA on or to turn it off, as chosen by the "mfa_enabled" argument. When the view
 * is created it gets an MfaViewModel, shows the formatted phone number, opens the keyboard and
 * observes mfaPreference. That Boolean result hides the spinner and then either starts a 60-second
 * resend lockout or shows an error. Once six characters are typed, the code goes to updateMfa or
 * verifyMfa. On success the success layout replaces the entry layout, and a one-second Timer then
 * navigates on the UI thread; tapping resend repeats the mfaPreference request.
 */
package `is`.torratia.canary.fragments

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
import app.account.Customer
import app.account.CustomerSession
import app.ids.ViewIds
import mfa.MfaDevice
import app.viewmodel.MfaViewModel
import analytics.ScreenName
import app.analytics.Analytics
import app.animation.ComponentFactory
import `is`.torratia.canary.fragments.settings.SecurityFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.TextViewPlus
import `is`.torratia.canary.ui.views.VerificationCodeEntryEditText
import java.util.Timer
import java.util.TimerTask
import retrofit.RetrofitError

class VerifyCodeFragment : SettingsFragment(), View.OnClickListener, TextWatcher {
    /**
     * Set to true only by onCodeSentResult, when the code request reports success.
     */
    private var isVerified = false
    private var viewModel: MfaViewModel? = null
    /**
     * Decides which view-model call verifyCode makes and where scheduleNavigation goes. onCreate
     * loads it from the "mfa_enabled" argument.
     */
    var mfaEnabled = false
        private set
    /**
     * Read from the "mfa_sign_in" argument in onCreate. create never puts that key, so fragments
     * built there get false.
     */
    var mfaSignIn = false
    lateinit var user: String
    lateinit var password: String
    lateinit var customer: Customer

    /**
     * 60,000 ms gives the 60-second lockout that startResendCountdown applies to the resend link.
     */
    private val countdownMillis: Long = 60000
    /**
     * Used as the one-second delay before scheduleNavigation moves on. The countdown's own tick is
     * the literal 1000 in startResendCountdown.
     */
    private val tickInterval: Long = 1000

    /**
     * Replaced in scheduleNavigation because a cancelled java.util.Timer cannot schedule again. It
     * is cancelled in onDestroy.
     */
    private var timer: Timer = Timer()

    /**
     * Uses requireView, so it throws if called while the fragment has no view.
     */
    private fun showSecurityCodeInfo(message: String) {
        requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).visibility = View.VISIBLE
        requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).text = message
    }

    /**
     * SHOW_FORCED keeps the soft keyboard open even though no touch triggered it, so the user can
     * type straight away.
     */
    private fun showKeyboard() {
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et), InputMethodManager.SHOW_FORCED)
    }

    /**
     * The safe calls make this a no-op when the view is already gone, for example if a late result
     * arrives.
     */
    private fun showSuccessLayout() {
        view?.findViewById<LinearLayout>(ViewIds.verification_code_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(ViewIds.success_layout)?.visibility = View.VISIBLE
        view?.findViewById<TextViewPlus>(ViewIds.security_code_info_et)?.visibility = View.GONE
    }

    private fun verifyCode(code: String) {
        // While enabling MFA the code confirms the setup, otherwise it disables MFA
        if (mfaEnabled) {
            // Enable path: an MfaDevice with isVerified false changes nothing on screen. Any
            // result type other than MfaDevice or RetrofitError is ignored.
            viewModel?.updateMfa(code)?.observe(this) { result ->
                when (result) {
                    is MfaDevice -> {
                        if (result.isVerified) {
                            Analytics.logEvent("mfa_setup", "mfa_setup_success")
                            showSuccessLayout()
                            scheduleNavigation()
                        }
                    }
                    is RetrofitError -> {
                        Analytics.logEvent("mfa_setup", "mfa_setup_fail")
                        val message = getString(R.string.please_check_security_code)
                        showSecurityCodeInfo(message)
                    }
                }
            }
        } else {
            // Disable path: verifyMfa yields a Boolean, and false is silently ignored, just as an
            // unverified device is above.
            viewModel?.verifyMfa(code)?.observe(this) { result ->
                when (result) {
                    is Boolean -> {
                        if (result) {
                            Analytics.logEvent("mfa_setup", "mfa_disable_success")
                            showSuccessLayout()
                            scheduleNavigation()
                        }
                    }
                    is RetrofitError -> {
                        Analytics.logEvent("mfa_setup", "mfa_disable_fail")
                        val message = getString(R.string.please_check_security_code)
                        showSecurityCodeInfo(message)
                    }
                }
            }
        }
    }

    /**
     * Each tick runs about once a second. It keeps the resend link disabled, grey and in the light
     * typeface, and writes the remaining whole seconds into it; for example, l = 45300 gives 45300
     * / 1000 = 45.
     */
    private fun startResendCountdown() {
        object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(l: Long) {
                if (view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv) != null) {
                    view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.isEnabled = false
                }
                view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.setTextColor(ContextCompat.getColor(context!!, R.color.gray_sixty_eight))
                if (activity?.assets != null) {
                    val tf = Typeface.createFromAsset(activity?.assets, activity?.resources?.getString(R.string.gibson_light))
                    view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.typeface = tf
                }
                view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.text = "${context?.getString(R.string.resend_code_in_secs)} ${l / 1000} ${context?.getString(R.string.seconds)}"
            }

            /**
             * Restores the enabled state, the "resend code" text, black colour and regular
             * typeface. This only happens if the view still exists.
             */
            override fun onFinish() {
                if (view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv) != null) {
                    view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.isEnabled = true
                    view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.text = context?.getString(R.string.resend_code)
                    view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                    if (activity?.assets != null) {
                        val tf = Typeface.createFromAsset(activity?.assets, activity?.resources?.getString(R.string.gibson_regular))
                        view?.findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.typeface = tf
                    }
                }
            }
        }.start()
    }

    /**
     * Cancelling first drops any navigation still pending, so two successes cannot navigate twice.
     */
    private fun scheduleNavigation() {
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's background thread, so fragment work is
                // posted back to the UI thread.
                activity?.runOnUiThread {
                    // After enabling, SecurityFragment is pushed with request code 1. After
                    // disabling, this screen is popped off the back stack.
                    if (mfaEnabled) {
                        host?.pushFragmentForResult(SecurityFragment(), 1)
                    } else {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        }, tickInterval)
    }

    /**
     * onCreate overwrites mfaEnabled from the arguments. A value set here before onCreate is
     * therefore lost.
     */
    fun setMfaEnabledValue(_mfaEnabled: Boolean) {
        mfaEnabled = _mfaEnabled
    }

    /**
     * Does the same host calls as the end of onResume.
     */
    fun trackScreen() {
        host.hideProgress()
        host.addFragmentToStack(this, true)
    }

    override fun getScreenName(): String {
        return ScreenName.MFACodePage.screen()
    }

    /**
     * Fires only when the length is exactly 6. A seventh character does nothing, but deleting back
     * to six digits submits again.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 6) {
            hideKeyboard()
            verifyCode(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun openHelp() {
        Analytics.logEvent("mfa_setup", "mfa_setup_support")
        hideKeyboard()
        pushFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP))
    }

    companion object {

        /**
         * Static, so the fragment is passed in explicitly and apply gives access to its private
         * members. The spinner is hidden whether the result is true or false.
         */
        @JvmStatic
        private fun onCodeSentResult(fragment: VerifyCodeFragment, result: Boolean) {
            fragment.apply {
                when  {
                    result -> {
                        this.isVerified = true
                        requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.INVISIBLE
                        startResendCountdown()
                    } else -> { requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.INVISIBLE
                        val message = getString(R.string.please_check_security_code)
                        showSecurityCodeInfo(message) }
                }
            }
        }

        /**
         * Only "mfa_enabled" is put in the arguments. onCreate reads it back.
         */
        @JvmStatic
        fun create(_mfaEnabled: Boolean) : VerifyCodeFragment{
            val fragment = VerifyCodeFragment()
            val bundle = Bundle()
            bundle.putBoolean("mfa_enabled", _mfaEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Hides the old error text and shows the spinner, then repeats the request. onCodeSentResult
     * later hides the spinner again.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.resend_code_tv -> {
                Analytics.logEvent("mfa_setup", "mfa_setup_resend")
                requireView().findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.VISIBLE
                requireView().findViewById<TextViewPlus>(ViewIds.security_code_info_et).visibility = View.INVISIBLE
                observeCodeRequest()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mfaSignIn = arguments?.getBoolean("mfa_sign_in") ?: false
        mfaEnabled = arguments?.getBoolean("mfa_enabled") ?: false
    }

    /**
     * Cancels any pending navigation so it cannot fire after the fragment is destroyed.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_validate_code_mfa, container, false)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * Re-opens the keyboard and re-registers with the host on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        showKeyboard()
        host.hideProgress()
        host.addFragmentToStack(this, true)
    }

    /**
     * The view model must exist before observeCodeRequest runs, and customer must be loaded before
     * its phone is formatted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val devFactory = ComponentFactory.createMotionModel(requireContext())
        viewModel = ViewModelProvider(this, devFactory).get(MfaViewModel::class.java)
        this.customer = CustomerSession.getCurrentCustomer()

        requireView().findViewById<TextViewPlus>(ViewIds.resend_code_tv)?.setOnClickListener(this)
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).addTextChangedListener(this)
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).requestFocus()
        requireView().findViewById<VerificationCodeEntryEditText>(ViewIds.verification_code_et).setTextColor(Color.WHITE)

        requireView().findViewById<TextViewPlus>(ViewIds.phone_tv).text = PhoneNumberUtils.formatNumber(customer.phone, "US")
        showKeyboard()

        observeCodeRequest()
    }

    /**
     * Observed with viewLifecycleOwner, unlike verifyCode's observers, so this observer ends when
     * the view is destroyed.
     */
    private fun observeCodeRequest() {
        viewModel?.mfaPreference()?.observe(viewLifecycleOwner) { result ->
            onCodeSentResult(this, result)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
