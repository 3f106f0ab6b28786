/*
 * Shows the current customer's phone number so they can confirm it for SMS MFA setup, or go to
 * ProfileFragment to change it. The main button's text is the mode. "Looks good" calls setupMfa
 * with the SMS type and the number; "update number" opens the profile. loadCustomerInfo sets that
 * mode when the view is created and on every resume, so a number added in the profile is picked up
 * on return. An enabled MfaDevice with a secret opens VerifyCodeFragment in enable mode, and an
 * HTTP 400 marks the number invalid.
 */
package `is`.torratia.canary.fragments

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders
import app.account.Customer
import app.account.CustomerSession
import app.factory.ReflectiveViewModelFactory
import app.ids.ViewIds
import mfa.MfaDevice
import app.viewmodel.MfaViewModel
import analytics.ScreenName
import app.analytics.Analytics
import app.animation.ComponentFactory
import `is`.torratia.canary.fragments.settings.ProfileFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import retrofit.RetrofitError

class VerifyPhoneFragment : SettingsFragment(), View.OnClickListener {
    /**
     * Kept from ComponentFactory.createMotionModel and passed to ViewModelProviders in
     * onViewCreated.
     */
    private var viewModelFactory: ReflectiveViewModelFactory? = null
    private var viewModel: MfaViewModel? = null
    lateinit var customer: Customer

    /**
     * Re-reads the customer from CustomerSession on each call, so changes made elsewhere show
     * after a resume.
     */
    private fun loadCustomerInfo() {
        customer = CustomerSession.getCurrentCustomer()

        val phoneNumber = customer.phone
        // With no number the user cannot continue. The main button is switched to "update number"
        // instead, and back once a number is on file.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            val noPhoneText = getString(R.string.no_valid_number_found)
            showPhoneError(noPhoneText)
            // Formats the "no number" text with the same US formatting used for real numbers.
            val phone = PhoneNumberUtils.formatNumber(getString(R.string.no_number_found), "US")
            requireView().findViewById<TextViewPlus>(ViewIds.mobile_number_et).text = phone
            showUpdateNumberOption()

        } else {
            val phone = PhoneNumberUtils.formatNumber(customer.phone, "US")
            requireView().findViewById<TextViewPlus>(ViewIds.mobile_number_et).text = phone
            // A number entered since the screen offered to update it: back to "looks good".
            requireView().findViewById<TextViewPlus>(ViewIds.phone_error_et).visibility = View.GONE
            requireView().findViewById<ButtonPlus>(ViewIds.looks_good_btn).text = getString(R.string.looks_good)
            requireView().findViewById<AppCompatButton>(ViewIds.update_number_btn).visibility = View.VISIBLE
        }
    }

    private fun showPhoneError(message: String) {
        requireView().findViewById<TextViewPlus>(ViewIds.phone_error_et).visibility = View.VISIBLE
        requireView().findViewById<TextViewPlus>(ViewIds.phone_error_et).text = message
    }

    /**
     * INVISIBLE rather than GONE keeps the secondary button's space in the layout while the main
     * button takes over its job.
     */
    private fun showUpdateNumberOption() {
        requireView().findViewById<ButtonPlus>(ViewIds.looks_good_btn).text = getString(R.string.update_number)
        requireView().findViewById<AppCompatButton>(ViewIds.update_number_btn).visibility = View.INVISIBLE
    }

    override fun getScreenName(): String {
        return ScreenName.MFAPhoneValidationPage.screen()
    }

    override fun openHelp() {
        Analytics.logEvent("mfa_setup", "mfa_setup_support")
        pushFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP))
    }

    companion object {
        @JvmStatic
        private fun onVerifyResult(fragment: VerifyPhoneFragment, result: Any?) {
            if (result is MfaDevice) {
                if (result.isEnabled && result.secret != null) {
                    // true selects the enable path in VerifyCodeFragment, and 1 is the request
                    // code.
                    fragment.showFragmentForResult(VerifyCodeFragment.create(true), 1)
                    return
                }
            }

            if (result is RetrofitError) {
                val error = result as RetrofitError?
                if (error?.response != null && error.response?.status == 400) {
                    val phoneError = fragment.getString(R.string.number_is_invalid)
                    fragment.showPhoneError(phoneError)
                    fragment.showUpdateNumberOption()
                }
            }
        }
    }

    /**
     * The main button's action is picked by comparing its current text with the string resources.
     * If it matches neither, the tap does nothing.
     */
    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.looks_good_btn -> {
                when {
                    requireView().findViewById<ButtonPlus>(ViewIds.looks_good_btn).text == getString(R.string.looks_good) -> {
                        Analytics.logEvent("mfa_setup", "mfa_phone_good")
                        sendVerificationCode()
                    }
                    requireView().findViewById<ButtonPlus>(ViewIds.looks_good_btn).text == getString(R.string.update_number) -> {
                        Analytics.logEvent("mfa_setup", "mfa_update_phone")
                        showFragmentForResult(ProfileFragment(), 1)
                    }
                }
            }
            R.id.update_number_btn -> {
                Analytics.logEvent("mfa_setup", "mfa_update_phone")
                showFragmentForResult(ProfileFragment(), 1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_mfa, container, false)
    }

    /**
     * Reloading here refreshes the number and button mode after returning from ProfileFragment.
     */
    override fun onResume() {
        super.onResume()
        loadCustomerInfo()
        host.hideProgress()
        host.setActionBarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelFactory = ComponentFactory.createMotionModel(context!!)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get<MfaViewModel>(MfaViewModel::class.java)


        requireView().findViewById<ButtonPlus>(ViewIds.looks_good_btn)?.setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.update_number_btn).setOnClickListener(this)

        customer = CustomerSession.getCurrentCustomer()

        // The label is built from customer.name followed by "'s Mobile:".
        requireView().findViewById<TextViewPlus>(ViewIds.name_mobile_et).text = "${customer.name}'s Mobile:"

        loadCustomerInfo()

        Analytics.logEvent("mfa_setup", "mfa_phone_validation_page")
    }

    /**
     * loadCustomerInfo sets the "looks good" text only in its branch for a non-empty number, which
     * is the path that reaches this call.
     */
    private fun sendVerificationCode() {
        viewModel?.setupMfa(MfaDevice.Type.TYPE_SMS.value(), customer.phone!!)
            ?.observe(this) { result -> onVerifyResult(this, result)}
    }


    /**
     * Hides the host's progress and re-adds this fragment to the host's stack.
     */
    fun refreshScreen() {
        host.hideProgress()
        host.addFragmentToStack(this, true)
    }
}
