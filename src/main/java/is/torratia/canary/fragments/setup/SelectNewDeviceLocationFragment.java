/*
 * Lets the user pick the location a new device will be added to. onViewCreated loads every stored
 * location into a single-choice list below a header row that can't be selected, and pre-checks the
 * location whose id was passed in. The next button turns the checked row into a location, logs
 * analytics, and checks the membership device limit. It then either offers a membership or moves
 * on to adding the device, carrying the troubleshooting flag. Another button starts creating a new
 * location, and a row callback opens that location for editing. Every child screen opens with
 * showFragmentForResult and request code 1.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.adapter.LocationRadioAdapter;

import analytics.AnalyticsEvent;

import app.database.DeviceDatabaseService;
import app.database.SubscriptionDatabaseService;
import app.database.LocationStore;

import app.databinding.BaseLocationListBinding;
import app.databinding.SelectDeviceLocationHeaderBinding;

import app.device.Device;

import app.navigation.OnboardingStep;

import app.listeners.ClickPositionListener;

import app.location.Location2;

import app.subscription.DeviceSubscription;

import app.analytics.Analytics;

import is.torratia.canary.fragments.settings.EditLocationFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.production_beta.R;

import java.util.List;

import util.DialogUtils;

public class SelectNewDeviceLocationFragment extends SetUpBaseFragment
    implements View.OnClickListener, ClickPositionListener {

    public static SelectNewDeviceLocationFragment newInstance(int locationId) {
        Bundle args = new Bundle();
        args.putInt("location_id", locationId);
        SelectNewDeviceLocationFragment f = new SelectNewDeviceLocationFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Same as newInstance, and also stores the troubleshooting flag that is later passed on to
     * AddADeviceFragment.
     */
    public static SelectNewDeviceLocationFragment newTroubleShootingInstance(int locationId,
        boolean result) {
        Bundle args = new Bundle();
        args.putInt("location_id", locationId);
        args.putBoolean("key_isTroubleShooting", result);
        SelectNewDeviceLocationFragment f = new SelectNewDeviceLocationFragment();
        f.setArguments(args);
        return f;
    }

    public BaseLocationListBinding binding;

    public LocationRadioAdapter locationAdapter;

    /**
     * Read from the arguments in onViewCreated; it is false when the fragment came from
     * newInstance, since getBoolean defaults to false.
     */
    public boolean troubleShooting = false;

    /**
     * Opens the location editor for the position the adapter reports through its
     * ClickPositionListener.
     */
    @Override public void onPositionClicked(int position) {
        showFragmentForResult(EditLocationFragment.Companion.newInstance(position, true), 1);
    }

    @Override public String getScreenName() {
        return AnalyticsEvent.ConfirmLocation.screen();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.next_btn:
            // The list has a header row, so adapter positions are one lower
            int checked = binding.locationList.getCheckedItemPosition() - 1;
            // A result below zero means no real location is checked: the header, at position 0,
            // gives -1, and no selection (-1) gives -2. In both cases the click is ignored.
            if (checked < 0) {
                break;
            }
            final Location2 location = locationAdapter.getItem(checked);

            DeviceSubscription subscription =
                SubscriptionDatabaseService.getOrCreate(location.getId());

            // Logged as yes or no depending on whether the location's subscription has profiles
            // not yet assigned.
            String unassignedProfiles =
                subscription.getUnassignedProfiles().isEmpty()
                    ? OnboardingStep.getNoProperty() : OnboardingStep.getYesProperty();
            Analytics.trackEventWithDetails(OnboardingStep.ConfirmLocation.category(),
                OnboardingStep.ConfirmLocation.action(), unassignedProfiles, null, location.getId(), null);

            List<Device> devices = DeviceDatabaseService.getActiveDevices(location.getId());
            // Adding is blocked when the subscription has a membership type, is not unlimited, and
            // already has 4 or more active devices. For example, 4 devices show the membership
            // dialog, while 3 go on to AddADeviceFragment.
            if (subscription.hasMembershipType() &&
                devices.size() >= 4 && !subscription.isUnlimitedDevices()) {
                showMembershipDialog(location.getId());
            } else {
                showFragmentForResult(
                AddADeviceFragment.newInstanceForTroubleshooting(location.getResourceUri(),
                            troubleShooting),
                    1);
            }
            break;

        case R.id.setup_new_location_btn:
            Analytics.trackEvent(OnboardingStep.CreateLocation.category(),
                OnboardingStep.CreateLocation.action());
            // Passes this fragment's arguments on to the address screen.
            showFragmentForResult(SetAddressFragment.newInstance(getArguments(), false), 1);
            break;
        }
    }

    @Override public void onBackNavigated() {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = BaseLocationListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override public void onPause() {
        super.onPause();
        // The header is hidden on pause and shown again on resume, so it is visible only while
        // this screen is in front.
        host.setHeaderVisible(false);
    }

    @Override public void onResume() {
        super.onResume();
        host.setHeaderVisible(true);
        host.setHeaderTitle(R.string.confirm_location);
        host.resetActions();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.locationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        LayoutInflater li = getLayoutInflater();

        SelectDeviceLocationHeaderBinding headerView = DataBindingUtil.inflate(li,
            R.layout.select_device_location_header, binding.locationList, false);

        int locationId = getArguments().getInt("location_id");
        troubleShooting = getArguments().getBoolean("key_isTroubleShooting");

        List<Location2> list = LocationStore.getAllLocations();
        locationAdapter =
            new LocationRadioAdapter(getContext(), list, R.layout.setting_row_radio, this);

        // Added before setAdapter, which older platform versions require; the false flag makes the
        // header unselectable, which moves every location row down by one position.
        binding.locationList.addHeaderView(headerView.getRoot(), null, false);
        binding.locationList.setAdapter(locationAdapter);

        // Finds the list index of the location passed in. If it isn't found, the loop ends at
        // list.size(). For example, with 3 locations it ends at 3 and is clamped to 2, the last
        // one. With an empty list it becomes -1, and the header row at position 0 is what gets
        // passed.
        int locationIndex = 0;
        for (Location2 location : list) {
            if (location.getId() == locationId) {
                break;
            }
            locationIndex++;
        }

        if (locationIndex >= list.size()) {
            locationIndex = list.size() - 1;
        }

        // Adds 1 to turn the list index into a ListView position that counts the header row.
        binding.locationList.setItemChecked(locationIndex + 1, true);

        binding.nextButton.setOnClickListener(this);
        binding.setupNewLocationButton.setOnClickListener(this);
    }

    /**
     * Offers a membership when the device limit is reached. Only the positive button has a
     * handler, which opens service management for this location; the neutral and negative handlers
     * are null.
     */
    private void showMembershipDialog(final int locationId) {
        String title = getString(R.string.get_membership_worry_free);
        String detail = getString(R.string.add_membership_to_add_devices);

        String negativeText = getString(R.string.cancel);
        String learnMore = getString(R.string.add_membership);
        View.OnClickListener onNegativeClick = null;
        View.OnClickListener onNeutralClick = null;

        final View.OnClickListener onPositiveClick = new View.OnClickListener() {
            @Override public void onClick(View v) {
                showFragmentForResult(ManageServicesFragment.newInstance(locationId), 1);
            }
        };

        DialogUtils.showMultiButtonDialog(requireContext(), onPositiveClick, onNeutralClick,
            onNegativeClick, title, detail, learnMore, negativeText, null);
    }
}
