/*
 * Renders locations as radio rows with a title, an optional subtitle, an edit icon and a
 * subscription badge. Each getView looks up the location's subscription and active devices through
 * the database services, so binding a row does database work. The edit icon reports the row's
 * location id to the ClickPositionListener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CustomRadioLocationView;

import java.util.List;

import app.database.DeviceDatabaseService;
import app.database.SubscriptionDatabaseService;
import app.device.Device;
import app.listeners.ClickPositionListener;
import app.location.Location2;
import app.subscription.DeviceSubscription;

public class LocationRadioAdapter extends ArrayAdapter<Location2> {

    public ClickPositionListener listener;

    public LocationRadioAdapter(Context context, List<Location2> items, int resource, ClickPositionListener listener) {
        super(context, resource, items);
        this.listener = listener;
    }

    /**
     * Static accessor that the click handler uses to reach the adapter's listener.
     */
    public static ClickPositionListener getListener(LocationRadioAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.settings_row_location_radio, parent, false);

        ((CustomRadioLocationView) view).getTitleView().setText(getItem(position).getName());

        String subtitle = getItem(position).getDisplayText();
        // An empty or null subtitle hides the secondary text; both branches set visibility, so a
        // recycled row never keeps a stale state.
        if (TextUtils.isEmpty(subtitle)) {
            ((CustomRadioLocationView) view).getNameView().setVisibility(View.GONE);
        } else {
            ((CustomRadioLocationView) view).getNameView().setText(subtitle);
            ((CustomRadioLocationView) view).getNameView().setVisibility(View.VISIBLE);

        }

        ((CustomRadioLocationView) view).getEditIcon().setOnClickListener(new View.OnClickListener() {
            // The handler is replaced on every bind and captures the current position, so a reused
            // view reports the location it now shows.
            @Override
            public void onClick(View v) {
                getListener(LocationRadioAdapter.this).onPositionClicked(getItem(position).getLocationId());
            }
        });


        DeviceSubscription subscription = SubscriptionDatabaseService.findByLocationId(getItem(position).getLocationId());
        List<Device> devices = DeviceDatabaseService.getActiveDevices(getItem(position).getLocationId());
        // The badge shows when a membership contract has no active devices, or when the
        // subscription has unidentified premium profiles or the all-device premium flag. Without a
        // subscription it is hidden.
        boolean canShowSubscriptionLabel = subscription != null &&
                subscription.isMembershipContract() && devices.size() == 0;
        if (canShowSubscriptionLabel || (subscription != null && (subscription.getHasUnidentifiedPremiumProfiles() ||
                subscription.isHasAllDevicePremiumServiceFlags()))) {
            ((CustomRadioLocationView) view).getSubscriptionView().setVisibility(View.VISIBLE);
        } else {
            ((CustomRadioLocationView) view).getSubscriptionView().setVisibility(View.GONE);
        }

        return view;
    }
}
