/*
 * Offers a membership trial during device setup and then checks whether it was taken. The device
 * arrives as JSON in the arguments and is decoded, along with its location, in onViewCreated. A
 * click on the add_membership_btn view logs an event and opens the membership web page for result
 * code 2141. When that page returns, onActivityResult fetches the subscription for the device's
 * location. If it covers the device's serial number, it is saved and the success screen is pushed;
 * otherwise a dialog lets the user reopen the page, which loops back into the same check, or skip
 * to MainActivity.
 */
package is.torratia.canary.fragments.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import api.SubscriptionApi;

import app.database.LocationStore;
import app.database.SubscriptionDatabaseService;

import app.databinding.SetupStartMembershipBinding;

import app.device.Device;

import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.WebActivity;

import app.location.Location;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.subscription.DeviceSubscription;

import app.analytics.Analytics;

import app.animation.DeviceJsonMapper;
import util.DialogUtils;
import app.animation.UrlBuilder;

public class StartFreeMembershipFragment extends SetUpBaseFragment implements View.OnClickListener {
    /**
     * The device and location fields stay null until onViewCreated fills them, so onClick and
     * onActivityResult rely on the view having been created first.
     */
    public SetupStartMembershipBinding binding;
    public Device device;
    public Location membershipManager;

    /**
     * Stores the device as JSON under the key device_json, the same key onViewCreated reads back.
     */
    public static StartFreeMembershipFragment newInstance(@Nullable Device device) {
        StartFreeMembershipFragment fragment = new StartFreeMembershipFragment();
        Bundle args = new Bundle();
        args.putString("device_json", DeviceJsonMapper.toJson(device));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted, so closing the web page without buying still runs the
        // subscription check.
        if (requestCode == 2141) {
            // The loading indicator stays up until either callback calls showLoading with false.
            showLoading(true, getString(R.string.checking_dots));
            SubscriptionApi.getSubscription(device.getLocationId(), new Callback<DeviceSubscription>() {
                @Override
                public void success(DeviceSubscription subscription, Response response) {
                    updateProgress(StartFreeMembershipFragment.this, false, getString(R.string.checking_dots));
                    // Whether the trial took effect is decided by the device's serial number, not
                    // by its id or uuid.
                    if (subscription.hasServiceForProfile(getDevice(StartFreeMembershipFragment.this).serialNumber)) {
                        SubscriptionDatabaseService.save(subscription);
                        getNavigator(StartFreeMembershipFragment.this).pushFragment(newFragmentInstance(OTAMembershipPurchaseSuccessFragment.class), 1);
                    } else {
                        // The first listener retries and the second skips; each logs its own
                        // analytics action before acting.
                        DialogUtils.showDialog(getContext(), view -> {
                            Analytics.logDeviceEvent("membership",
                                    "activate_trial_add_retry",
                                    null,
                                    getDevice(StartFreeMembershipFragment.this).uuid,
                                    getDevice(StartFreeMembershipFragment.this).getLocationId(),
                                    null);
                            String url = UrlBuilder.getMembershipUrl(getMembershipManager(StartFreeMembershipFragment.this), getContext(), true, getDevice(StartFreeMembershipFragment.this).deviceId);
                            String title = getString(R.string.membership);
                            Intent intent = WebActivity.createIntent(getContext(), url, title, true);
                            // Reusing request code 2141 sends the retried page's result back
                            // through this method, so the check repeats as often as the user
                            // retries.
                            startActivityForResult(intent, 2141);
                        }, view -> {
                            Analytics.logDeviceEvent("membership",
                                    "activate_trial_skip",
                                    null,
                                    getDevice(StartFreeMembershipFragment.this).uuid,
                                    getDevice(StartFreeMembershipFragment.this).getLocationId(),
                                    null);
                            Intent intent = new Intent(requireContext(), MainActivity.class);
                            // CLEAR_TOP brings back MainActivity if it is already in the task by
                            // clearing every activity above it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        },
                                requireContext().getString(R.string.are_you_sure),
                                requireContext().getString(R.string.your_one_month_trial_includes_full_videos_plus_canary_talk),
                                requireContext().getString(R.string.start_free_trail),
                                requireContext().getString(R.string.skip_free_trail));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure only the loading indicator is hidden; no retry or dialog follows.
                    updateProgressOnFailure(StartFreeMembershipFragment.this, false, getString(R.string.checking_dots));

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id add_membership_btn starts the web flow; a click from any other
        // view does nothing.
        if (v.getId() == R.id.add_membership_btn) {
            Analytics.logDeviceEvent("membership",
                    "activate_trial_add",
                    null,
                    device.uuid,
                    device.getLocationId(),
                    null);
            String url = UrlBuilder.getMembershipUrl(membershipManager, getContext(), true, device.deviceId);
            String title = getString(R.string.membership);
            Intent intent = WebActivity.createIntent(getContext(), url, title, true);
            startActivityForResult(intent, 2141);
        }
    }

    /**
     * Does nothing; this screen advances only through onActivityResult or the dialog.
     */
    @Override
    public void onContinue() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SetupStartMembershipBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setHeaderTitle(R.string.membership);
    }

    /**
     * Decoding must come first because the location lookup needs the device's location id.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        device = DeviceJsonMapper.fromJson(getArguments().getString("device_json"), Device.class);
        membershipManager = LocationStore.findById(device.getLocationId());
        binding.startButton.setOnClickListener(this);

    }

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * These static accessors let the anonymous callback and dialog lambdas in onActivityResult
     * reach the fragment's fields and inherited members through an explicit reference.
     */
    public static void updateProgress(StartFreeMembershipFragment startFreeMembershipFragment, boolean showProgress, String message) {
        startFreeMembershipFragment.showLoading(showProgress, message);
    }

    public static Device getDevice(StartFreeMembershipFragment startFreeMembershipFragment) {
        return startFreeMembershipFragment.device;
    }

    public static SetupHost getNavigator(StartFreeMembershipFragment startFreeMembershipFragment) {
        return startFreeMembershipFragment.host;
    }

    /**
     * Does the same as updateProgress; only the call site differs.
     */
    public static void updateProgressOnFailure(StartFreeMembershipFragment startFreeMembershipFragment, boolean showProgress, String message) {
        startFreeMembershipFragment.showLoading(showProgress, message);
    }

    public static Location getMembershipManager(StartFreeMembershipFragment startFreeMembershipFragment) {
        return startFreeMembershipFragment.membershipManager;
    }
}
