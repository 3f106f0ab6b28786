package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import is.torratia.canary.fragments.settings.DeviceNamingFragment;
import is.torratia.canary.production_beta.R;

/**
 * Connecting the device by Ethernet instead of Wi-Fi: tells the user to plug the cable in. Next
 * goes on to naming the device while adding it, or back to the screen before when an added device
 * is reconnected. Its arguments are those of the screen that opened it.
 */
public class ConnectEthernetCableFragment extends BTLEBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_connect_ethernet_cable, container, false);
        view.findViewById(R.id.ethernet_next_button).setOnClickListener(v -> onNextClicked());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (host != null) {
            host.setHeaderTitle(R.string.setup_ethernet_title);
            host.clearActions();
        }
    }

    private void onNextClicked() {
        if (isOnboarding()) {
            showFragmentForResult(DeviceNamingFragment.newInstance(getArguments(), false), 1);
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.setup_ethernet_title);
    }

    @Override
    public String getScreenName() {
        return "connect_ethernet_cable";
    }
}
