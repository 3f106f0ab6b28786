/*
 * Shows a stored location's zip, name, address, city, email, phone and country during
 * pro-monitoring onboarding, checks the fields and sends them to the server. onViewCreated reads
 * the location id, bindLocation loads the location from LocationStore and fills the fields, and
 * setupValidation wires the checks. Pressing next calls saveLocation, which copies the fields into
 * a LocationUpdate and into the cached location, then calls LocationApi. On success the location
 * is broadcast and stored, and the user moves on through a confirm-address dialog or straight to
 * the emergency contact step. A 400 reply opens a warning, suggestion or missing-info dialog,
 * whose buttons either call saveLocation again with other flags or set flags that the next press
 * of next reads.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.LocationApi
import app.database.LocationStore
import app.databinding.VerifyLocationDetailsBinding
import events.BackEvent2
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.ui.views.TextViewPlus
import app.listeners.ActionListener
import locale.Language
import app.location.Location2
import model.LocationUpdate
import com.squareup.otto.Subscribe
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.analytics.Analytics
import updates.LocationUpdatedEvent as LocationUpdated
import app.animation.DeviceJsonMapper
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.ProgressBarAnimator
import app.animation.UriUtils
import java.util.Locale

class VerifyLocationDetails : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {
    lateinit var binding: VerifyLocationDetailsBinding

    /**
     * Read from the "location_id" argument in onViewCreated and used for both the LocationStore
     * lookup and the update request; it stays 0 before that.
     */
    var locationId: Int = 0

    /**
     * Last location suggested by the server in a 400 reply; restoreFields copies its non-empty
     * parts into the fields.
     */
    private var savedLocation: Location2? = null

    /**
     * Set by the missing-info dialog's edit button; makes the next press of next send useSuggested
     * and missingInfo as true.
     */
    private var useSuggestedAddress: Boolean = false

    /**
     * While true, next only reopens the missing-info dialog and sends nothing; set by a 400 reply
     * carrying a message and cleared by the dialog's edit button.
     */
    private var showMissingInfo: Boolean = false

    /**
     * Fields that get error marks or have them cleared; rebuilt by setupValidation, and the
     * address field is never in it.
     */
    private val editFields = java.util.ArrayList<EditTextWithLabel>()

    /**
     * Message taken from the last 400 reply, shown as the body of the missing-info dialog.
     */
    private var warningMessage: String = ""

    /**
     * Cached store record filled lazily by getLocation; saveLocation writes the field values into
     * it before the request, so it holds the edits even when the request fails.
     */
    private var location: Location2? = null

    /**
     * Read by the success callback: while false a confirm-address dialog is shown, and its confirm
     * button sets it true so later successes skip the dialog. saveLocation's parameter of the same
     * name only goes into the request.
     */
    private var skipAddressConfirm: Boolean = false

    /**
     * Its code becomes the location's state and the update's state code, and its name becomes the
     * update's state name.
     */
    private var selectedCountry: Language? = null

    /**
     * Assigned in onViewCreated and handed to the suggestion dialog, so it must be set before any
     * request can fail.
     */
    lateinit var suggestion1Listener: View.OnClickListener

    lateinit var useBtnListener: View.OnClickListener

    private lateinit var editAddress: View.OnClickListener
    private lateinit var continueWithWarning: View.OnClickListener

    private fun showLocationSuggestions(suggestedLocation: Location2?) {
        savedLocation = suggestedLocation
        // Each part prefers the suggested value and falls back to the current location's value
        val suggestion1Builder = StringBuilder()
                .append("${if (suggestedLocation?.name.isNullOrEmpty()) location?.name else suggestedLocation?.name} \n")
                .append("${if (suggestedLocation?.address.isNullOrEmpty()) location?.address else suggestedLocation?.address} \n")
                .append("${if (suggestedLocation?.city.isNullOrEmpty()) location?.city else suggestedLocation?.city} \n")
                .append("${if (suggestedLocation?.email.isNullOrEmpty()) "${location?.email}," else "${suggestedLocation?.email} ,"}")
                .append(if (suggestedLocation?.phone.isNullOrEmpty()) " ${location?.phone}" else "${suggestedLocation?.phone} ")

        // No dialog is shown when no location was loaded.
        location?.apply {

            DialogHelper.showAddressSuggestionDialog(requireContext(), suggestion1Listener, useBtnListener, this, suggestion1Builder.toString())
        }
    }

    /**
     * Enables next and clears error marks when the fields are valid; otherwise it disables next
     * and marks every field in editFields.
     */
    private val validityListener = StackFragment.ValidationListener { isValid ->
        val nextBtn = requireView().findViewById<ButtonPlus>(R.id.next_btn)
        if (isValid) {
            nextBtn.isEnabled = true
            clearErrors(editFields)
        } else {
            nextBtn.isEnabled = false
            showErrors(editFields)
        }
    }

    private var countries: List<Language>? = null

    /**
     * Parses the raw countries resource on the first call only; later calls return the cached
     * list.
     */
    private fun getCountries(): List<Language> {
        countries?.let { return it }
        val list = DeviceJsonMapper.fromJson(Array<Language>::class.java,
                UriUtils.readRawResource(context!!, Locale.ENGLISH, R.raw.countries))
        countries = list
        return list
    }

    /**
     * Matches on country code, ignoring case, so "us" finds "US"; a null name or an unknown code
     * gives null.
     */
    private fun findCountry(name: String?): Language? {
        val countries = getCountries()
        for (country in countries) {
            if (country.code.equals(name, true)) return country
        }
        return null
    }

    /**
     * Loads from LocationStore only while nothing is cached, so later edits to the cached object
     * are kept.
     */
    private fun getLocation(): Location2? {
        if (location == null) {
            location = LocationStore.findById(locationId)
        }
        return location
    }

    private fun bindLocation() {
        val location = getLocation()
        binding.zipField.setText(location?.zip)
        binding.nameField.setText(location?.name)
        binding.addressField.setText(location?.address)
        binding.cityField.setText(location?.city)
        binding.emailField.setText(location?.email)
        binding.phoneField.setText(location?.phone)
        // This second parse is used only to find the display name for the stored code.
        val countries: List<Language> = DeviceJsonMapper.fromJson(Array<Language>::class.java,
                UriUtils.readRawResource(context, R.raw.countries))
        // The location's state field holds a country code. If nothing matches, the country falls
        // back to the United States below.
        selectedCountry = findCountry(location?.state)
        for (country in countries) {
            if (country.code.equals(location?.state, true)) {
                binding.locationCountry.setText(country.name)
                break
            }
        }
        // An empty label means no code matched, including a null state, so both the label and
        // selectedCountry fall back to the United States.
        if (binding.locationCountry.text.isEmpty()) {
            binding.locationCountry.setText("United States")
            selectedCountry = findCountry("US")
        }

        // A pick writes the code into the cached location at once and updates both the label and
        // selectedCountry.
        binding.locationCountry.setOnClickListener {
            val f = CountryCodeSelectFragment.newInstance(binding.locationCountry.text, CountryCodeSelectFragment.Type.COUNTRY)
            f.setOnCountrySelected {
                location?.setCountry(it.code)
                with(binding.locationCountry) {
                    setText(it.name)
                }
                selectedCountry = findCountry(it.code)
            }
            pushFragment(f)
        }
        setupValidation()
    }

    /**
     * Only non-empty suggestion parts replace what is in the fields. When the state matches no
     * country code, the raw state is shown as the label and selectedCountry keeps its old value.
     */
    private fun restoreFields(view: View) {
        savedLocation?.apply {
            if (name.isNullOrEmpty().not()) binding.nameField.setText(name)
            if (address.isNullOrEmpty().not()) binding.addressField.setText(address)
            if (city.isNullOrEmpty().not()) binding.cityField.setText(city)
            if (email.isNullOrEmpty().not()) binding.emailField.setText(email)
            if (state.isNullOrEmpty().not()) {
                val country = findCountry(state)
                if (country != null) selectedCountry = country
                binding.locationCountry.setText(country?.name ?: state)
            }
            if (phone.isNullOrEmpty().not()) binding.phoneField.setText(phone)
        }
    }

    /**
     * The callers pass these flag sets: normal next (false, false, true), next after editing from
     * a dialog (true, true, true), using a suggestion (true, false, true) and continuing past a
     * warning (false, true, true).
     */
    private fun saveLocation(useSuggested: Boolean, missingInfo: Boolean, skipAddressConfirm: Boolean) {
        val locationUpdate = LocationUpdate()
        locationUpdate.setSkipAddressConfirm(skipAddressConfirm)
        locationUpdate.setUseSuggested(useSuggested)
        locationUpdate.setMissingInfo(missingInfo)

        locationUpdate.setZip(binding.zipField.text)
        location?.setZip(binding.zipField.text)

        locationUpdate.setName(binding.nameField.text)
        location?.setName(binding.nameField.text)

        locationUpdate.setAddress(binding.addressField.text)
        location?.setAddress(binding.addressField.text)

        locationUpdate.setCity(binding.cityField.text)
        location?.setCity(binding.cityField.text)

        locationUpdate.setEmail(binding.emailField.text)
        location?.setEmail(binding.emailField.text)

        // The country is written only when a location is cached, and it relies on selectedCountry
        // having been set, as bindLocation does.
        location?.let {
            it.setState(selectedCountry!!.code)
            locationUpdate.setStateCode(selectedCountry!!.code)
            locationUpdate.setStateName(selectedCountry!!.name)
        }

        locationUpdate.setPhone(binding.phoneField.text)
        location?.setPhone(binding.phoneField.text)
        // The not-found label is hidden before each request.
        setAddressNotFoundVisible(false)
        // This object is both the request callback and the confirm dialog's listener, so the
        // dialog's buttons lead back into it.
        val updateCallback = object : Callback<Void>, ActionListener {
            // The event is posted and the location saved before progress is hidden and any
            // navigation starts.
            override fun success(result: Void?, response: Response) {
                EventBus.post(LocationUpdated(location))
                LocationStore.saveLocation(location)
                setProgress(false, null)
                host.hideKeyboardFromHost()
                val locationString = DeviceJsonMapper.toJson(location)
                // Reads the fragment's field, not the parameter passed into this request.
                if (!this@VerifyLocationDetails.skipAddressConfirm) {
                    val setup = ConfirmAddressProSetup.newInstance(locationString)
                    setup.setListener(this)
                    setup.show(parentFragmentManager, setup.tag)
                } else {
                    host.pushFragmentForResult(VerifyPrimaryEmergencyContact.newInstance(locationId), 1)
                }
            }

            // Cancelling the confirm dialog moves on to the emergency contact step with request
            // code 1.
            override fun onCancel() {
                host.pushFragmentForResult(VerifyPrimaryEmergencyContact.newInstance(locationId), 1)
            }

            // Confirming does not navigate; it only sets the flag so the next success goes
            // straight to the emergency contact step.
            override fun onConfirm() {
                host.hideKeyboardFromHost()
                this@VerifyLocationDetails.skipAddressConfirm = true
            }

            // Only 400 replies are handled further; any other failure just stops the progress
            // display.
            override fun failure(error: RetrofitError) {
                setProgress(false, null)
                if (error.response != null && error.response.status == 400) {
                    val warnings = UriUtils.getWarnings(activity, error)
                    val req = UriUtils.getLocationFromError(activity, error)

                    // Warnings come first, then a suggested location, and only then a plain error
                    // message.
                    if (!warnings.isNullOrEmpty()) {
                        showWarningDialog(warnings)
                        return
                    } else if (req != null) {
                        showLocationSuggestions(req)
                        return
                    } else {
                        val localMessage = UriUtils.getErrorMessageFromRetrofit(this@VerifyLocationDetails.context, error)
                        warningMessage = localMessage


                        // With an empty message nothing else is shown and showMissingInfo stays
                        // unchanged.
                        if (warningMessage.isNotEmpty()) {
                            showMissingInfo = true
                        } else {
                            return
                        }

                        showMissingInfoDialog()
                        host.hideProgress()
                        showErrors(editFields)
                    }
                }
            }

        }
        LocationApi.updateLocation(locationId, locationUpdate, updateCallback)
    }

    /**
     * All six fields report to validityListener, but only the fields in editFields get error
     * marks; city, email and phone are added only when the location requires email.
     */
    private fun setupValidation() {
        editFields.clear()
        editFields.add(binding.zipField)
        editFields.add(binding.nameField)
        if (location?.isEmailRequired == true) {
            editFields.add(binding.cityField)
            editFields.add(binding.emailField)
            editFields.add(binding.phoneField)
        }

        addValidatedField(binding.zipField, 0, editFields, validityListener)
        addValidatedField(binding.nameField, 0, editFields, validityListener)
        addValidatedField(binding.addressField, 0, editFields, validityListener)
        addValidatedField(binding.cityField, 0, editFields, validityListener)
        addValidatedField(binding.emailField, 0, editFields, validityListener)
        addValidatedField(binding.phoneField, 0, editFields, validityListener)

        // When the location requires email, focusing this field opens the state picker instead of
        // the keyboard, and the picked code is written into the field.
        binding.emailField.apply {
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (location?.isEmailRequired == true) {
                    setCursorVisible(false)
                    if (hasFocus) {
                        val f = CountryCodeSelectFragment.newInstance(text, CountryCodeSelectFragment.Type.STATE)
                        f.setOnCountrySelected {
                            setText(it.code)
                            UriUtils.readRawResource(this@VerifyLocationDetails.context!!, Locale.ENGLISH, R.raw.countries)
                        }
                        hideKeyboard()
                        v.clearFocus()
                        pushFragment(f)
                    }
                } else {
                    setCursorVisible(true)
                }
            }
        }
    }

    /**
     * The only button is edit, wired to editAddress.
     */
    private fun showMissingInfoDialog() {
        DialogHelper.showMultiButtonDialog(
                requireContext(),
                editAddress,
                null,
                null,
                getString(R.string.missing_information),
                warningMessage,
                getString(R.string.edit), "")
    }

    private fun setAddressNotFoundVisible(visible: Boolean) {
        val addressNotFoundTv = requireView().findViewById<TextViewPlus>(R.id.address_not_found_tv)
        addressNotFoundTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Edit runs editAddress; continue sends the update again with missingInfo set.
     */
    private fun showWarningDialog(warningText: String) {
        DialogHelper.showSimpleDialog(requireContext(), editAddress, continueWithWarning, getString(R.string.missing_information), warningText, getString(R.string.edit), getString(R.string.continue_text))
    }

    /**
     * Toggles the submit button here, while validityListener toggles next_btn.
     */
    override fun onValidityChanged(isValid: Boolean) {
        binding.submitButton.isEnabled = isValid
    }

    /**
     * Back navigation opens the onboarding help screen.
     */
    override fun onBackNavigated() {
        pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    /**
     * Only the next_btn id is handled. A pending missing-info message takes priority over the
     * suggested-address flag.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.next_btn     -> {
                hideKeyboard()
                Analytics.trackEvent("pm_on_boarding", "pm_location_details_next")
                when {
                    showMissingInfo    -> showMissingInfoDialog()
                    useSuggestedAddress -> {
                        saveLocation(true, true, true)
                        setProgress(true, null)
                    }
                    else               -> {
                        saveLocation(false, false, true)
                        setProgress(true, null)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = VerifyLocationDetailsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Registers this fragment on the host stack and sets the header each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        host.hideProgress()
        host.addFragmentToStack(this, true)
        host.setHeaderTitle(R.string.location_details)
    }

    /**
     * Registration follows start and stop, so onBackTracked runs only while the fragment is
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

    /**
     * Arguments must be present, which newInstance ensures.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments!!
        locationId = arguments.getInt("location_id")
        bindLocation()
        binding.setEnabled(true)
        binding.submitButton.setOnClickListener(this)

        // Dialog listeners are assigned here, before any request can fail and show a dialog.
        suggestion1Listener = View.OnClickListener { v -> restoreFields(v) }
        useBtnListener = View.OnClickListener { v -> onSuggestionUseClicked(v) }
        editAddress = View.OnClickListener { v -> onEditSuggestionClicked(v) }
        continueWithWarning = View.OnClickListener { v -> onContinueWithWarningClicked(v) }

        ProgressBarAnimator.animateProgressByScreenFraction(1, activity!!, requireView().findViewById(R.id.progress_bar))
    }

    override fun getPages(): String = "pm_location_details"

    /**
     * Otto delivers this only while the fragment is registered between onStart and onStop.
     */
    @Subscribe
    fun onBackTracked(event: BackEvent2) {
        Analytics.trackEvent("pm_on_boarding", "pm_location_details_back")
    }

    /**
     * Sends the fields as they stand, with useSuggested set.
     */
    private fun onSuggestionUseClicked(v: View) {
        saveLocation(true, false, true)
    }

    /**
     * Sends nothing; the next press of next then saves with both flags set.
     */
    private fun onEditSuggestionClicked(v: View) {
        useSuggestedAddress = true
        showMissingInfo = false
    }

    /**
     * Sends the fields again, marked as missing information.
     */
    private fun onContinueWithWarningClicked(v: View) {
        saveLocation(false, true, true)
    }

    companion object {
        /**
         * Stores the id under "location_id", the key onViewCreated reads.
         */
        fun newInstance(locationId: Int): VerifyLocationDetails {
            return VerifyLocationDetails().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                }
            }
        }
    }
}
