/*
 * Lets the user edit a stored location's address: onViewCreated loads it from LocationStore into
 * the form, and picker fragments fill in the country and, for locations that need verification,
 * the state. saveLocation copies the form into both a LocationUpdate and the cached location, then
 * sends it through LocationApi with verify, confirm and verified flags. On success it persists the
 * location and posts an event; on a 400 it opens a warning, suggestion or missing-information
 * dialog. The flags verified, ownerVerified, addressEdited and needsWarning are shared by the
 * view-model observers, the dialogs' click listeners and the BackEvent handler, which picks the
 * next dialog or save from them.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenName
import analytics.ScreenName as SettingsScreenName
import androidx.lifecycle.ViewModelProvider
import api.LocationApi
import app.database.LocationStore
import app.databinding.SettingsEditAddressBinding
import com.squareup.otto.Subscribe
import events.BackEvent
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.promonitoring.ConfirmAddressProSetup
import `is`.torratia.canary.fragments.setup.AddADeviceFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.EditTextWithLabel
import app.listeners.ActionListener
import locale.Language
import app.location.Location2 as Location
import model.LocationUpdate
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.analytics.Analytics
import updates.LocationUpdatedEvent
import app.animation.ComponentFactory
import app.animation.DeviceJsonMapper
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.UriUtils
import app.viewmodel.MonitorViewModel as EditLocationViewModel
import java.util.Locale

/**
 * Implements ActionListener so the ConfirmAddressProSetup dialog opened after an owner-verified
 * save can report back through onCancel, onConfirm and onSecondaryAction.
 */
class EditLocationFragment : SettingsFragment(), ActionListener {
    /**
     * Read from the "location_id" argument; it keys both the LocationStore lookup and the
     * LocationApi update.
     */
    private var locationId = 0
    /**
     * Cached once by getOrCreateLocation; buildLocationUpdate writes the form into it, so the copy
     * posted and stored after a save matches what was sent.
     */
    private var location: Location? = null
    private var selectedCountry: Language? = null
    private lateinit var binding: SettingsEditAddressBinding
    private lateinit var editViewModel: EditLocationViewModel
    /**
     * Only ever set to true, by the showPrompt observer, so once on it stays on for this
     * fragment's lifetime.
     */
    private var verified = false
    private lateinit var verifyAddress: View.OnClickListener
    private lateinit var cancelListener: View.OnClickListener
    private lateinit var suggestion1Listener: View.OnClickListener
    private lateinit var useBtnListener: View.OnClickListener
    /**
     * The server's address suggestion, kept so suggestion1Listener can copy it into the form after
     * the dialog closes.
     */
    private var pendingLocation: Location? = null
    /**
     * Set when the user edits after a warning or accepts a suggestion; the next back press then
     * saves with verify and confirm set.
     */
    private var addressEdited = false
    /**
     * Set only when a 400 carries a non-empty message and cleared by editAddress; while set, back
     * re-shows the missing-information dialog.
     */
    private var needsWarning = false
    private lateinit var editAddress: View.OnClickListener
    private lateinit var continueWithWarning: View.OnClickListener
    private lateinit var okayNonLocationOwner: View.OnClickListener
    lateinit var cancelAddressChange: View.OnClickListener
    /**
     * Latched to true by the proFeatureFlag observer; a verified location without it gets the
     * owner dialog on back.
     */
    private var ownerVerified = false
    private var warningMessage = ""
    /**
     * Lazily filled by loadCountries and reused after the first read.
     */
    private var countries: List<Language>? = null

    // -------- Focus/validation --------
    private val focusFields = ArrayList<EditTextWithLabel>()

    /**
     * Focused and unverified clears every field's error and enables Save; otherwise it shows
     * progress and marks the fields in error.
     */
    private val focusCallback = StackFragment.ValidationListener { focused ->
        if (focused && !verified) {
            host.hideKeyboardFromHost()
            clearErrors(focusFields)
            binding.saveButton.isEnabled = focused
        } else {
            host.showProgress()
            showErrors(focusFields)
        }
    }

    // ----------------- Lifecycle -----------------


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate via generated binding
        binding = SettingsEditAddressBinding.inflate(inflater)
        // The binding must exist before getScreenName or onPause run, since both read
        // binding.isEnabled.
        return binding.root
    }

    @Subscribe
    fun onEventReceived(t: BackEvent) {
        // The order matters. A pending missing-info warning wins over everything. An edited
        // address is saved with verify and confirm set. A verified location whose owner is not
        // verified gets the owner dialog before the plain verify dialog. If none of these hold,
        // back leaves the screen, which saves on pause.
        when {
            needsWarning -> showMissingInfoDialog()
            addressEdited -> {
                saveLocation(true, true, verified)
            }
            verified && !ownerVerified -> {
                showOwnerVerifyDialog()
                host.hideKeyboardFromHost()
            }
            verified -> {
                showVerifyDialog()
            }
            else -> {
                host.reset()
                requireActivity().onBackPressed()
            }
        }
    }

    override fun getScreenName(): String {
        // binding.isEnabled holds the "is_location_set_up" argument, so the setup flow reports the
        // EditLocation screen name and plain settings report AddressSettings.
        return if (binding.isEnabled) ScreenName.EditLocation.screen() else SettingsScreenName.AddressSettings.screen()
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.edit_address)
        host.setMenuResource(0)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen saves an unverified address with all three flags off, but only
        // outside the setup flow; verified addresses are saved only through the dialogs.
        if(!verified && !binding.isEnabled) saveLocation(false, false, false)
    }

    override fun onStart() {
        super.onStart()
        // BackEvent reaches onEventReceived only between onStart and onStop.
        EventBus.register(this)
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments come from newInstance; a fragment built any other way throws here.
        locationId = arguments!!.getInt("location_id")
        binding.isEnabled = arguments!!.getBoolean("is_location_set_up")
        val factory = ComponentFactory.createEditLocationViewModelFactory(requireContext(), locationId)
        // The view model is scoped to this fragment and keyed to the location through the factory.
        editViewModel = ViewModelProvider(this, factory).get(EditLocationViewModel::class.java)
        // The fields are filled before the listeners exist, which works because those listeners
        // are only read when a dialog is opened.
        populateFields()
        setupClickListeners()
        // Only true values are copied, so a later false from the view model leaves verified on.
        editViewModel.showPrompt.observe(viewLifecycleOwner) {
            if (it) verified = it
        }
        editViewModel.proFeatureFlag.observe(viewLifecycleOwner) {
            if (it) ownerVerified = it
        }
    }

    override fun onDestroyView() = super.onDestroyView()

    // ----------------- Data binding / helpers -----------------

    private fun buildLocationUpdate(): LocationUpdate {
        // Each setter writes the same field text into the update and into the cached location; the
        // country code and name come from selectedCountry, and a null selectedCountry sends both
        // as null.
        return LocationUpdate().apply {
            setNickname(binding.addressField5.text).also { location?.setNickname(binding.addressField5.text) }
            setLine1(binding.labelledField.text).also { location?.setLine1(binding.labelledField.text) }
            setLine2(binding.addressField2.text).also { location?.setLine2(binding.addressField2.text) }
            setCity(binding.addressField3.text).also { location?.setCity(binding.addressField3.text) }
            setState(binding.addressField7.text).also { location?.setState(binding.addressField7.text) }
            setZip(binding.addressField6.text).also { location?.setZip(binding.addressField6.text) }
            if (location != null) {
                setCountryCode(selectedCountry?.code)
                setCountryName(selectedCountry?.name)
            }
        }
    }

    /**
     * Each line prefers the suggested value and falls back to the current location's value when
     * the suggestion's is null or empty, e.g. an empty suggested city with a current city of
     * Austin yields "Austin \n".
     */
    private fun showSuggestion(o: Location?) {
        pendingLocation = o
        val sb = StringBuilder().apply {
            append(
                (if (o?.line1().isNullOrEmpty()) location?.line1() else o?.line1()) + " \n"
            )
            append(
                (if (o?.line2().isNullOrEmpty()) location?.line2() else o?.line2()) + " \n"
            )
            append((if (o?.city().isNullOrEmpty()) location?.city() else o?.city()) + " \n")
            append(
                if (o?.state()
                        .isNullOrEmpty()
                ) location?.state() + "," else o?.state() + " ,"
            )
            append((if (o?.zip().isNullOrEmpty()) " " + location?.zip() else o?.zip() + " "))
        }
        // pendingLocation is kept even when no location is cached, but the dialog is shown only
        // when one is.
        location?.let {
            DialogHelper.showAddressSuggestionDialog(
                requireContext(),
                suggestion1Listener,
                useBtnListener,
                it,
                sb.toString()
            )
        }
    }

    /**
     * Reads the English-localized countries resource once and serves later calls from the cache.
     */
    private fun loadCountries(): List<Language> {
        countries?.let { return it }
        val json = UriUtils.readLocalizedRawResource(requireContext(), Locale.ENGLISH, R.raw.countries)
        val list = DeviceJsonMapper.fromJsonArray(Array<Language>::class.java, json)
        countries = list
        return list
    }

    /**
     * Matches the code case-insensitively and returns the first hit; a null or unknown code
     * returns null.
     */
    private fun findCountryByCode(code: String?): Language? {
        val list = loadCountries()
        for (l in list) if (l.code.equals(code, ignoreCase = true)) return l
        return null
    }

    /**
     * Loads from the store on first call; if the store has no such location, the !! throws.
     */
    private fun getOrCreateLocation(): Location {
        if (location == null) location = LocationStore.findById(locationId)
        return location!!
    }

    private fun populateFields() {
        val loc = getOrCreateLocation()

        // initial text
        binding.addressField5.text = loc.nickname()
        binding.labelledField.text = loc.line1()
        binding.addressField2.text = loc.line2()
        binding.addressField3.text = loc.city()
        binding.addressField7.text = loc.state()
        binding.addressField6.text = loc.zip()

        // country name from countries.json (always try to show something)
        val raw = UriUtils.readRawResource(context, R.raw.countries)
        // The displayed country name comes from this plain resource read, while selectedCountry
        // comes from the cached English-localized list.
        val countries = DeviceJsonMapper.fromJsonArray(Array<Language>::class.java, raw)
        selectedCountry = findCountryByCode(loc.countryCode())
        for (l in countries) {
            // A null countryCode() matches nothing and leaves the field for the fallback below.
            if (l.code.equals(loc.countryCode(), ignoreCase = true)) {
                binding.addressField4.text = l.name
                break
            }
        }
        // An unknown or missing code leaves the field empty, so it shows United States instead.
        if (binding.addressField4.text.isEmpty()) binding.addressField4.text = "United States"

        // country picker
        binding.addressField4.setOnClickListener {
            // The picker opens with the currently shown country name.
            val f = CountryCodeSelectFragment.newInstance(
                binding.addressField4.text,
                CountryCodeSelectFragment.SelectionType.COUNTRY
            )
            f.setOnItemSelectedListener { c ->

                val countrySuggestionListener =
                    View.OnClickListener { v ->
                    }

                // The check uses the picked country. When blocked,
                // the field, the location's code and selectedCountry stay as they were.
                if (!Location.isUnitedStates(c.name.toString()) && verified) {
                    // Once verified, only a US country may be picked; anything else gets a
                    // one-button notice.
                    DialogHelper.showMultiButtonDialog(
                        requireContext(),
                        countrySuggestionListener,
                        null,
                        null,
                        getString(R.string.you_can_only_use_a_us_physical_address),
                        "",
                        getString(R.string.okay_got_it),
                        null
                    )
                } else {
                    // The location's code, the shown name and selectedCountry change together, so
                    // buildLocationUpdate sends the picked country.
                    loc.setCountryCode(c.code)
                    binding.addressField4.text = c.name
                    selectedCountry = findCountryByCode(c.code)
                }
            }
            pushFragment(f)
        }

        // Save only acts before verification; verified addresses are saved from the dialogs.
        binding.saveButton.setOnClickListener {
            if (!verified) {
                saveLocation(false, false, false)
            }
        }

        // validation
        setupFocusFields()
    }

    private fun setupFocusFields() {
        focusFields.clear()
        focusFields.add(binding.addressField5)
        focusFields.add(binding.labelledField)

        val country = binding.addressField4.text.toString()

        if (Location.isUnitedStates(country)) {

            focusFields.add(binding.addressField3)
            focusFields.add(binding.addressField7)
            focusFields.add(binding.addressField6)
        }
        bindValidation(binding.addressField5, 0, focusFields, focusCallback)
        bindValidation(binding.labelledField, 0, focusFields, focusCallback)
        bindValidation(binding.addressField2, 0, focusFields, focusCallback)
        bindValidation(binding.addressField3, 0, focusFields, focusCallback)
        bindValidation(binding.addressField7, 0, focusFields, focusCallback)
        bindValidation(binding.addressField6, 0, focusFields, focusCallback)

        // For locations that need verification the state is picked from a list rather than typed;
        // clearing focus lets the next tap open the picker again.
        binding.addressField7.editText.setOnFocusChangeListener { v, hasFocus ->
            if (location?.requiresVerification() == true) {
                binding.addressField7.setCursorVisible(false)
                if (hasFocus) {
                    val f = CountryCodeSelectFragment.newInstance(
                        binding.addressField7.text,
                        CountryCodeSelectFragment.SelectionType.STATE
                    )
                    f.setOnItemSelectedListener { c ->
                        binding.addressField7.text = c.code
                        UriUtils.readLocalizedRawResource(requireContext(), Locale.ENGLISH, R.raw.countries)
                    }
                    hideKeyboard()
                    v.clearFocus()
                    pushFragment(f)
                }
            } else {
                binding.addressField7.setCursorVisible(true)
            }
        }
    }

    // ----------------- Dialogs / Actions -----------------

    private fun showMissingInfoDialog() {
        // Its one button, editAddress, flags the address as edited and clears needsWarning.
        DialogHelper.showSimpleDialog(
            requireContext(),
            editAddress,
            null,
            getString(R.string.missing_information),
            warningMessage,
            getString(R.string.edit),
            null
        )
    }

    private fun showConfirmAddress(){
        // Called for its side effect of copying the form into location before it is serialized for
        // the dialog.
        buildLocationUpdate()
        val jsonString = DeviceJsonMapper.toJson(location)
        ConfirmAddressProSetup.newInstance(jsonString).apply {
            setListener(this@EditLocationFragment)
            // The dialog reports back to this fragment; cancelling it pops the screen.
            show(parentFragmentManager, tag)
        }
    }

    private fun showOwnerVerifyDialog(){
        // The view model supplies the owner's first name for the message.
        val text = String.format(getString(R.string.professional_monitoring_is_paused_until_owner_verifies_your_address),editViewModel.ownerFirstName)
        DialogHelper.showSimpleDialog(
            requireContext(),
            okayNonLocationOwner,
            cancelAddressChange,
            text,
            "",
            getString(R.string.okay_got_it),
            getString(R.string.cancel_change)
        )
    }
    /**
     * Verify saves with the verified flag on; Cancel opens the second dialog built in
     * cancelListener.
     */
    private fun showVerifyDialog(){
        DialogHelper.showSimpleDialog(
            requireContext(),
            verifyAddress,
            cancelListener,
            getString(R.string.verify_your_address),
            getString(R.string.to_continue_using_professional_monitoring_make_sure_address_is_correct),
            getString(R.string.verify),
            getString(R.string.cancel)
        )
    }

    /**
     * Edit goes back to the form; Continue saves with confirm set despite the warning.
     */
    private fun showWarningDialog(message: String){
        DialogHelper.showSimpleDialog(
            requireContext(),
            editAddress,
            continueWithWarning,
            getString(R.string.missing_information),
            message,
            getString(R.string.edit),
            getString(R.string.continue_text)
        )
    }

    /**
     * isOwnerVerified maps to setVerified: Verify sends (false, false, true), back after an edit
     * (true, true, verified), using a suggestion (true, false, verified), continuing past a
     * warning (false, true, verified), and pause, Save and the okay buttons (false, false, false).
     */
    private fun saveLocation(
        verify: Boolean,
        confirm: Boolean,
        isOwnerVerified: Boolean
    ) {
        val update = buildLocationUpdate().apply {
            setVerified(isOwnerVerified)
            setVerifying(verify)
            setConfirmed(confirm)
        }
        LocationApi.updateLocation(locationId, update, object : Callback<Void> {
            override fun success(result: Void?, response: Response) {
                // Posts the event before writing to the store; a detached fragment skips the store
                // write.
                EventBus.post(LocationUpdatedEvent(location))
                context?.let { LocationStore.saveLocation(it, location) }
                showProgress(false, null)
                Analytics.trackEvent("address_update", "location", 0, null, location!!.displayName(), null, null)
                host.hideKeyboardFromHost()
                // A verified save goes to address confirmation; otherwise the setup flow continues
                // to adding a device with request code 1.
                if (isOwnerVerified) {
                    showConfirmAddress()
                } else {
                    if (binding.isEnabled){
                        val fragment = AddADeviceFragment.newInstance(location?.stringId())
                        showFragmentForResult(fragment,1)
                    } else if (isResumed) {
                        // A save on pause answers after the screen has left: nothing more to pop.
                        activity?.supportFragmentManager?.popBackStack()
                    }

                }
            }
            override fun failure(error: RetrofitError) {
                showProgress(false, null)
                // Only a 400 gets a dialog; any other failure only hides progress.
                if (error.response?.status == 400) {
                    val nonUsAddress = UriUtils.getLocationForeignAddressNotSupported(activity, error)
                    val location = UriUtils.getLocationMissingInfo(activity, error)
                    // A foreign-address message wins over a suggested address, which wins over a
                    // generic error message.
                    when {
                        !nonUsAddress.isNullOrEmpty() -> showWarningDialog(nonUsAddress)
                        location != null -> showSuggestion(location)
                        else -> {
                            warningMessage = UriUtils.getErrorMessageFromRetrofit(context, error)
                            // An empty generic message shows nothing and leaves needsWarning off.
                            if(warningMessage.isNotEmpty()) {
                                needsWarning = true
                                showMissingInfoDialog()
                                host.showProgress()
                                showErrors(focusFields)
                            }
                        }
                    }

                }
            }
        })
    }

    // ----------------- UI actions -----------------
    private fun setupClickListeners() {
        // Saves with the verified flag on, which on success opens address confirmation.
        verifyAddress = View.OnClickListener {
            saveLocation(false, false, true)
        }
        val okayGotIt = View.OnClickListener {
            saveLocation(false, false, false)
        }
        // Offers keeping monitoring paused, which saves unverified, or cancelling the change.
        cancelListener = View.OnClickListener {
            DialogHelper.showMultiButtonDialog(
                context = requireContext(),
                actionListener = okayGotIt,
                secondActionListener = cancelAddressChange,
                thirdActionListener = null,
                header = getString(R.string.professional_monitoring_is_paused_until_you_verified_your_address),
                message = "",
                action1Text = getString(R.string.okay_got_it),
                action2Text = getString(R.string.cancel_change)
            )
        }
        okayNonLocationOwner = View.OnClickListener {
            saveLocation(false, false, false)
        }
        // Pops without saving; these dialogs appear only once verified, so onPause saves nothing
        // and the edit is dropped.
        cancelAddressChange = View.OnClickListener {
            host.hideKeyboardFromHost()
            activity?.supportFragmentManager?.popBackStack()
        }
        // Copies each non-empty suggested value into its field, leaving the others as typed.
        suggestion1Listener = View.OnClickListener {
            val o = pendingLocation
            if (o?.line1().isNullOrEmpty()) Unit else binding.labelledField.text = o?.line1()
            if (o?.line2().isNullOrEmpty()) Unit else binding.addressField2.text = o?.line2()
            if (o?.city().isNullOrEmpty()) Unit else binding.addressField3.text = o?.city()
            if (o?.state().isNullOrEmpty()) Unit else binding.addressField7.text = o?.state()
            if (o?.countryCode().isNullOrEmpty()) Unit else binding.addressField4.text =
                o?.countryCode()
            if (o?.zip().isNullOrEmpty()) Unit else binding.addressField6.text = o?.zip()
        }
                // Accepting the suggestion saves at once with verify set; addressEdited makes a
                // later back press save with confirm as well.
                useBtnListener = View.OnClickListener {
            addressEdited = true
            saveLocation(true,false, verified)
        }
        // Only sets flags; the user returns to the form and the next back press saves with verify
        // and confirm.
        editAddress = View.OnClickListener {
            addressEdited = true
            needsWarning = false
        }
        continueWithWarning = View.OnClickListener{
            saveLocation(false, true, verified)
        }
    }

    /**
     * Cancelling address confirmation leaves this screen.
     */
    override fun onCancel() {
        activity?.supportFragmentManager?.popBackStack()
    }
    override fun onConfirm() {
    }

    override fun onSecondaryAction() {
    }

    companion object {
        /**
         * The argument keys must match the ones read in onViewCreated.
         */
        fun newInstance(locationId: Int, isLocationSetUp: Boolean): EditLocationFragment {
            val fragment = EditLocationFragment()
            val bundle = Bundle()
            bundle.putInt("location_id", locationId)
            bundle.putBoolean("is_location_set_up", isLocationSetUp)
            fragment.arguments = bundle
            return fragment
        }
    }
}
