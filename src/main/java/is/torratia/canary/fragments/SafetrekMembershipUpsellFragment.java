/*
 * Shows a membership upsell for one location and leaves as soon as that location turns out to have
 * an active membership. newInstance stores the location id, and onViewCreated reads it into
 * locationId. On each resume the screen posts an AccountEvent for that location, hides its content
 * and asks MembershipApi for the membership. A success either goes back or reveals the content,
 * and a failure shows an error dialog. Between onStart and onStop the fragment is registered on
 * the event bus, and LocationEvents supply the location used for the membership URL and the panel.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.MembershipApi;

import app.analytics.Analytics;
import app.databinding.MembershipSafetrekUpsellBinding;
import events.AccountEvent;
import events.LocationEvent;
import app.location.Location;
import app.subscription.DeviceSubscription;
import app.animation.DateUtils;
import util.DialogUtils;
import util.EventBus;
import app.animation.UriUtils;
import app.animation.UrlBuilder;

import is.torratia.canary.fragments.settings.PremiumServiceLearnMoreFragment;
import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.WebActivity;

import java.util.Date;

import com.squareup.otto.Subscribe;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafetrekMembershipUpsellFragment extends SettingsFragment implements View.OnClickListener {

	/**
	 * Read from the arguments in onViewCreated and 0 before that; onResume, the click handlers and
	 * the location filter all use it.
	 */
	public int locationId;
    /**
     * Filled by the success callback in onResume; onClick reads its active state to pick the URL.
     */
    public DeviceSubscription membership;
    /**
     * Holds the location from the latest LocationEvent of any id, not only the one matching
     * locationId.
     */
    public Location location;
    public MembershipSafetrekUpsellBinding binding;

    public static SafetrekMembershipUpsellFragment newInstance(int locationId) {
        Bundle args = new Bundle();
        args.putInt("location_id", locationId);

        SafetrekMembershipUpsellFragment fragment = new SafetrekMembershipUpsellFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the three listeners set in onViewCreated all lead
        // here.
        switch (v.getId()) {
            case R.id.add_membership_btn:
                final String title = getString(R.string.membership);
                // The promo URL is used only when the membership is inactive and today is not past
                // the cutoff. For example, an inactive membership before the cutoff gets the
                // "saveforty" promo URL, while an active membership, or any date past the cutoff,
                // gets the plain membership URL.
                String url = !membership.isActive() && !DateUtils.isPastCutoff(new Date()) ?
                        UrlBuilder.getMembershipUrlWithPromo(location, getContext(), 0, "saveforty") :
                        UrlBuilder.getMembershipUrl(location, getContext(), 0);

                startActivity(WebActivity.newIntent(getContext(), url, title, true));

                Analytics.logEvent("panic_button", "free_press2");
                break;

            case R.id.learn_more_upsell:
                // The learn-more screen is handed to the host with a count of 1 instead of being
                // pushed through pushFragment like the help screen.
                host.onChildAttached(PremiumServiceLearnMoreFragment.Companion.newInstance(locationId, null), 1);
                break;

            case R.id.help_btn:
                pushFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_SAFETREK_MEMBERSHIP_HELP));
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = MembershipSafetrekUpsellBinding.inflate(inflater);
        return binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted again on every resume, so listeners hear about this location each time the screen
        // returns.
        EventBus.post(new AccountEvent(locationId));

        // The content stays hidden until the membership answer arrives, so an active member never
        // sees the upsell before the screen closes.
        binding.contentLayout.setVisibility(View.GONE);

        MembershipApi.getMembership(locationId, new Callback<DeviceSubscription>() {
            @Override
            public void success(DeviceSubscription deviceSubscription, Response response) {

                // The membership is stored before the activity check, so it is kept even when the
                // screen is already gone.
                membership = deviceSubscription;
                // The callback can arrive after the fragment has left its activity, and there is
                // then no activity to go back from or to show a dialog on.
                if (getActivity() == null) {
                    return;
                }
                if (membership.isActive()) {
                    // The screen leaves through the activity's back handling, the same as a back
                    // press.
                    getActivity().onBackPressed();   // If you are subscribed, leave this screen and go back.
                } else {
                    binding.contentLayout.setVisibility(View.VISIBLE);   // If not, load this upsell screen.
                }
            }

            // On failure the content layout stays hidden and the error is shown; the next resume
            // checks the membership again.
            @Override
            public void failure(RetrofitError retrofitError) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    // If the error message cannot be read from the failure's JSON, the dialog
                    // falls back to a generic error string.
                    DialogUtils.showHeaderDialog(getActivity(), UriUtils.getErrorMessage(getActivity(), retrofitError));
                } catch (JSONException e) {
                    DialogUtils.showHeaderDialog(getActivity(), getString(R.string.error_occured));
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means LocationEvents posted while the
        // screen is stopped are not received by it.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the clockwise_rotation resource to be a rotate animation. The 1500 ms
        // set on the next line replaces any duration from the resource.
        RotateAnimation rotateAnimation = (RotateAnimation)AnimationUtils.loadAnimation(getContext(), R.anim.clockwise_rotation);
        rotateAnimation.setDuration(1500L);

        binding.progressView.startAnimation(rotateAnimation);

        binding.primaryButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);

        binding.safetrekPanel.primaryButton.setOnClickListener(this);

        // onViewCreated runs before onResume, so locationId is set before the membership request
        // and the AccountEvent use it.
        locationId = getArguments().getInt("location_id");
    }

    @Subscribe
    public void onLocationEvent(LocationEvent locationEvent) {
        // Only an event for this screen's location updates the panel, but the line after still
        // stores every event's location, so the membership URL uses whichever location arrived
        // last.
        if (locationEvent.location.getId() == locationId) {
            binding.safetrekPanel.setLocation(locationEvent.location);
        }

        this.location = locationEvent.location;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onBackNavigated() {

    }
}
