/*
 * Shows a device's name, serial number and software version read-only, plus its model name in the
 * device_info header. newInstance builds the arguments. onViewCreated looks the device up by
 * device_uuid and fills each field through showValue.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

import app.database.DeviceDatabaseService;
import app.device.Device;

/**
 * Shows the details of one device: its name, serial number and software version. Arguments: the
 * caller's arguments plus device_uuid.
 */
public class AboutDeviceFragment extends SettingsFragment {

    public static AboutDeviceFragment newInstance(Bundle bundle, String deviceUuid) {
        AboutDeviceFragment f = new AboutDeviceFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        // This is put after the copied bundle, so it overrides any device_uuid the caller passed.
        args.putString("device_uuid", deviceUuid);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Device device = DeviceDatabaseService.getDeviceByUuidFromApp(requireArguments().getString("device_uuid"));
        // An unknown uuid leaves every field as inflated.
        if (device == null) {
            return;
        }
        showValue(view, R.id.label_input, device.name);
        showValue(view, R.id.second_input, device.serialNumber);
        showValue(view, R.id.third_input, device.applicationVersion);
        View header = view.findViewById(R.id.device_info);
        // The model text view is found by its tag inside the header. If there is no such view, the
        // model name is skipped.
        TextView model = header.findViewWithTag("binding_2");
        if (model != null) {
            model.setText(device.getModelName());
        }
    }

    private void showValue(View view, int id, String value) {
        EditTextWithLabel field = view.findViewById(id);
        field.getEditText().setText(value);
        // Disabling the inner EditText makes the value read-only: the user sees it but cannot
        // change it.
        field.getEditText().setEnabled(false);
    }

    @Override
    public String getScreenName() {
        return "about_device";
    }
}
