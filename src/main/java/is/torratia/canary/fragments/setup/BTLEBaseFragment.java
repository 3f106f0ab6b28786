package is.torratia.canary.fragments.setup;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import btle.BtleError;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.settings.HeaderController;
import is.torratia.canary.production_beta.R;
import util.EventBus;

/**
 * Base of the screens that talk to a device over Bluetooth. They run in the setup host while a
 * device is being added (onboarding) and in the settings host when an added device is reconnected.
 */
public abstract class BTLEBaseFragment extends StackFragment {

    @Override
    public void onBackNavigated() {

    }

    /**
     * The host as a setup host, null outside one (set in onAttach). The screens reach it under
     * the names below too.
     */
    public SetupHost host;

    /** The header, as the add-on screens name it. */
    public final HeaderController header = headerController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context instanceof SetupHost ? (SetupHost) context : null;
    }

    /** The device's answers (util.EventBus) reach the screen while it is resumed. */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    public SetupHost getSetupListener() {
        return host;
    }

    public SetupHost getHeaderListener() {
        return host;
    }

    public SetupHost getController() {
        return host;
    }

    /**
     * Whether this screen is a step of adding a new device (AddADeviceFragment starts it with
     * key_isSetup, from the setup host or the settings menu), rather than of a device already added.
     */
    public boolean isOnboarding() {
        return getArguments() != null && getArguments().getBoolean("key_isSetup", false);
    }

    public boolean isSetupFlow() {
        return isOnboarding();
    }

    public void startFragmentForResult(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    /**
     * Shows or hides the loading dialog; cancelable is not offered, the dialog is never cancelable.
     */
    public void updateProgress(boolean show, @Nullable String message, boolean cancelable) {
        showLoading(show, message);
    }

    public void showLoadingDialog(boolean show, @Nullable String message, boolean cancelable) {
        showLoading(show, message);
    }

    /**
     * The title the host shows over this screen; "" for none.
     */
    public String getScreenTitle() {
        return "";
    }

    /**
     * The user asked for help with this screen; the screens that offer help open it here.
     */
    public void onHelpRequested() {

    }

    /**
     * Called when the Bluetooth connection to the device is ready.
     */
    public void onBtleReady() {

    }

    /**
     * The location the device is being set up in: the "location_id" argument, or null without one.
     */
    @Nullable
    public Integer currentLocationId() {
        Bundle arguments = getArguments();
        if (arguments == null || !arguments.containsKey("location_id")) {
            return null;
        }
        return arguments.getInt("location_id");
    }

    /**
     * The label of this screen's analytics events.
     */
    public String getAnalyticsLabel() {
        return getScreenName();
    }

    /**
     * The host reports a Bluetooth failure, such as the connection stopped while the app was
     * closed.
     */
    public void onBtleError(BtleError error) {
        onError(error);
    }

    /**
     * Hides the loading dialog and tells the user the device could not be reached over Bluetooth.
     */
    public void onError(BtleError error) {
        showLoading(false, null);

        if (!isAdded()) {
            return;
        }

        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.btle_unable_to_connect)
                .setPositiveButton(R.string.okay, null)
                .show();
    }

    /** Offers the plans on sale; screens with an upsell show it. */
    public void showPlanUpsell() {
    }

    /** The type of the device being set up, from the "device_type" argument (0 without one). */
    public int getDeviceType() {
        Bundle arguments = getArguments();
        return arguments == null ? 0 : arguments.getInt("device_type");
    }
}
