package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import is.torratia.canary.production_beta.R;

/**
 * Setup step that asks the user to place the new device and plug it in. Arguments: the setup
 * flow's arguments plus device_type.
 */
public class PlaceCanaryFragment extends SetUpBaseFragment {

    public static PlaceCanaryFragment newInstance(Bundle bundle, int deviceType) {
        PlaceCanaryFragment f = new PlaceCanaryFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putInt("device_type", deviceType);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_place_canary, container, false);
    }

    @Override
    public String getScreenName() {
        return "place_device";
    }
}
