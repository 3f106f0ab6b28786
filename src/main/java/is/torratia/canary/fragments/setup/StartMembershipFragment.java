/*
 * Shows the final setup message and decides where setup goes next. Each time it resumes, it
 * registers on the event bus and posts an AccountEvent for the device's location. The
 * LocationEvent that comes back supplies the subscription and the location's device list, which
 * set the message text. onContinue logs whether a membership profile exists, then opens device
 * management when the location has more than one device, or restarts MainActivity otherwise. It
 * unregisters on pause, so events are received only while it is resumed.
 */
package is.torratia.canary.fragments.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.databinding.SetupMembershipBinding;

import app.device.Device;

import com.squareup.otto.Subscribe;

import events.AccountEvent;
import events.LocationEvent;

import is.torratia.canary.fragments.settings.ManageDevicesFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.subscription.DeviceSubscription;

import app.analytics.Analytics;

import app.animation.DeviceJsonMapper;
import util.EventBus;

/**
 * Completion screen for membership setup.
 */
public class StartMembershipFragment extends SetUpBaseFragment {
    /**
     * The subscription stays null and devices stays empty until a LocationEvent arrives; before
     * that, onContinue logs nothing and takes the MainActivity branch.
     */
    public DeviceSubscription subscription;
    public Device device;
    public SetupMembershipBinding binding;
    public List<Device> devices = new ArrayList<>();
    public boolean planLinked = false;

    /**
     * The passed bundle must carry device_json, since onViewCreated decodes the device from it;
     * the linked flag is added under is_plan_linked.
     */
    public static StartMembershipFragment newInstance(Bundle bundle, boolean linked) {
        StartMembershipFragment fragment = new StartMembershipFragment();
        Bundle args = new Bundle();
        args.putAll(bundle);
        args.putBoolean("is_plan_linked", linked);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onMembershipUpdated(LocationEvent event) {
        subscription = event.subscription;
        devices = event.devices;
        // A linked plan, or no membership profile, gives the plain thanks message; only an
        // unlinked plan with a membership profile gets the membership wording.
        boolean isMembership = false;
        if (subscription != null) {
            isMembership = subscription.hasMembershipProfile();
        }
        if (planLinked) {
            binding.membershipText.setText(R.string.youre_all_set_thanks_for_trusting);
        } else if (isMembership) {
            binding.membershipText.setText(R.string.youre_all_set_with_membership_thanks_for_trusting);
        } else {
            binding.membershipText.setText(R.string.youre_all_set_thanks_for_trusting);
        }
    }

    @Override
    public void onContinue() {
        if (subscription != null) {
            if (subscription.hasMembershipProfile()) {
                Analytics.logDeviceEvent("membership",
                        "setup_complete_add",
                        null,
                        device.uuid,
                        device.getLocationId(),
                        null);
            } else {
                Analytics.logDeviceEvent("membership",
                        "setup_complete_skip",
                        null,
                        device.uuid,
                        device.getLocationId(),
                        null);
            }
        }

        // With two or more devices at the location the user goes on to manage them; with zero or
        // one, setup ends.
        if (devices.size() > 1) {
            host.pushFragment(ManageDevicesFragment.newInstance(device.getLocationId()), 1);
            host.hideKeyboardFromHost();
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // These flags start MainActivity as the root of a fresh task, removing the setup
            // screens from back navigation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in_activity_delay,
                    R.anim.fade_out_activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SetupMembershipBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.showProgress();
        host.setHeaderTitle(R.string.setup_complete);
        // Registering before posting lets the LocationEvent reply reach onMembershipUpdated; the
        // device decoded in onViewCreated supplies the location id.
        EventBus.register(this);
        EventBus.post(new AccountEvent(device.getLocationId()));
        host.onBackFromFragment();
        host.addFragmentToStack(this, true);
        host.setMenuResource(R.string.done);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        device = DeviceJsonMapper.fromJson( getArguments().getString("device_json"), Device.class);
        planLinked = getArguments().getBoolean("is_plan_linked", false);
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
