/*
 * Main screen activity that hosts the navigation fragment container and drives start-up prompts
 * and a professional monitoring offer. On create it inflates the view binding, then runs a check
 * that shows a no-connection dialog, asks for location permissions, or suggests switching to the
 * device language, and then acts on the launching intent's action. Each resume either sends the
 * user to setup when there is no current location or tries to show the promotional offer. When the
 * offer's web checkout closes, onActivityResult refetches the subscription and broadcasts a
 * change. Event bus subscribers react to account, device switch, location and show-fragment
 * events, and back presses pop screens stacked inside the navigation content before the default
 * handling runs.
 */
package is.torratia.canary.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.account.CustomerSession;
import app.account.Customer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.databinding.MainActivityBinding;

import api.SubscriptionApi;

import is.torratia.canary.production_beta.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import app.database.DeviceDatabaseService;
import app.database.SubscriptionDatabaseService;

import app.tracking.LocationTracker;

import events.DeviceSwitchEvent;
import events.SubscriptionChangedEvent;
import events.BackPressedEvent;
import events.LocationEvent;
import events.ShowFragmentEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.subscription.SubscriptionEntitlements;
import app.subscription.DeviceSubscription;

import app.animation.BrowserUtils;
import util.EventBus;
import app.animation.DashboardPreferences;
import app.animation.DateUtils;
import util.DialogUtils;
import app.animation.LocaleHelper;
import app.animation.Logger;
import app.animation.LocationHandler;
import app.animation.MathUtils;
import app.animation.PermissionUtils;
import app.animation.UriUtils;
import app.animation.UrlBuilder;

import com.squareup.otto.Subscribe;
import app.device.Device;
import locale.Language;
import app.location.Location;
import events.AccountEvent;
import app.analytics.Analytics;

public class MainActivity extends BaseActivity {

    /**
     * Only ever holds the no-connection dialog created in checkLocationAndLanguage, so onPause has
     * a handle to dismiss it.
     */
    public AlertDialog alertDialog;
    /**
     * Assigned in onCreate before setContentView and null until then.
     */
    public MainActivityBinding binding;

    /**
     * Derives the struck-through price shown next to the real one: double the price plus one cent,
     * so 9.99 becomes 19.99 and 14.99 becomes 29.99.
     */
    private double applyMarkup(double price) {
        double adjustedPrice = (price * 2) + 0.01;
        return adjustedPrice;
    }

    @Override
    public String getTrackingScreenName() {
        return "";
    }

    /**
     * Registered in a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires. It requests one permission, the background location
     * asked for in the dialog below, and starts tracking only when that permission is granted; a
     * denial is ignored.
     */
    public final ActivityResultLauncher<String> locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if(isGranted) {
                    LocationTracker.instance.start(getBaseContext());
                }
            });

    // Permission launcher
    public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
                // Streams need API 24, so on those versions only the first entry of the result map
                // decides. If it is granted, tracking starts and a dialog offers always-allow
                // location; its confirm button asks for background location only on API 29 and
                // above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Optional<Boolean> first = permissions.values().stream().findFirst();
                    if (first.isPresent() && first.get()) {
                        LocationTracker.instance.start(getBaseContext());
                        DialogUtils.showSimpleDialog(MainActivity.this, v -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                locationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                            }
                        }, null, getString(R.string.always_allow_location), getString(R.string.canary_uses_location), getString(R.string.allow), getString(R.string.not_now));
                    }
                } else {
                    // Below API 24 every entry is walked, and tracking is started once for each
                    // granted permission.
                    for (String permission : permissions.keySet()) {
                        Boolean isGranted = permissions.get(permission);
                        if (isGranted != null && isGranted) {
                            LocationTracker.instance.start(getBaseContext());
                        }
                    }
                }
            });

    /**
     * Shows a dialog when there is no connection, otherwise requests location permissions
     * when needed, otherwise offers to switch to the system language if the app supports it.
     */

    private void checkLocationAndLanguage() {
        if (!DashboardPreferences.isConnected(getBaseContext())) {
            alertDialog = DialogUtils.createNoConnectionDialog(MainActivity.this);
            alertDialog.show();
        } else if (PermissionUtils.needsLocationPermission(MainActivity.this)) {
            // The request is launched only when neither permission needs a rationale. Otherwise
            // this branch does nothing and no rationale is shown here.
            if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = new String[] {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                permissionsLauncher.launch(permissions);
            }

        } else if (!DashboardPreferences.isLocaleSet(getBaseContext())) {
            // this is a local check to see if the language is in our known list
            // we show a notice to the user in the event that they are not using our language
            Locale primary = Resources.getSystem().getConfiguration().locale;
            // primary is the system-wide locale and secondary is the app's resource locale. They
            // differ when the app runs in a language other than the device's.
            Locale secondary = getResources().getConfiguration().locale;

            if (!primary.getLanguage().equals(secondary.getLanguage())) {
                // The raw resource is parsed as JSON into a list of Language, using a TypeToken so
                // Gson keeps the generic element type. A null result skips the notice.
                String resource = UriUtils.readRawResource(getBaseContext(), R.raw.locale);

                Type listType = new TypeToken<ArrayList<Language>>() {
                }.getType();

                List<Language> languages = new Gson().fromJson(resource, listType);

                if (languages != null) {
                    for (Language locale : languages) {
                        // Matches only the language code, not the country. The break stops after
                        // the first match, so at most one dialog is shown.
                        if (locale.code.equals(primary.getLanguage())) {
                            // show a dismissive dialog
                            Locale device = Resources.getSystem().getConfiguration().locale;

                            String title = getString(R.string.language_now_available, LocaleHelper.getDisplayLanguage(MainActivity.this, device));
                            String desc = getString(R.string.language_now_available_dsc, LocaleHelper.getDisplayLanguage(MainActivity.this, device));

                            DialogUtils.showSimpleDialog(this, view -> {
                                // The notice is recorded only when the user accepts; the cancel
                                // button has a null listener and records nothing.
                                DashboardPreferences.markLocaleNoticeShown();

                                Intent intent = new Intent(this, SettingsFragmentStackActivity.class);
                                // Opens the settings stack with the "locale" action as a modal
                                // screen that slides in from the bottom.
                                intent.setAction("locale");
                                intent.putExtra("modal", true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_alpha_push);
                            }, null, title, desc, getString(R.string.update),
                                    getString(R.string.cancel));
                            break;
                        }
                    }
                }
            }
        }
    }

    /* PRO MONITORING */

    private void openProMonitoringLearnMore(int locationId) {
        // The learn-more screen is chosen by action in the same settings stack, with the location
        // id passed in a Bundle under "extra_locationId".
        Intent intent = new Intent(MainActivity.this, SettingsFragmentStackActivity.class);
        intent.setAction("pro_monitoring_learn_more");
        Bundle args = new Bundle();
        args.putInt("extra_locationId", locationId);
        intent.putExtras(args);

        startActivity(intent);
    }

    private void openProMonitoringUpsell(int locationId, int deviceId, String recurrence, String bundleType,
                                         String deviceUUID, String serialNumber) {
        // The caller passes the device type id as deviceId, so it is stored under
        // "extra_deviceType".
        Intent intent = new Intent(MainActivity.this, SettingsFragmentStackActivity.class);
        intent.setAction("pro_monitoring_upsell");
        intent.putExtra("extra_locationId", locationId);
        intent.putExtra("extra_deviceUUID", deviceUUID);
        intent.putExtra("extra_deviceType", deviceId);
        intent.putExtra("extra_recurrence", recurrence);
        intent.putExtra("extra_subscription_type", bundleType);
        intent.putExtra("extra_serial", serialNumber);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_alpha_push);
    }

    private void showProMonitoringOffer() {
        // Without a current location there is nothing to offer, so the method returns before
        // touching subscriptions.
        final Location location = MathUtils.getLocation();
        if (location == null) {
            return;
        }

        DeviceSubscription subscription = SubscriptionDatabaseService.getOrCreate(location.getId());

        // Three gates must all pass: no active profile, today inside the promo period, and the
        // offer not seen yet.
        if (!subscription.hasActiveProfile() && DateUtils.isInPromoPeriod(new Date())
                && !DashboardPreferences.hasSeenProOffer(getBaseContext())) {
            // The offer is marked as shown before the dialog is built, so it counts as seen even
            // if the user dismisses it.
            DashboardPreferences.markProOfferShown(getBaseContext());

            double price = 9.99;
            boolean showWebActivity = false;

            List<SubscriptionEntitlements> services = subscription.getCurrentServiceProfiles();
            List<Device> devices = DeviceDatabaseService.getAllActiveDevices();
            Customer customer = CustomerSession.getCurrent();

            // With no current service profiles, the price rises to 14.99 and the web-activity
            // variant is used. Otherwise the price stays 9.99 and the plain variant is used.
            if (services.size() == 0) {
                price = 14.99;
                showWebActivity = true;
            }

            // Both prices use the customer's formatting. For example, with no services the offer
            // line reads "only" plus the monthly text for 29.99, while the monthly line shows
            // 14.99.
            String originalPriceString = customer.formatPrice(applyMarkup(price));
            String priceString = customer.formatPrice(price);
            String monthly = String.format(getString(R.string.per_month), priceString);
            String webActivityOffer =
                    getString(R.string.only) + " " + String.format(getString(R.string.per_month), originalPriceString);

            // Copied into a final local so the click lambda can capture it.
            final boolean finalShowWebActivity = showWebActivity;
            DialogUtils.showStrikeDialog(MainActivity.this, view -> {
                Device device = null;
                // A device is picked only when there is exactly one active device. With zero or
                // several, device stays null, no upgrade analytics is sent and the web path uses
                // deviceId 0.
                if (!devices.isEmpty() && devices.size() == 1) {
                    device = devices.get(0);
                }

                if (device != null) {
                    Analytics.track("pm_offer", "pm_upgrade_now", null, device.uuid, device.getLocationId(), null);
                }

                String title = getString(R.string.professional_monitoring);
                // The in-app upsell needs a membership profile, no profile flags and a single
                // device. Every other case goes to the web checkout.
                if (subscription.hasMembershipProfile() && !subscription.hasAnyProfileFlag() && device != null) {
                    int deviceType = device.deviceType.id;
                    String recurrence = "monthly";
                    String bundleType = "pro_monitoring";
                    String deviceUUID = device.uuid;
                    String serialNumber = device.serialNumber;

                    openProMonitoringUpsell(location.getId(), deviceType, recurrence, bundleType, deviceUUID, serialNumber);
                } else {
                    String recurrence = "monthly";
                    boolean shouldForceUpsell = false;
                    String url;

                    int deviceId = 0;
                    if (device != null) {
                        deviceId = device.deviceId;
                    }

                    // Follows the price choice: customers with no services get the promo URL, and
                    // everyone else gets the URL without the promo.
                    if (finalShowWebActivity) {
                        url =
                                UrlBuilder.getUpsellUrl(location, getBaseContext(), recurrence, shouldForceUpsell, deviceId);
                    } else {
                        url =
                                UrlBuilder.getUpsellUrlWithoutPromo(location, getBaseContext(), recurrence, shouldForceUpsell, deviceId);
                    }

                    // onActivityResult matches request code 8390 to refresh the subscription after
                    // the web page closes.
                    startActivityForResult(WebActivity.createIntent(getBaseContext(), url, title, true), 8390);
                }
            }, view -> Analytics.track("pm_offer", "pm_dismiss_offer", "q120_promo", null, location.getId(), null), view -> {
                // Learn-more button: opens the info screen, then records the tap against the
                // location.
                openProMonitoringLearnMore(location.getId());
                Analytics.track("pm_offer", "pm_learn_more", null, null, location.getId(), null);
            }, webActivityOffer, monthly, finalShowWebActivity);

        }
    }

    /* EVENT BUS */

    @Subscribe
    public void onAccountEvent(AccountEvent event) {
        // Each account event re-runs the offer check, and its gates decide whether anything is
        // shown.
        showProMonitoringOffer();
    }

    @Subscribe
    public void onDeviceSwitchEvent(DeviceSwitchEvent event) {
        // The AccountEvent posted here is also handled by onAccountEvent in this class while the
        // activity is subscribed, so a device switch re-evaluates the offer.
        EventBus.post(new AccountEvent(MathUtils.getCustomer()));
        // If no location remains after the switch, the user is sent to setup with a fade.
        if (MathUtils.getLocation() == null) {
            Intent intent = new Intent(MainActivity.this, SetupFragmentStackActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        // Handling is delegated to LocationHandler with this activity as its context.
        LocationHandler.handleLocationEvent(MainActivity.this, event);
    }

    @Subscribe
    public void onShowFragmentEvent(ShowFragmentEvent event) {
        // The screen goes over the navigation's content (dashboard or timeline), so the tab bar
        // and mode button stay in view; onBackPressed pops it.
        if (canCommitTransaction()) {
            // The tag is the fragment's simple class name, so fragments of the same class share a
            // tag.
            UriUtils.addFragment(navigationContent(), event.getFragment(),
                    event.getFragment().getClass().getSimpleName());
        }
    }

    private FragmentManager navigationContent() {
        // Assumes the container holds a fragment. That fragment's child manager holds the screens
        // added by onShowFragmentEvent.
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager();
    }

    /* LIFECYCLE */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The refresh runs for any result code, including cancel. A failed fetch is ignored and
        // posts no event.
        if (requestCode == 8390) {
            SubscriptionApi.getSubscription(MathUtils.getLocation().getId(), new Callback<DeviceSubscription>() {
                @Override
                public void success(final DeviceSubscription subscription, final Response response) {
                    EventBus.post(new SubscriptionChangedEvent());
                }

                @Override
                public void failure(final RetrofitError error) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Posted on every back press, before deciding what to pop.
        EventBus.post(new BackPressedEvent());
        // Nested screens are popped only while the activity's own back stack is empty. Otherwise,
        // or when nothing is nested, the default handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && navigationContent().getBackStackEntryCount() > 0) {
            navigationContent().popBackStack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs before the launching intent is handled, and shows at most one of its prompts per
        // call.
        checkLocationAndLanguage();

        if (getIntent() == null) {
            return;
        }

        String action = getIntent().getAction();

        if (action != null) {
            Logger.d("MainActivity", action);

            // Any other action is only logged and does nothing else.
            switch (action) {
                case "disconnect":
                    BrowserUtils.openUrl(MainActivity.this, getString(R.string.connectivity_url));
                    break;
                case "homehealth":
                    String deviceUUID = getIntent().getStringExtra("event_device_uuid");
                    // A missing or empty UUID ends onCreate early without opening home health.
                    if (TextUtils.isEmpty(deviceUUID)) {
                        return;
                    }
                    openHomeHealth(deviceUUID);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissed on every pause. It is not shown again on resume, because
        // checkLocationAndLanguage runs only from onCreate.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Portrait orientation is requested again on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // With no current location the user is sent to setup instead of seeing the offer.
        if(MathUtils.getLocation() == null) {
            Intent intent = new Intent(MainActivity.this, SetupFragmentStackActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            showProMonitoringOffer();
        }

    }
}
