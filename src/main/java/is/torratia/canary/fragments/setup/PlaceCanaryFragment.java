package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.SetupPlaceCanaryBinding;

/**
 * Setup step that asks the user to place the new device and plug it in; next searches for it
 * over Bluetooth. Arguments: the setup flow's arguments plus device_type.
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
        SetupPlaceCanaryBinding binding = SetupPlaceCanaryBinding.inflate(inflater, container, false);
        binding.actionButton.setOnClickListener(v -> showFragmentForResult(FindCanariesFragment.newInstance(getArguments()), 1));
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return "place_device";
    }
}
