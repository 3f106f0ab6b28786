/*
 * Lets the signed-in customer edit the profile (name, address, country, phone number and avatar)
 * and saves the edits when the screen stops. onViewCreated reads the customer from CustomerSession
 * and fills the inputs. It resolves the country from the raw countries JSON and watches the view
 * model for the US-phone and US-address rules. Avatar changes go through a chooser dialog to the
 * camera or gallery, and onActivityResult center-crops the image into avatarBitmap. onStop writes
 * the inputs back to the customer, sends CustomerApi.update and uploads the avatar, unless
 * skipSave was set. On a back event, a changed phone number must first pass a verification or
 * confirmation dialog.
 */
package `is`.torratia.canary.fragments.settings

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import api.AvatarApi
import api.CustomerApi
import app.account.Customer
import app.account.CustomerSession
import app.database.AvatarStore
import app.database.CustomerDatabaseService
import app.databinding.SettingsProfileBinding
import app.viewmodel.ProMonitoringViewModel as ProfileViewModel
import analytics.ScreenName
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import events.BackEvent
import events.LocaleChangedEvent
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.promonitoring.VerifyCodeProSetup
import `is`.torratia.canary.production_beta.R
import app.location.Location2 as Location
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.analytics.Analytics
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.ImageLoader
import app.animation.PermissionUtils
import app.animation.UriUtils
import locale.Language
import app.avatar.Avatar

/**
 * Acts as the ValidationListener for the fields registered in setupClickListeners, and as the
 * click listener for formLayout and nameInput.
 */
class ProfileFragment : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {

    companion object {

    }

    /**
     * Created in onViewCreated from the factory; read only there to attach the two observers.
     */
    private lateinit var viewModel: ProfileViewModel
    /**
     * Holds the square crop made in onActivityResult; while it is non-null, onStop uploads it
     * through uploadAvatar.
     */
    private var avatarBitmap: Bitmap? = null
    private lateinit var binding: SettingsProfileBinding
    /**
     * Re-read from CustomerSession in both onStart and onViewCreated; onCountrySelected, onStop
     * and verifyMobileNumber change this object in place.
     */
    private lateinit var customer: Customer
    /**
     * Points to the MediaStore row made in launchCamera; the camera writes the photo there, and
     * onActivityResult reads it back under request 1888.
     */
    private var photoUri: Uri? = null
    /**
     * True when any location from the view model is accessible by the customer; together with
     * proMonitoringEnabled it sends a changed phone into verifyMobileNumber.
     */
    private var usPhoneRequired: Boolean = false
    /**
     * Follows the hasProMonitoring LiveData; while true, onCountrySelected rejects non-US
     * countries.
     */
    private var usAddressOnly: Boolean = false
    /**
     * Set only by proDisabledOkay, so that onStop leaves without writing back or uploading.
     */
    private var skipSave: Boolean = false

    /**
     * Supplies the dial code put before zipInput. When it or its dialCode is null, every phone
     * build uses "+1".
     */
    private var selectedCountry: Language? = null

    override fun getScreenName(): String {
        return ScreenName.EditAccount.screen()
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled camera or gallery leaves the
     * current avatar as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var avatar: Bitmap? = null
            when (requestCode) {
                // The camera result is read from photoUri and not from the intent, because the
                // photo was written to the EXTRA_OUTPUT given in launchCamera.
                1888 -> {
                    photoUri?.let {
                        avatar = ImageLoader.loadBitmap(it, this.requireContext(), true)
                    }
                }

                // The gallery returns the chosen image as the intent's data URI.
                2888 -> {
                    val selectedImageUri = data?.data
                    selectedImageUri?.let {
                        avatar =
                            ImageLoader.loadBitmap(it, this.requireContext(), false)
                    }
                }

                else -> {
                    //no operation
                }
            }

            // Center-crops to a square whose side is the shorter edge. For example, 1200x800 gives
            // cropSize 800, x = 600 - 400 = 200 and y = 0, so the crop is 800x800 starting at
            // column 200.
            avatar?.let { originalBitmap ->
                val cropSize =
                    if (originalBitmap.height > originalBitmap.width) originalBitmap.width else originalBitmap.height
                val x = originalBitmap.width / 2 - cropSize / 2
                val y = originalBitmap.height / 2 - cropSize / 2
                val cropped = Bitmap.createBitmap(originalBitmap, x, y, cropSize, cropSize)

                // Only the preview changes here; the upload waits until onStop.
                avatarBitmap = cropped
                binding.headerPanel.avatarWrapperImageView.setImageBitmap(avatarBitmap)
            }
        }
    }

    override fun onBackNavigated() {

    }

    /**
     * Matches views by identity. formLayout opens the avatar source list and nameInput opens the
     * country picker, seeded with the current countryCode.
     */
    override fun onClick(view: View) {
        if (view === binding.formLayout) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setSingleChoiceItems(
                R.array.avatar_selection_array,
                -1
            ) { dialog, which ->
                onAvatarOptionSelected(
                    dialog,
                    which
                )
            }
            val dialog = builder.create()
            dialog.show()
        } else if (view === binding.nameInput) {
            val selfFragment = CountryCodeSelectFragment.newInstance(
                customer.countryCode, CountryCodeSelectFragment.LIST_TYPE.COUNTRY_CODE
            )
            selfFragment.setOnCountrySelectedListener { onCountrySelected(it) }
            pushFragment(selfFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsProfileBinding.inflate(inflater)
        return binding.root
    }

    /**
     * 64 is the request code used in launchCamera. When the permissions are granted, launchCamera
     * runs again and now passes its check.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 64 && PermissionUtils.verifyPermissions(
                permissions,
                grantResults,
                activity
            )
        ) {
            launchCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.profile)
    }

    /**
     * Registers with EventBus so onBackEvent receives BackEvent; onStop unregisters, so events
     * arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.register(this)
        headerController.refresh()
        customer = CustomerSession.getCurrentCustomer()
    }

    /**
     * Unregistering comes first, so back events stop even on the skipSave path.
     */
    override fun onStop() {
        EventBus.unregister(this)
        if (skipSave) {
            super.onStop()
            return
        }
        // phoneInput is written to name, addressInput to address, and phone becomes the dial code
        // plus zipInput. For example, "+1" and "5551234" give "+15551234".
        customer.name = binding.phoneInput.text
        customer.address = binding.addressInput.text
        val countryCode = if (selectedCountry?.dialCode != null) selectedCountry?.dialCode else "+1"
        customer.phone = countryCode + binding.zipInput.text
        // The save runs asynchronously through CustomerSaveCallback, which holds this customer
        // object. The avatar goes to customer.resourceUri.
        CustomerApi.update(
            customer,
            CustomerSaveCallback(customer)
        )
        uploadAvatar(customer.resourceUri)
        super.onStop()
    }

    /**
     * All validated fields are cleared or flagged together, not one at a time.
     */
    override fun onValidityChanged(isValid: Boolean) {
        if (isValid) {
            clearAllErrors()
        } else {
            showAllErrors()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // customer must be loaded before the inputs are filled. loadCountryCode runs after
        // zipInput is set and overwrites it with the phone minus the dial code.
        customer = CustomerSession.getCurrentCustomer()
        val avatar = AvatarStore.findByCustomerId(customer.id)

        ImageLoader.load(binding.headerPanel.avatarWrapperImageView, avatar?.url)

        binding.phoneInput.text = customer.name
        binding.addressInput.text = customer.address
        binding.emailInput.text = customer.email

        binding.zipInput.text = customer.phone
        binding.formLayout.setOnClickListener(this)
        binding.nameInput.setOnClickListener(this)
        loadCountryCode()
        setupClickListeners()
        val factory = ComponentFactory.createHomeModel(requireContext())
        viewModel = ViewModelProvider(this, factory)[ProfileViewModel::class.java]
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.proMonitoringLocations.observe(viewLifecycleOwner) {
            onLocationsLoaded(it)
        }
        viewModel.hasProMonitoring.observe(viewLifecycleOwner) {
            onUsOnlyChanged(it)
        }
    }

    // A changed phone number has to be verified or confirmed before leaving the screen.
    @com.squareup.otto.Subscribe
    fun onBackEvent(event: BackEvent) {
        // Only the active fragment reacts, so a BackEvent for another screen is ignored here.
        if (!isActiveFragment()) {
            return
        }
        val dialCode = if (selectedCountry?.dialCode != null) selectedCountry?.dialCode else "+1"
        val phoneNumber = dialCode + binding.zipInput.text
        // The phone comparison is an exact, case-sensitive string match against the stored number.
        // The verification path needs all three conditions; any other change gets the simpler
        // confirmation dialog.
        if (usPhoneRequired && !customer.phone.equals(phoneNumber, ignoreCase = false) && customer.proMonitoringEnabled) {
            verifyMobileNumber()
            return
        }
        if (!customer.phone.equals(phoneNumber, ignoreCase = false)) {
            confirmPhoneNumber()
        } else {
            // If the phone is unchanged, the screen leaves at once, and onStop saves the other
            // fields.
            host.reset()
            requireActivity().onBackPressed()
        }
    }

    private fun onCountrySelected(country: Language) {
        val noopHandler = View.OnClickListener { }
        // If only US addresses are allowed and the picked country is not US, the pick is
        // rejected and customer.countryCode stays as it was.
        if (!Location.isUs(country.name) && usAddressOnly) {
            DialogHelper.showSimpleDialog(requireContext(),
                noopHandler,
                null,
                getString(R.string.you_can_only_use_a_us_physical_address),
                "",
                getString(R.string.okay_got_it),
                null)
            return
        }
        // Both customer.countryCode and the dial code used by the phone builds change right away;
        // the saved value is written in onStop.
        customer.countryCode = country.countryCode
        selectedCountry = country
        binding.nameInput.text = country.name
    }

    private fun onLocationsLoaded(locations: List<Location>) {
        // The location found is used only to test whether one exists.
        val usaLocation = locations.firstOrNull { it.isAccessibleBy(customer) }
        usPhoneRequired = usaLocation != null
    }

    private fun onUsOnlyChanged(hasProMon: Boolean) {
        usAddressOnly = hasProMon
    }

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE are needed. If either is missing, both are requested
     * under code 64.
     */
    private fun launchCamera() {
        val writePermissionCheck = ContextCompat.checkSelfPermission(this.requireContext(),
            Manifest.permission.CAMERA)
        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this.requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                64)
        } else {
            try {
                // If the insert throws, the stack trace is printed and the camera still starts.
                // EXTRA_OUTPUT is added only when photoUri is non-null.
                val values = ContentValues(1)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                photoUri = requireActivity().contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The URI grants let the camera app write into the MediaStore row.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            photoUri?.let {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            }
            startActivityForResult(intent, 1888)
        }
    }

    /**
     * Parses the raw countries JSON with Gson and picks the entry whose countryCode matches the
     * customer's, falling back to the "US" entry.
     */
    private fun loadCountryCode() {
        val dialCode = customer.countryCode
        val countriesString = UriUtils.readRawResource(context, R.raw.countries)
        val countries =
            Gson().fromJson<ArrayList<Language>>(countriesString, CountryListTypeToken().type)
        selectedCountry = countries.find { it.countryCode == dialCode }
        if (selectedCountry == null) {
            selectedCountry = countries.first { it.countryCode.equals("US") }
        }
        binding.nameInput.text = selectedCountry?.name
        val dialCodeWithoutOperand = if ((selectedCountry?.dialCode) != null) selectedCountry?.dialCode else ""
        // Strips the dial code from the stored phone. For example, "+15551234" with "+1" gives
        // "5551234"; a phone that doesn't start with the code stays unchanged.
        val phoneNumberWithoutCode = customer.phone?.removePrefix(dialCodeWithoutOperand!!)
        binding.zipInput.text = phoneNumberWithoutCode
    }

    private fun setupClickListeners() {
        // Passes this fragment as the listener, so validity changes reach onValidityChanged. The
        // numbers are passed on as they stand.
        addValidatedField(binding.phoneInput, 0, this)
        addValidatedField(binding.addressInput, 0, this)
        addValidatedField(binding.zipInput, 3, this)
    }

    /**
     * Shows the full rebuilt number. Continuing only leaves the screen, and onStop then saves the
     * new phone.
     */
    private fun confirmPhoneNumber() {
        val dialCode = if (selectedCountry?.dialCode != null) selectedCountry?.dialCode else "+1"
        val phoneNumber = dialCode + binding.zipInput.text
        DialogHelper.showSimpleDialog(
            this.requireContext(),
            { confirmPhone(it) },
            null,
            getString(R.string.confirm_phone_number),
            getString(R.string.continue_if_phone_valid, phoneNumber),
            getString(R.string.continue_text),
            getString(R.string.cancel)
        )
    }

    private fun confirmPhone(view: View) {
        host.reset()
        this.requireActivity().onBackPressed()
    }

    private fun uploadAvatar(customerUrl: String) {
        // Does nothing when no new image was picked in this session.
        val bitmap = avatarBitmap ?: return

        AvatarApi.upload(bitmap, customerUrl, object : Callback<Avatar> {
            override fun success(avatar: Avatar?, response: Response) {
                val hasNewAvatar = avatarBitmap != null
                // The customer id for analytics is extracted from customerUrl.
                Analytics.trackEvent("avatar_update", "customer", UriUtils.extractId(customerUrl), null, 0, hasNewAvatar.toString(), "true")
                // Storing the returned avatar lets AvatarStore.findByCustomerId in onViewCreated
                // show it on the next visit.
                if (avatar != null) {
                    AvatarStore.saveAvatar(avatar)
                }
            }

            override fun failure(error: RetrofitError) {

            }
        })
    }

    /**
     * Unlike CustomerSaveCallback, success here also clears CustomerSession and opens
     * VerifyCodeProSetup with request code 1, after the local database has been updated.
     */
    private fun submitCustomer() {
        CustomerApi.update(customer, object : Callback<Void> {
            override fun success(model: Void?, response: Response) {
                //updating database with the customer data
                CustomerDatabaseService.updateCustomer(customer)
                CustomerSession.clear()
                this@ProfileFragment.showFragmentForResult(
                    VerifyCodeProSetup.newInstance(0),
                    1
                )
                EventBus.post(LocaleChangedEvent())
            }

            override fun failure(err: RetrofitError) {

            }
        })
    }

    /**
     * Writes the inputs onto customer before the check, so hasValidPhone tests the new number.
     */
    private fun verifyMobileNumber() {
        customer.name = binding.phoneInput.text
        customer.address = binding.addressInput.text
        val countryCode = if (selectedCountry?.dialCode != null) selectedCountry?.dialCode else "+1"
        customer.phone = countryCode + binding.zipInput.text

        // With an invalid phone, only an information dialog appears and the user stays on the
        // screen.
        if (!customer.hasValidPhone() && usPhoneRequired) {
            DialogHelper.showSimpleDialog(this.requireContext(),
                null,
                null,
                getString(R.string.pro_mon_us_phone_number),
                null,
                getString(R.string.okay_got_it),
                null)
            return
        }

        // Verify leads to submitCustomer; the other button opens proDisabledDialog.
        DialogHelper.showSimpleDialog(
            this.requireContext(),
            { verifyButtonClick(it) },
            { proDisabledDialog(it) },
            getString(R.string.verify_your_mobile_number_pro_setup),
            getString(R.string.to_continue_using_professional_monitoring_phone_number),
            getString(R.string.verify),
            getString(R.string.cancel)
        )

    }

    /**
     * Offers two exits: proDisabledCancel leaves normally, so onStop saves, and proDisabledOkay
     * leaves without saving.
     */
    private fun proDisabledDialog(view: View) {
        DialogHelper.showSimpleDialog(this.requireContext(),
            { proDisabledCancel(it) },
            { proDisabledOkay(it) },
            getString(R.string.pro_mon_disabled),
            null,
            getString(R.string.okay_got_it),
            getString(R.string.cancel_change)
        )
    }

    private fun proDisabledCancel(view: View) {

        host.reset()
        this.requireActivity().onBackPressed()
    }

    private fun proDisabledOkay(view: View) {
        // skipSave has to be set before onBackPressed, so that the following onStop skips the
        // write-back.
        skipSave = true
        CustomerSession.clear()
        host.reset()
        this.requireActivity().onBackPressed()
    }

    private fun verifyButtonClick(view: View) {
        submitCustomer()
    }

    /**
     * The chooser result comes back in onActivityResult under 2888.
     */
    private fun pickImageFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2888)
    }

    private fun onAvatarOptionSelected(dialog: DialogInterface, which: Int) {

        // Index 0 opens the camera and any other index opens the gallery; the dialog is closed
        // after either one starts.
        if (which == 0) {
            launchCamera()
        } else {
            pickImageFromGallery()
        }
        dialog.dismiss()
    }

    /**
     * The subclass keeps the generic ArrayList<Language> type at runtime for Gson.
     */
    private class CountryListTypeToken : TypeToken<ArrayList<Language>>()

    /**
     * On success, copies the customer captured in onStop into the local database and posts
     * LocaleChangedEvent. On failure, the local store is left unchanged.
     */
    private class CustomerSaveCallback internal constructor(private val mCustomer: Customer) :
        Callback<Void> {

        override fun success(model: Void?, response: Response) {
            CustomerDatabaseService.updateCustomer(mCustomer)
            EventBus.post(LocaleChangedEvent())
        }

        override fun failure(err: RetrofitError) {

        }
    }
}
