/*
 * Fills a form with the session customer's name and phone, keeps Next enabled only while both
 * fields pass validation, and on Next copies the form into that customer and saves it through the
 * view model. The saved result arrives as LiveData: success stores the customer in the session and
 * pushes the next screen with request code 1, while failure restores the session customer and
 * shows an error. onViewCreated must run before any click, since it sets the location, the
 * customer and the view model.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.Customer
import app.account.CustomerSession
import app.analytics.Analytics
import app.databinding.VerifyPrimaryContactBinding
import app.ids.ViewIds
import com.squareup.otto.Subscribe
import events.BackEvent2
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.EditTextWithLabel
import retrofit.RetrofitError
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.ProgressBarAnimator
import app.viewmodel.DeviceDetailViewModel as ProSetupViewModel

/**
 * Pro Setup Flow
 *
 * - The signed-in customer is the location's primary emergency contact. They confirm the name and
 * mobile number the monitoring centre calls, and both are saved to their account. A number that
 * changed or is not verified yet goes on to VerifyCodeProSetup for a code; a verified one goes
 * straight on to the secondary contact.
 */
class VerifyPrimaryEmergencyContact : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {

    lateinit var binding: VerifyPrimaryContactBinding

    lateinit var customer: Customer

    private lateinit var proSetupViewModel: ProSetupViewModel

    var locationId: Int = 0

    /**
     * Filled by addValidatedField; areFieldsValid checks every field in it.
     */
    private val editFields = java.util.ArrayList<EditTextWithLabel>()

    /**
     * Looked up on each access through requireView, so these getters work only while the view
     * exists.
     */
    private val nameField: EditTextWithLabel
        get() = requireView().findViewById(ViewIds.emergency_contact_name)

    private val numberField: EditTextWithLabel
        get() = requireView().findViewById(ViewIds.emergency_contact_number)

    private val nextButton: ButtonPlus
        get() = requireView().findViewById(ViewIds.next_btn_verify_contact)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VerifyPrimaryContactBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance is what puts location_id; with no arguments at all this throws.
        locationId = arguments!!.getInt("location_id")
        customer = CustomerSession.getCurrentCustomer()

        proSetupViewModel = ViewModelProvider(this,
                ComponentFactory.createCameraSettingsModel(context!!, locationId))
                .get(ProSetupViewModel::class.java)

        nameField.setText(customer.name)
        numberField.setText(customer.phone)

        addValidatedField(nameField, 0, editFields, this)
        addValidatedField(numberField, 0, editFields, this)
        // Sets Next from the prefilled values right away, so an untouched, already valid form can
        // be submitted.
        onValidityChanged(areFieldsValid(editFields))
        nextButton.setOnClickListener(this)

        // Step 2 of the setup progress: after the location details, before the secondary contact.
        ProgressBarAnimator.animateProgressByScreenFraction(2, activity!!, requireView().findViewById(R.id.progress_bar))
    }

    override fun onValidityChanged(isValid: Boolean) {
        binding.setEnabled(isValid)
        nextButton.isEnabled = isValid
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.next_btn_verify_contact -> {
                hideKeyboard()
                Analytics.trackEvent("pm_on_boarding", "pm_primary_contact_next")
                saveContact()
            }
        }
    }

    /**
     * Copies the form into the session's customer and saves it. A number the server has not
     * verified gets a code on the next screen.
     */
    private fun saveContact() {
        // needsCode must be computed before customer.phone is overwritten below, or the comparison
        // would always see equal numbers. Example: stored phone verified and retyped unchanged
        // gives false; any edit, or an unverified phone, gives true.
        val number = numberField.text
        val needsCode = number != customer.phone || !customer.phoneVerified

        customer.name = nameField.text
        customer.phone = number

        // The same recovery as a failed save: the session is cleared and the customer read again
        // before the number error shows.
        if (!customer.hasValidPhone()) {
            CustomerSession.clear()
            customer = CustomerSession.getCurrentCustomer()
            showNumberError()
            return
        }

        setProgress(true, null)
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed; the
        // progress shown just above is hidden in onContactSaved.
        proSetupViewModel.createCustomer(customer).observe(viewLifecycleOwner, Observer {
            onContactSaved(it, needsCode)
        })
    }

    /**
     * The result is true on success or the RetrofitError. A failure drops the unsaved edits from
     * the session; HTTP 400 means the server refused the number.
     */
    private fun onContactSaved(result: Any?, needsCode: Boolean) {
        setProgress(false, null)
        if (result is Boolean) {
            // The edited customer enters the session only after the server accepted it.
            CustomerSession.setCustomer(customer)
            if (needsCode) {
                // Both next screens use request code 1, so results come back here the same way.
                showFragmentForResult(VerifyCodeProSetup.newInstance(locationId), 1)
            } else {
                showFragmentForResult(SecondaryContactProSetupFragment.newInstance(locationId), 1)
            }
        } else if (result is RetrofitError) {
            CustomerSession.clear()
            customer = CustomerSession.getCurrentCustomer()
            // A failure with no response, such as a network error, has a null status and gets the
            // generic error dialog.
            if (result.response?.status == 400) {
                showNumberError()
            } else {
                DialogHelper.showSimpleDialog(requireContext(), null, null, null,
                        getString(R.string.error_occured), getString(R.string.okay), null)
            }
        }
    }

    private fun showNumberError() {
        Analytics.trackEvent("pm_on_boarding", "pm_primary_contact_error")
        numberField.showError()
        DialogHelper.showSimpleDialog(requireContext(), null, null, null,
                getString(R.string.number_is_invalid), getString(R.string.okay), null)
    }

    /**
     * Runs on each resume, so returning from a pushed screen restores this screen's place in the
     * host stack and its header.
     */
    override fun onResume() {
        super.onResume()
        host.hideProgress()
        host.addFragmentToStack(this, true)
        host.setHeaderTitle(R.string.primary_emergency_contact)
    }

    /**
     * Registered from onStart to onStop only, so BackEvent2 is tracked only while this screen is
     * started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.register(this)
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun getScreenName(): String = "pm_primary_contact"

    override fun showGetHelp() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    @Subscribe
    fun onBackTracked(event: BackEvent2) {
        Analytics.trackEvent("pm_on_boarding", "pm_primary_contact_back")
    }

    companion object {
        /**
         * The only path shown that sets location_id, which onViewCreated requires.
         */
        fun newInstance(locationId: Int): VerifyPrimaryEmergencyContact {
            return VerifyPrimaryEmergencyContact().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                }
            }
        }
    }
}
