/*
 * Collects a new customer's details during setup, creates the account on the server, signs in and
 * moves on to the address step. The customer JSON and password come from the fragment arguments,
 * and the customer is parsed again each time the view is created, so the pickers' handlers write
 * the customer back to the arguments. When no country is set yet, one is taken from the SIM or
 * defaults to US, and its dial code is prefixed to the entered phone number before createAccount
 * runs. After creation the flow logs in with the same password, uploads any cropped avatar to the
 * returned location, and then either attaches SetAddressFragment or restarts setup when the app
 * language must change. If the fragment is not visible at that point, that step waits for onResume
 * through pendingNavigation.
 */
package is.torratia.canary.fragments.setup;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.account.Customer;
import account.NewCustomer;

import api.AvatarApi;
import api.CustomerApi;
import api.OAuthApi;

import app.avatar.Avatar;

import app.database.AvatarStore;

import app.databinding.FragmentEditCurrentUserBinding;

import events.CustomerUpdatedEvent;
import requests.DeviceRequestFactory;

import is.torratia.canary.fragments.CountryCodeSelectFragment;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.LaunchActivity;
import is.torratia.canary.ui.SetupFragmentStackActivity;
import is.torratia.canary.ui.views.EditTextWithLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import locale.Language;

import notifications.NotificationHelper;

import oauth.OAuthResponse;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import auth.TokenStore;

import app.analytics.Analytics;

import app.animation.DashboardPreferences;
import app.animation.DeviceJsonMapper;
import util.DialogUtils;
import util.EventBus;
import app.animation.ImageLoader;
import app.animation.LocaleHelper;
import app.animation.PermissionUtils;
import app.animation.SpannableTextUtils;
import app.animation.UriUtils;

public class EditUserDetailsFragment extends SetUpBaseFragment implements StackFragment.ValidationListener, View.OnClickListener {
    /**
     * Request code for the camera intent started by takePhoto; when it comes back,
     * onActivityResult loads the bitmap from photoUri.
     */
    private static final int CAMERA = 1888;
    /**
     * Request code for the image chooser started by pickImage; the result carries the picked
     * image's Uri in its data.
     */
    private static final int GALLERY = 2888;
    /**
     * Set when the post-login navigation in createAccount finds the fragment not visible; onResume
     * clears it and performs the same navigation once.
     */
    public boolean pendingNavigation = false;
    /**
     * Parsed from the customerJson argument in onViewCreated and filled from the form by the next
     * button; changes survive view recreation only once they are written back to the arguments.
     */
    public Customer customer;
    /**
     * Used both for the new account and for every OAuth login that follows account creation.
     */
    public String password;
    /**
     * Square centre crop made in onActivityResult; uploadAvatar sends it only when it is non-null.
     */
    public Bitmap avatarBitmap;
    /**
     * MediaStore entry the camera writes into; takePhoto creates it and onActivityResult reads it
     * back.
     */
    public Uri photoUri;

    /**
     * Inputs whose validity decides whether the save button is enabled; populateFields rebuilds
     * this list.
     */
    public List<EditTextWithLabel> fields = new ArrayList<>();
    /**
     * Selected dialing country. It is kept on the fragment rather than in the arguments, so it
     * outlives view recreation, and onViewCreated skips detection when it is already set.
     */
    public Language country = null;
    public FragmentEditCurrentUserBinding binding;

    /**
     * Both argument keys are read back in onViewCreated; customerJson is later overwritten with
     * the edited customer.
     */
    public static EditUserDetailsFragment newInstance(String customerJson, String password) {

        Bundle args = new Bundle();
        args.putString("customerJson", customerJson);
        args.putString("password", password);
        EditUserDetailsFragment fragment = new EditUserDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "create_account_details";
    }

    // Prefixes the digits of the number with the country code unless they already start with it.
    private String formatPhoneNumber(String countryCode, String number) {
        // Keeps digits only. With dial code "+44": "+44 7911 123456" cleans to "447911123456", its
        // first two digits match "44", and the result is "+447911123456"; "07911 123456" matches
        // neither check and becomes "+4407911123456".
        String cleaned = number.replaceAll("\\D+", "");
        String countryCodeRaw;

        // Input shorter than the dial code, including an empty number, is just appended; an empty
        // number with "+44" yields "+44", which the length check in onClick then rejects.
        if (cleaned.length() < countryCode.length()) {
            return countryCode + cleaned;
        }

        // Case 1: We got the country code correctly.
        countryCodeRaw = cleaned.substring(0, countryCode.length());
        if (countryCodeRaw.equalsIgnoreCase(countryCode)) {
            return (countryCode + cleaned.substring(countryCode.length()));
        }

        // If not try without the +
        String countryCodeDigits = countryCode.replace("+", "");
        // Compares against the dial code without its plus sign; cleaned is at least as long as
        // countryCode here, so this substring cannot overrun.
        countryCodeRaw = cleaned.substring(0, countryCodeDigits.length());
        if (countryCodeRaw.equalsIgnoreCase(countryCodeDigits)) {
            return (countryCode + cleaned.substring(countryCodeDigits.length()));
        }

        return (countryCode + cleaned);
    }

    // Uses the device locale if it is one of the supported locales, English otherwise.
    private Locale getDeviceLocale() {

        Locale deviceLocale;
        String localeRawJson;

        Configuration config = getResources()
                .getConfiguration();

        deviceLocale = config.locale;

        // Supported locales come from a bundled raw JSON list; when the resource cannot be read,
        // English is used.
        localeRawJson = UriUtils.readRawResource(getContext(),
                R.raw.locale);

        if (localeRawJson == null) {
            return Locale.ENGLISH;
        }

        List<Language> locales = DeviceJsonMapper.fromJsonList(Language[].class,
                localeRawJson);

        for (Language locale : locales) {
            // Matches on the language alone, ignoring case, and returns the device locale itself,
            // including any country part it carries.
            if (locale.code.equalsIgnoreCase(deviceLocale.getLanguage())) {
                return deviceLocale;
            }
        }

        return Locale.ENGLISH;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditCurrentUserBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Parsed fresh on every view creation, so edits held only in the field would be lost when
        // the view is rebuilt; the pickers therefore write the customer back to the arguments.
        customer = DeviceJsonMapper.fromJson(getArguments().getString("customerJson"), Customer.class);
        password = getArguments().getString("password");

        // When a country was already chosen before the view was recreated, the freshly parsed
        // customer still needs its international flag applied again.
        if (country == null) {
            detectDefaultCountry();
        } else {
            applyPhoneRequirement();
        }

        binding.footerText.setText(SpannableTextUtils.buildLinkText(getContext(), R.string.already_member, R.string.sign_in), TextView.BufferType.SPANNABLE);
        // Must run after the customer is parsed, because it may assign customer.language.
        populateFields();
        binding.saveButton.setOnClickListener(this);

        binding.footerText.setOnClickListener(this);
        binding.formContainer.setOnClickListener(this);
        binding.firstNameInput.setOnClickListener(this);
        binding.emailInput.setOnClickListener(this);
        binding.includedBinding.avatar.setVisibility(View.GONE);
    }

    private void detectDefaultCountry() {
        String selectedISO = null;

        // The SIM's country ISO is upper-cased and looked up in the bundled country list.
        TelephonyManager puerto = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (puerto != null) {
            selectedISO = puerto.getSimCountryIso().toUpperCase();
        }

        List<Language> countries = DeviceJsonMapper.fromJsonList(Language[].class,
                UriUtils.readRawResource(getContext(), R.raw.countries));

        if (selectedISO != null) {
            for (Language lang : countries) {
                if (selectedISO.equalsIgnoreCase(lang.code)) {
                    country = lang;
                    applyPhoneRequirement();
                    return;
                }
            }
        }

        // Falls back to the US entry; this path sets country without calling
        // applyPhoneRequirement, so customer.international keeps its parsed value.
        for (Language lang : countries) {
            if (lang.code.equalsIgnoreCase("US")) {
                country = lang;
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setActionBarVisible(true);
        // Re-evaluates the save button each time the fragment resumes.
        updateToolbar();

        if (pendingNavigation) {
            // Cleared before navigating, so the deferred step runs once per successful login.
            pendingNavigation = false;

            // A mismatch between the resource locale and the stored language means the chosen
            // language has not taken effect yet; setup is then restarted in a fresh task with the
            // NEW_SETUP action after the customer's language is stored.
            if (!(LocaleHelper.getLocale(getResources())
                    .getLanguage()
                    .equals(LocaleHelper.getLanguage(getContext())))) {


                LocaleHelper.setLanguage(getContext(), customer.language);

                if (getActivity() != null) {
                    Intent in = new Intent(getActivity(), SetupFragmentStackActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    in.setAction("NEW_SETUP");
                    startActivity(in);

                    return;
                }
            } else {
                // Same language: continue straight to the address step, as the matching branch in
                // createAccount does.
                host.onChildAttached(SetAddressFragment.newInstance(null, true), 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 64 is the code takePhoto uses when asking for camera and storage access; on grant,
        // takePhoto runs again and now passes its permission check.
        if (requestCode == 64) {
            if (PermissionUtils.isGranted(permissions, grantResults, getActivity())) {
                takePhoto();
            }
        }
    }

    private void updateToolbar() {
        host.setHeaderTitle(R.string.account);
        host.setMenuResource(0);
        binding.saveButton.setEnabled(areFieldsValid(fields));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and unknown request codes leave photoBitmap null, so the method
        // returns without touching the avatar.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap photoBitmap = null;
            switch (requestCode) {
                case CAMERA: {
                    photoBitmap = ImageLoader.loadBitmap(photoUri, getContext(), true);
                    break;
                }
                case GALLERY: {
                    Uri dataUri = data.getData();
                    if (dataUri != null) {
                        photoBitmap = ImageLoader.loadBitmap(dataUri, getContext(), false);
                    }
                    break;
                }
            }

            if (photoBitmap == null) {
                return;
            }

            // Crops the largest centred square. A 400x300 image gives side 300, x = 200 - 150 = 50
            // and y = 150 - 150 = 0; a 300x400 image gives side 300, x = 0 and y = 50.
            int dimen;
            int x;
            if (photoBitmap.getHeight() > photoBitmap.getWidth()) {
                x = photoBitmap.getWidth();
                dimen = photoBitmap.getWidth();
            } else {
                x = photoBitmap.getHeight();
                dimen = photoBitmap.getHeight();
            }

            x = photoBitmap.getWidth() / 2 - x / 2;
            int y = photoBitmap.getHeight() / 2 - dimen / 2;

            avatarBitmap = Bitmap.createBitmap(photoBitmap, x, y, dimen, dimen);
            // Only the preview and the header text change here; the upload waits until the account
            // exists.
            binding.includedBinding.avatarWrapperImageView.setImageBitmap(avatarBitmap);
            binding.headerText.setText(R.string.change_photo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Offers two choices: item 0 starts the camera and any other item opens the gallery
            // chooser.
            case R.id.avatar_layout: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setSingleChoiceItems(R.array.avatar_selection_array, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickImage();
                        }
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                break;
            }
            case R.id.next_btn: {
                hideKeyboard();
                // The form is copied into the customer in this mapping: lastNameInput to
                // firstName, phoneInput to lastName and passwordInput to phone.
                customer.firstName = binding.lastNameInput.getText();
                customer.lastName = binding.phoneInput.getText();
                customer.phone = binding.passwordInput.getText();

                // Store the country ISO and prefix the phone number with its dial code.
                if (country != null) {
                    customer.countryIso = country.code;
                    customer.phone = formatPhoneNumber(country.dialCode,
                            customer.phone);
                }

                // Rejects numbers under six characters after formatting; the count includes the
                // dial code, so "+44" with an empty entry fails here.
                if (customer.phone == null || customer.phone.length() < 6) {
                    DialogUtils
                            .showHeaderDialog(getActivity(), getString(R.string.invalid_phone_number));
                } else {
                    createAccount();
                }

                break;
            }
            case R.id.sign_in_btn: {
                // Marks the navigation as backwards and then presses back twice.
                setNavigatingBack(true);
                getActivity().onBackPressed();
                getActivity().onBackPressed();
                break;
            }
            case R.id.language_layout: {
                CountryCodeSelectFragment
                        languageFragment = CountryCodeSelectFragment
                        .newInstanceWithOptions(customer.language,
                                CountryCodeSelectFragment.Mode.LOCALE, true,
                                true);

                languageFragment.setOnItemSelectedListener(new CountryCodeSelectFragment
                        .OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Language countryCodeModel) {
                        // The picked code replaces the language, and the customer is written back
                        // to the arguments so that onViewCreated parses the new language after
                        // this picker returns.
                        customer.language = countryCodeModel.code;


                        String customerJson = DeviceJsonMapper.toJson(customer);
                        getArguments().putString("customerJson", customerJson);
                        binding.saveButton.setEnabled(areFieldsValid(fields));

                        // The label shows the language name in the current default locale; for
                        // example, code "de" reads as "German" under an English default.
                        Locale locale = new Locale(countryCodeModel.code);
                        binding.emailInput.setText(locale.getDisplayLanguage(Locale.getDefault()));
                    }
                });

                pushFragment(languageFragment);
                break;
            }
            case R.id.country_code_layout: {
                hideKeyboard();
                // Keep the entered values in the arguments.
                String customerJson = DeviceJsonMapper.toJson(customer);
                getArguments().putString("customerJson", customerJson);

                // Requires country to be set; detectDefaultCountry normally assigns it when the
                // view is created.
                CountryCodeSelectFragment
                        CountryFragment = CountryCodeSelectFragment
                        .newInstance(country.code,
                                CountryCodeSelectFragment.Mode.COUNTRY_CODE);

                CountryFragment.setOnItemSelectedListener(new CountryCodeSelectFragment
                        .OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Language countryCodeModel) {
                        // The new country updates its label with the dial code and recomputes the
                        // international flag before validity is checked again.
                        country = countryCodeModel;
                        binding.firstNameInput.setText(country.name + " (" + country.dialCode + ")");
                        applyPhoneRequirement();
                        binding.saveButton.setEnabled(areFieldsValid(fields));
                    }
                });

                pushFragment(CountryFragment);
                break;
            }
        }
    }

    @Override
    public void onBackNavigated() {
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        // Called by the validation bound in populateFields whenever the overall validity changes.
        binding.saveButton.setEnabled(isValid);
    }

    private void populateFields() {
        Locale locale;

        // Cleared first because onViewCreated runs again on view recreation and would otherwise
        // add duplicate entries.
        fields.clear();
        fields.add(binding.lastNameInput);
        fields.add(binding.phoneInput);
        fields.add(binding.emailInput);
        fields.add(binding.passwordInput);
        fields.add(binding.firstNameInput);

        bindValidation(binding.lastNameInput, 0, fields, this);
        bindValidation(binding.phoneInput, 0, fields, this);
        bindValidation(binding.passwordInput, 3, fields, this);
        bindValidation(binding.emailInput, 0, fields, this);
        bindValidation(binding.firstNameInput, 0, fields, this);

        // A language already in the parsed customer is kept. Otherwise the device locale is used,
        // or English when the device language is not listed.
        if (customer.language != null) {
            locale = new Locale(customer.language);
        } else {
            locale = getDeviceLocale();
            customer.language = locale.getLanguage();
        }
        // emailInput serves as the language label here; the language picker later overwrites it
        // with Locale.getDisplayLanguage.
        binding.emailInput.setText(LocaleHelper.getDisplayName(
                getContext(), locale));

        // country is set by now when detection found either the SIM country or the US entry.
        if (country != null) {
            binding.firstNameInput.setText(country.name + " (" + country.dialCode + ")");
        }
    }

    // The listed countries clear the flag, all others set it.
    private void applyPhoneRequirement() {
        // Without a country, the flag keeps whatever the parsed customer carried.
        if (country == null) {
            return;
        }
        switch (country.code) {
            case "VI":
            case "BZ":
            case "KY":
            case "BS":
            case "PR":
            case "GU":
            case "US":
            case "PW":
                customer.international = false;
                break;
            default:
                customer.international = true;
                break;
        }
    }

    public void pickImage() {
        // A generic content request for any image type, shown through a system chooser; its result
        // is handled under GALLERY.
        Intent getIntent = new Intent();
        getIntent.setType("image/*");
        getIntent.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooser = Intent.createChooser(getIntent, "Select Picture");
        startActivityForResult(chooser, GALLERY);
    }

    public void takePhoto() {
        // Both camera and external storage write access are required; if either is missing, both
        // are requested under code 64 and the method returns, and onRequestPermissionsResult calls
        // back in here once they are granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 64);
            return;
        }

        // A failed insert is only logged; photoUri then keeps its previous value.
        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // With an output Uri the camera writes the image there, and onActivityResult reads it back
        // from photoUri.
        if (photoUri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(cameraIntent, CAMERA);
    }

    private void signInWithCredentials() {
        // Reached from the dialog shown when account creation fails with HTTP 400.
        showLoading(true, getString(R.string.signing_in));
        OAuthApi.login(customer.email, password, new Callback<OAuthResponse>() {
            @Override
            public void success(OAuthResponse authResponse, Response response) {
                showLoading(false, getString(R.string.signing_in));
                // Tokens are stored before LaunchActivity starts and before the device request is
                // posted.
                TokenStore.setAccessToken(authResponse.accessToken);
                TokenStore.setRefreshToken(authResponse.refreshToken);

                NotificationHelper.register(getContext());

                Intent in = new Intent(getActivity(), LaunchActivity.class);
                // Clears the existing task, so the setup screens are no longer on the back stack.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                EventBus.post(new DeviceRequestFactory(getContext().getApplicationContext()));

                LocaleHelper.syncLanguage(getContext());

            }

            @Override
            public void failure(RetrofitError error) {
                showLoading(false, getString(R.string.signing_in));
                try {
                    if (getActivity() != null) {
                        // An invalid_grant error is replaced by the localized credentials message;
                        // any other error text is shown as returned.
                        if (UriUtils.getErrorMessage(getActivity(), error).contains("invalid_grant")) {
                            DialogUtils
                                    .showHeaderDialog(getActivity(), getString(R.string.invalid_login_credentials));
                        } else {
                            DialogUtils.showHeaderDialog(getActivity(), UriUtils.getErrorMessage(getActivity(), error));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void createAccount() {
        showLoading(true, null);
        // The email is saved locally before the request, whatever its outcome.
        DashboardPreferences.saveEmail(customer.email);
        CustomerApi.createCustomer(new NewCustomer(customer, password), new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {

                String location = null;
                // Takes the first Location header, compared without regard to case; with none,
                // avatarPath stays null and is passed to uploadAvatar as is.
                for (Header header : response.getHeaders()) {
                    if ("location".equalsIgnoreCase(header.getName())) {
                        location = header.getValue();
                        break;
                    }
                }
                final String avatarPath = location;

                // Logs in straight away with the same email and password that were used for
                // creation.
                OAuthApi.login(customer.email, password, new Callback<OAuthResponse>() {
                    @Override
                    public void success(OAuthResponse authResponse, Response response) {
                        showLoading(false, null);
                        TokenStore.setAccessToken(authResponse.accessToken);
                        TokenStore.setRefreshToken(authResponse.refreshToken);

                        if (getContext() != null) {
                            EventBus.post(new DeviceRequestFactory(getContext().getApplicationContext()));
                        }

                        // Runs whatever the visibility; it does nothing when no avatar was picked.
                        uploadAvatar(avatarPath);

                        // Navigation needs the fragment on screen; otherwise it is deferred to
                        // onResume through pendingNavigation.
                        if (isVisible()) {

                            if ((LocaleHelper.getLocale(getResources())
                                    .getLanguage()
                                    .equals(LocaleHelper.getLanguage(getContext())))) {

                                host.onChildAttached(SetAddressFragment.newInstance(null, true), 1);

                            } else {
                                LocaleHelper.setLanguage(getContext(), customer.language);


                                if (getActivity() != null) {
                                    Intent in = new Intent(getActivity(), SetupFragmentStackActivity.class);
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    in.setAction("NEW_SETUP");
                                    startActivity(in);
                                }
                            }
                        } else {
                            pendingNavigation = true;
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        showLoading(false, null);
                        // Login errors are shown only while the fragment is visible.
                        if (isVisible()) {
                            try {
                                DialogUtils.showHeaderDialog(getActivity(), UriUtils.getErrorMessage(getActivity(), retrofitError));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                showLoading(false, getString(R.string.creating_account));
                if (isVisible()) {
                    try {
                        // HTTP 400 gets a two-button dialog in which one action goes back and the
                        // other calls signInWithCredentials; other failures get an okay-only
                        // dialog, and any exception while showing either one is swallowed.
                        if (retrofitError.getResponse() != null
                                && retrofitError.getResponse().getStatus() == 400) {
                            DialogUtils.showSimpleDialog(requireContext(),
                                    view -> {
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    },
                                    view -> signInWithCredentials(),
                                    UriUtils.getErrorMessage(getActivity(), retrofitError),
                                    null, getString(R.string.okay),
                                    getString(R.string.sign_in));

                        } else {
                            DialogUtils.showSimpleDialog(requireContext(),
                                    null, null,
                                    UriUtils.getErrorMessage(getActivity(), retrofitError),
                                    null, getString(R.string.okay), null);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private void uploadAvatar(String path) {
        // Uploads only when onActivityResult produced a cropped avatar; path is the Location
        // header from account creation.
        if (avatarBitmap != null) {
            AvatarApi.uploadAvatar(avatarBitmap, path, new Callback<Avatar>() {
                @Override
                public void success(Avatar avatar, Response response) {
                    // The analytics event is recorded on every success, before the body is
                    // checked.
                    Analytics.trackEvent("avatar_update", "customer", UriUtils.getIdFromPath(path), null, 0, String.valueOf(false), String.valueOf(true));
                    // A returned avatar is stored, and a CustomerUpdatedEvent is posted with the
                    // current customer.
                    if (avatar != null) {
                        AvatarStore.saveAvatar(avatar);
                        EventBus.post(new CustomerUpdatedEvent(customer));
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {

                }
            });
        }
    }
}
