/*
 * Collects a location's name and postal address, pre-fills it from the device's last known
 * position, and saves it through LocationApi. initViews builds the required-field list and asks
 * the fused location client for a position; onLocation passes a non-null result to GeocodeHelper,
 * and onAddressResolved fills the form only for lat/lng lookups. Each validity change sets the
 * save button's enabled state and, while no Address is held, geocodes the typed text. On click the
 * fields become a Location2 that is updated by key when locationKey is set and created otherwise,
 * and AddressSaveCallback stores the result locally and moves on to adding a device.
 */
package `is`.torratia.canary.fragments.setup

import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import api.LocationApi
import app.database.LocationStore
import app.databinding.SettingsEditAddressBinding
import app.navigation.OnboardingStep
import app.account.CustomerSession
import tasks.LocationListener
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.EditTextWithLabel
import app.location.Location2
import models.LocationCreateRequest
import models.LocationUpdateRequest
import services.DeviceSettings
import services.Sync
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import com.google.android.gms.location.LocationServices as LocationClients
import app.analytics.AnalyticsLogger
import app.animation.UriUtils as AppUtils
import app.animation.DeviceJsonMapper
import util.DialogUtils as DialogHelper
import util.GeocodeHelper
import app.animation.PermissionUtils
import locale.Language
import java.util.Locale

class SetAddressFragment : SetUpBaseFragment(), StackFragment.ValidationListener, LocationListener<Location?>,
    GeocodeHelper.GeocodeCallback, View.OnClickListener {
    companion object Factory {
        @JvmStatic
        fun newInstance(args: Bundle?, firstLocation: Boolean): SetAddressFragment {
            val frag = SetAddressFragment()
            val actualArgs = Bundle()

            if (args != null) actualArgs.putAll(args)

            actualArgs.putBoolean("firstLocation", firstLocation)
            frag.arguments = actualArgs
            return frag
        }
    }
    /**
     * Used by both the create and update paths; request must be assigned before the call so
     * success can fill in its key and id and store it.
     */
    inner class AddressSaveCallback : Callback<Void> {
        var request: Location2? = null

        override fun success(v: Void?, response: Response) {
            showProgress(false, null)

            // Only the first header named location, in any letter case, is used; the break skips
            // later matches.
            for (header in response.headers) {
                if (header.name.equals("location", ignoreCase = true)) {
                    setLocationHeader(header.value)
                    break
                }
            }

            // The id is parsed from locationKey, which is read only after the header step above.
            val locationId = AppUtils.getIdFromUri(locationKey)
            // If the fragment has lost its context when the response arrives, the device setting,
            // local save and navigation are all skipped.
            val context = context ?: return

            DeviceSettings.saveDeviceSetting(context, locationId, true)

            request?.apply {
                key = locationKey
                this.locationId = locationId
            }
            val customer = CustomerSession.current()
            request?.customerToken = customer?.customerId
            LocationStore.saveLocation(request)

            // Sync, analytics and the move to AddADeviceFragment need the fragment to be visible;
            // the local save above does not.
            if (isVisible) {
                this@SetAddressFragment.context?.let { Sync.run(it) }
                AnalyticsLogger.logOnboardingStep(OnboardingStep.SaveAddress, locationId = locationId)
                showFragmentForResult(AddADeviceFragment.newInstance(locationKey), 1)
            }
        }

        override fun failure(error: RetrofitError) {
            showProgress(false, null)
            // A JSONException while building the message is swallowed, so no dialog appears,
            // though progress is already hidden.
            try {
                val context = context ?: return
                val errorMessage = AppUtils.getErrorMessageFromRetrofit(activity, error)
                DialogHelper.showHeaderDialog(context, errorMessage)
            } catch (e: JSONException) {
                // noop
            }

        }
    }
    /**
     * Parsed from the raw countries resource on first use and cached here.
     */
    private var countries: List<Language>? = null
    /**
     * Last geocoded Address; while null, each validity change starts a new text geocode, and its
     * coordinates are copied into the saved location.
     */
    var address: Address? = null
    /**
     * Set only by a code match against the parsed list; when nothing matches it is null and no
     * countryCode is sent.
     */
    var country: Language? = null
    /**
     * Fields the validator requires; rebuilt by refreshFields whenever the country changes.
     */
    private val labelFields: ArrayList<EditTextWithLabel> = ArrayList()
    lateinit var binding: SettingsEditAddressBinding

    override fun getScreenName(): String = AnalyticsEvent.CreateLocation.screen()

    /**
     * Parses only on the first call; later calls return the cached list.
     */
    private fun getCountries(): List<Language> {
        return countries ?: DeviceJsonMapper.fromJson(
            Array<Language>::class.java,
            AppUtils.readRawResource(requireContext(), Locale.ENGLISH, R.raw.countries)
        ).also {
            countries = it
        }
    }

    /**
     * Joins street line, city and state with commas, e.g. "12 Main St, Springfield, IL"; blank
     * fields still keep their separators.
     */
    private fun getAddressText(): String {
        return StringBuilder().append(binding.labelledField.text)
                .append(", ")
                .append(binding.addressField3.text)
                .append(", ")
                .append(binding.addressField7.text)
                .toString()
    }

    /**
     * Case-insensitive linear scan returning the first matching entry, or null.
     */
    private fun findCountry(code: String?): Language? {
        for (country in getCountries()) {
            if (country.code.equals(code, ignoreCase = true)) {
                return country
            }
        }
        return null
    }

    private fun initViews() {
        binding.locationCountry.setOnClickListener(this::openCountryPicker)

        // The name field gets the home label only when newInstance was given firstLocation true.
        if (arguments?.getBoolean("firstLocation", false) == true) {
            binding.addressField5.text = getString(R.string.home)
        }

        refreshFields()
        // Runs after refreshFields so validation is bound before any geocoded values land in the
        // fields.
        requestLocation()
    }

    private fun openCountryPicker(view: View) {
        CountryCodeSelectFragment.newInstance(
                binding.locationCountry.text,
                CountryCodeSelectFragment.Mode.COUNTRY).apply {
            countryCallback = this@SetAddressFragment::onCountryPicked
        }.also { pushFragment(it) }
    }

    private fun onCountryPicked(item: Language) {
        binding.locationCountry.text = item.name
        country = findCountry(item.code)
        refreshFields()
    }

    private fun requestLocation() {
        showProgress(true, getString(R.string.locating))

        val client = LocationClients.getFusedLocationProviderClient(requireContext())

        // With location disabled, progress is hidden and no lookup is made, leaving the form for
        // manual entry.
        if (PermissionUtils.isLocationDisabled(context)) {
            showProgress(false, "")
        } else {
            // The fragment is the success listener, so the result, possibly null, arrives in
            // onLocation.
            client.lastLocation.addOnSuccessListener(this)
        }
    }

    /**
     * Only used when locationKey is set; the create path in onClick builds its own callback.
     */
    private fun submitRequest(location: Location2) {
        val callback = AddressSaveCallback().also {
            it.request = location
        }

        showProgress(true, null)

        LocationApi.updateLocationByKey(locationKey, LocationUpdateRequest(location), callback)
    }

    /**
     * Name and street line are always required; city, state and postal code join them only for
     * countries where Location2 requires a state. Every field, including addressField2, is rebound
     * so the validator sees the current list.
     */
    private fun refreshFields() {
        labelFields.clear()
        labelFields.add(binding.addressField5)
        labelFields.add(binding.labelledField)

        if (Location2.isStateRequired(binding.locationCountry.text)) {
            labelFields.add(binding.addressField3)
            labelFields.add(binding.addressField7)
            labelFields.add(binding.addressField6)
        }

        bindValidation(binding.addressField5, 0, labelFields, this)
        bindValidation(binding.labelledField, 0, labelFields, this)
        bindValidation(binding.addressField2, 0, labelFields, this)
        bindValidation(binding.addressField3, 0, labelFields, this)
        bindValidation(binding.addressField7, 0, labelFields, this)
        bindValidation(binding.addressField6, 0, labelFields, this)

        // Reattached on every refresh so the state field's behaviour follows the current country.
        binding.addressField7.editText.onFocusChangeListener = View.OnFocusChangeListener(this::onStateFocusChanged)
    }

    /**
     * For state-requiring countries the state field acts as a picker: its cursor is hidden, and
     * gaining focus hides the keyboard, clears focus and pushes the state list instead of allowing
     * typing.
     */
    private fun onStateFocusChanged(v: View, hasFocus: Boolean) {
        if (Location2.isStateRequired(binding.locationCountry.text)) {
            binding.addressField7.setCursorVisible(false)

            if (hasFocus) {
                CountryCodeSelectFragment.newInstance(
                        binding.addressField7.text,
                        CountryCodeSelectFragment.Mode.STATE
                ).apply {
                    countryCallback = this@SetAddressFragment::onStateSelected
                }.also {
                    hideKeyboard()
                    v.clearFocus()
                    pushFragment(it)
                }
            }
        } else {
            binding.addressField7.setCursorVisible(true)
        }
    }

    private fun onStateSelected(item: Language) {
        // Stores the state's code, whereas the country field shows the country's name.
        binding.addressField7.text = item.code
    }

    private fun fillAddress(address: Address) {
        this.address = address

        // Gives "house street " with a trailing space, e.g. 12 and Main St become "12 Main St ";
        // missing parts become empty strings.
        binding.labelledField.text = String.format(
            Locale.getDefault(),
            "%1\$s %2\$s ",
            address.subThoroughfare ?: "",
            address.thoroughfare ?: ""
        )

        binding.addressField3.text = address.locality

        binding.addressField7.text = GeocodeHelper.formatAdminArea(context, address.adminArea, address.countryName)

        binding.addressField6.text = address.postalCode

        binding.locationCountry.text = address.countryName
        // Matched by code rather than the shown name, so country can stay null even while a name
        // is displayed.
        country = findCountry(address.countryCode)

        // Re-run so the required fields follow the newly set country.
        refreshFields()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsEditAddressBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.setBackButtonVisible(true)
        sessionHelper.setHeaderTitle(R.string.create_a_new_location)
        sessionHelper.setHeaderIcon(0)
        sessionHelper.setFragment(this, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        binding.isEnabled = true
        binding.saveButton.setOnClickListener(this)
    }

    override fun onBackNavigated() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null last location only hides progress; otherwise reverse geocoding continues in
     * onAddressResolved.
     */
    override fun onLocation(location: Location?) {
        if (location == null) {
            showProgress(false, "")
        } else {
            GeocodeHelper.geocodeLocation(location, context, this)
        }
    }

    /**
     * A text geocode result sets address but leaves the fields alone, since onAddressResolved
     * fills them only for lat/lng lookups.
     */
    override fun onValidityChanged(valid: Boolean) {
        if (address == null) {
            GeocodeHelper.geocodeAddress(getAddressText(), context, this)
        }

        binding.saveButton.isEnabled = valid
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.next_btn -> {
                hideKeyboard()

                val location = Location2()
                location.name = binding.addressField5.text
                location.addressLine1 = binding.labelledField.text
                location.addressLine2 = binding.addressField2.text
                location.city = binding.addressField3.text
                location.state = binding.addressField7.text
                country?.also {
                    location.countryCode = it.code
                }
                location.postalCode = binding.addressField6.text

                address?.also {
                    location.latitude = it.latitude
                    location.longitude = it.longitude
                }

                // Every saved location gets the same radius of 150.
                location.radius = 150

                // A present locationKey means the location already exists and is updated by key;
                // otherwise a new one is created.
                if (locationKey != null) {
                    submitRequest(location)
                } else {
                    showProgress(true, null)

                    val request = LocationCreateRequest(location)
                    val callback = AddressSaveCallback().also {
                        it.request = location
                    }

                    LocationApi.createLocation(request, callback)
                }
            }
        }
    }

    override fun onAddressResolved(address: Address, geocodeType: GeocodeHelper.GeocodeType) {
        this.address = address

        // Progress is hidden for both lookup types, but only lat/lng results overwrite the form.
        showProgress(false, getString(R.string.locating))

        if (geocodeType == GeocodeHelper.GeocodeType.GEOCODE_TYPE_LAT_LNG) {
            fillAddress(address)
        }
    }
}
