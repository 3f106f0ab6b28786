/*
 * Shows the update-failure screen for one device. The device id comes from the arguments. onStart
 * registers on the event bus and posts an OtaStatusRequest for that id. A later OtaFailedEvent
 * supplies the Device, which picks the message and icon by model and is kept for click handling.
 * Clicks do nothing until that device has arrived. OtaRefreshEvent only refreshes the session
 * helper.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.Device;

import app.databinding.FailedDeviceOtaBinding;

import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;

import com.squareup.otto.Subscribe;

import events.OtaFailedEvent;
import events.OtaRefreshEvent;
import events.OtaStatusRequest;

import util.EventBus;

public class FailedDeviceOTAFragment extends SettingsFragment implements View.OnClickListener {
    public String deviceId;
    public FailedDeviceOtaBinding binding;
    public Device device;

    @NonNull
    public static FailedDeviceOTAFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_device_id", deviceId);
        FailedDeviceOTAFragment fragment = new FailedDeviceOTAFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FailedDeviceOtaBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public String getTrackingName() {
        return null;
    }

    @Override
    public void onContentCleared() {

    }

    @Override
    public void onStart() {
        super.onStart();
        sessionHelper.refresh();
        EventBus.register(this);
        EventBus.post(new OtaStatusRequest(deviceId));
    }

    @Override
    public void onStop() {
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceId = getArguments().getString("key_device_id");
        binding.closeButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
    }

    @Subscribe
    public void onOtaRefresh (OtaRefreshEvent event) {
        sessionHelper.refresh();
    }

    @Subscribe
    public void onOtaFailed (OtaFailedEvent ofe) {
        device = ofe.device;

        if (device == null) {
            return;
        }

        app.device.DeviceType.DeviceModel model = device.getModel();

        switch (model) {
            case CANARY_AIO:
            case IRVING:
                binding.messageView.setText(R.string.setup_failed_dsc_canary);
                binding.icon.setImageResource(R.drawable.update7_aio);
                break;
            case CANARY_VIEW:
            case LAFAYETTE:
                binding.messageView.setText(R.string.setup_failed_dsc_canary_view);
                binding.icon.setImageResource(R.drawable.update7_view);
                break;
            case CANARY_FLEX:
            case JANE:
                binding.messageView.setText(R.string.setup_failed_dsc_canary_flex);
                binding.icon.setImageResource(R.drawable.flex_failed);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (device == null) {
            return;
        }

        final int id = v.getId();
        if (id == R.id.help_btn) {
            GetHelpFragment fragment = null;

            app.device.DeviceType.DeviceModel model = device.getModel();
            switch (model) {
                case CANARY_AIO:
                case IRVING:
                    fragment = GetHelpFragment.forType(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_CANARY);
                    break;
                case JANE:
                case CANARY_FLEX:
                    fragment = GetHelpFragment.forType(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_FLEX);
                    break;
                case CANARY_VIEW:
                case LAFAYETTE:
                    fragment = GetHelpFragment.forType(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_VIEW);
                    break;
            }

            if (fragment == null) {
                return;
            }

            showFragment(fragment);
            sessionHelper.dismissOverlay();
        } else if (id == R.id.view_device_btn) {
            sessionHelper.dismissOverlay();
            sessionHelper.setBackEnabled(true);
            sessionHelper.addFragment(EditDeviceFragment.newInstance(device.uuid, 0), 1);
        }
    }
}
