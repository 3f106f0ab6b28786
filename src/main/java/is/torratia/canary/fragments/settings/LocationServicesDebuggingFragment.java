/*
 * Settings screen with two switches that mirror the location debug and location notification flags
 * kept in DashboardPreferences. onViewCreated sets each switch from its stored flag and attaches
 * the fragment as the click listener for two layouts. onClick toggles the matching switch and
 * writes its new state back, so each switch and its preference stay equal.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.databinding.LocationServicesDebuggingBinding;

import is.torratia.canary.production_beta.R;

import app.animation.DashboardPreferences;

public class LocationServicesDebuggingFragment extends SettingsFragment implements View.OnClickListener {

    public LocationServicesDebuggingBinding debugBinding;

    public static LocationServicesDebuggingFragment newInstance() {
        return new LocationServicesDebuggingFragment();
    }

    @Override
    public void onClick(View view) {
        // Toggling first and then saving isChecked stores the new value. For example, a switch
        // that was on is turned off and false is saved. Any other view id is ignored.
        switch (view.getId()) {
            case R.id.location_debug_layout:
                debugBinding.debugSwitch.toggle();
                DashboardPreferences.setLocationDebugEnabled(getContext(), debugBinding.debugSwitch.isChecked());
                break;

            case R.id.location_notification_layout:
                debugBinding.locationSwitch.toggle();
                DashboardPreferences.setLocationNotificationsEnabled(getContext(), debugBinding.locationSwitch.isChecked());
                break;

            default:
                break;
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        debugBinding = LocationServicesDebuggingBinding.inflate(inflater);
        return debugBinding.getRoot();
    }

    @Override
    public void onHeaderBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        SessionHelper.setHeaderMode(0);
        SessionHelper.setHeaderTitle(R.string.location_debug);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The switches start from the stored flags, so the toggle in onClick always flips the
        // saved value.
        debugBinding.debugSwitch.setChecked(DashboardPreferences.isLocationDebugEnabled(getContext()));
        debugBinding.locationSwitch.setChecked(DashboardPreferences.isLocationNotificationsEnabled(getContext()));

        debugBinding.servicesLayout.setOnClickListener(this);
        debugBinding.debugLayout.setOnClickListener(this);
    }
}
