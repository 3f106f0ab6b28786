/*
 * Settings screen for the SafeTrek panic button: a connect button whose image shows the stored
 * connection state, and a switch for displaying the SafeTrek experience. updateConnectionViews
 * reads both from the session's FeatureSettings. onResume refreshes those views and recomputes
 * hasSafetrekMembership from the stored subscriptions, which onClick and the header press use to
 * choose their branch. Members either connect through a web activity whose result carries tokens
 * to the next fragment, or disconnect after a confirm dialog; non-members are sent to an upsell
 * screen for a location that offers SafeTrek. Switch changes are sent to the backend and reverted
 * in memory on failure.
 */
package is.torratia.canary.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.CustomerSession;
import app.account.FeatureSettings;

import app.databinding.SettingsPanicButtonBinding;

import api.SafetrekApi;
import api.CustomerApi;

import app.database.CustomerDatabaseService;
import app.database.LocationStore;
import app.database.SubscriptionDatabaseService;

import app.location.Location;

import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekButtonPressFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.WebActivity;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.subscription.DeviceSubscription;

import util.DialogUtils;
import app.animation.UrlBuilder;
import util.EventBus;
import app.animation.MathUtils;

import app.analytics.Analytics;

public class SafetrekSettingsFragment extends SettingsFragment implements View.OnClickListener {

    /**
     * True when any stored subscription has a membership profile; recomputed on each resume.
     */
    public boolean hasSafetrekMembership;

    public SettingsPanicButtonBinding safetrekBinding;

    @Override
    public String getScreenName() {
        return "safety_button_toggle";
    }

    private void updateConnectionViews() {
        FeatureSettings featureSettings = CustomerSession.getFeatureSettings();
        // The connected state shows the disconnect image on a white background; otherwise the
        // connect image is shown.
        if (featureSettings.getSafetrekConnected()) {
            safetrekBinding.backButton.setImageResource(R.drawable.safetrek_disconnect);
            safetrekBinding.backButton.setBackgroundResource(R.drawable.safe_trek_white_button_background);
        } else {
            safetrekBinding.backButton.setImageResource(R.drawable.safetrek_connect);
            safetrekBinding.backButton.setBackgroundResource(R.drawable.safe_trek_button_background);
        }
        safetrekBinding.panicSwitch.setChecked(featureSettings.getDisplaySafetrekExperience());
    }

    @Override
    public void onHeaderBackPressed() {
        // Instead of navigating back, this adds a help fragment and chooses the help type by
        // membership.
        addFragment(hasSafetrekMembership ? GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_SAFETREK_HELP)
                : GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_SAFETREK_MEMBERSHIP_HELP));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 36980 is the request code passed with the connect web activity in onClick. The tokens
        // are query parameters of the returned URI: a URI ending in
        // ?access_token=a&refresh_token=b yields "a" and "b", and an absent parameter gives null.
        // Without data or a URI, nothing happens.
        if (requestCode == 36980) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String accessToken = uri.getQueryParameter("access_token");
                    String refreshToken = uri.getQueryParameter("refresh_token");

                    SafeTrekButtonPressFragment fragment = SafeTrekButtonPressFragment.newInstance(accessToken, refreshToken);
                    switchFragment(fragment, 0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_safetrek_btn:
                if (hasSafetrekMembership) {
                    // Connected members get a confirmation dialog before disconnecting;
                    // unconnected members open the connect page in a web activity for a result.
                    if (CustomerSession.getFeatureSettings().getSafetrekConnected()) {
                        DialogUtils.showSimpleDialog(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(true, getString(R.string.disconnecting_dot));
                                SafetrekApi.disconnect(new Callback<Void>() {
                                    @Override
                                    public void success(Void aVoid, Response response) {
                                        Analytics.logEvent("panic_button", "member_setup_disconnected");
                                        CustomerSession.getFeatureSettings().setSafetrekConnected(false);
                                        CustomerDatabaseService.insertCustomerSettings(getContext(), CustomerSession.getFeatureSettings());
                                        updateConnectionViews();
                                        showLoading(false, getString(R.string.disconnecting_dot));
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        showLoading(false, getString(R.string.disconnecting_dot));
                                    }
                                });
                            }
                        }, null, getString(R.string.are_you_sure_disconnect_safetrek), null,
                                requireContext().getString(R.string.disconnect), requireContext().getString(R.string.cancel));
                    } else {
                        String connectUrl = UrlBuilder.getSafetrekConnectUrl();
                        String connectTitle = getString(R.string.connect_safetrek);
                        startActivityForResult(WebActivity.newIntent(getActivity(), connectUrl, connectTitle, true),
                                36980);
                    }
                    // This transition runs after either branch, including when only the dialog was
                    // shown.
                    getActivity().overridePendingTransition(R.anim.scale_alpha_modal, R.anim.scale_alpha_push);
                } else {
                    // For non-members, the current location is used if it offers SafeTrek;
                    // otherwise the first stored location that does is used. If none does, the
                    // location stays unavailable and the click ends without opening anything.
                    Location location = MathUtils.getCurrentLocation();
                    boolean available = location.isSafetrekAvailable();

                    // Fall back to the first location that offers the upsell.
                    if (!available) {
                        for (Location loc : LocationStore.getAllLocations()) {
                            available = loc.isSafetrekAvailable();
                            if (available) {
                                location = loc;
                                break;
                            }
                        }
                    }

                    if (!location.isSafetrekAvailable()) {
                        return;
                    }

                    // The upsell opens as a modal SettingsFragmentStackActivity that carries the
                    // chosen location id.
                    Intent upgradeIntent = new Intent(getActivity(), SettingsFragmentStackActivity.class);
                    upgradeIntent.setAction("safetrek_upsell");
                    upgradeIntent.putExtra("extra_locationId", location.getId());
                    upgradeIntent.putExtra("modal", true);

                    startActivity(upgradeIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_alpha_push);
                }
                break;
            case R.id.safe_trek_home_screen_layout:
                // The local setting changes before the request. On failure the switch and the
                // in-memory setting are reverted.
                safetrekBinding.panicSwitch.toggle();

                // Indicate in settings.
                CustomerSession.getFeatureSettings().setDisplaySafetrekExperience(safetrekBinding.panicSwitch.isChecked());

                // Then, update the backend.
                final Context appContext = getContext().getApplicationContext();
                // The application context was captured before the request, so the success callback
                // stores settings with a context that outlives the fragment.
                CustomerApi.updateFeatureSettings(CustomerSession.getFeatureSettings(), new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                        // store locally.
                        CustomerDatabaseService.insertCustomerSettings(appContext, CustomerSession.getFeatureSettings());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Toggling the switch back and reading isChecked restores the earlier
                        // value in memory. The database is only written on success, so a failure
                        // leaves it untouched.
                        safetrekBinding.panicSwitch.toggle();
                        CustomerSession.getFeatureSettings().setDisplaySafetrekExperience(safetrekBinding.panicSwitch.isChecked());
                    }
                });
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        safetrekBinding = SettingsPanicButtonBinding.inflate(inflater);
        return safetrekBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        SessionHelper.hideRightButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header's right button is shown here and hidden in onPause, so it appears only while
        // this screen is resumed.
        SessionHelper.showRightButton();
        SessionHelper.setHelpButton(true);
        SessionHelper.setHeaderTitle(R.string.panic_button);

        SessionHelper.setRightButtonEnabled(this, true);

        updateConnectionViews();

        // Membership is recomputed on every resume, so a subscription stored while the screen was
        // away is picked up on return.
        List<DeviceSubscription> subscriptions = SubscriptionDatabaseService.getAll(getContext());
        hasSafetrekMembership = false;
        for (DeviceSubscription subscription : subscriptions) {
            if (subscription.hasMembershipProfile()) {
                hasSafetrekMembership = true;
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered on the event bus only between onStart and onStop.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // connect
        safetrekBinding.backButton.setOnClickListener(this);

        // Clicks go to onClick, which acts only on the connect_safetrek_btn and
        // safe_trek_home_screen_layout ids and ignores any other id.
        safetrekBinding.codeInput.setOnClickListener(this);
    }
}
