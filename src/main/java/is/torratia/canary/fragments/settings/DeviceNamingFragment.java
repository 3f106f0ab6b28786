package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import is.torratia.canary.production_beta.R;

import java.util.ArrayList;

import api.DeviceApi;
import app.animation.UriUtils;
import app.database.DeviceDatabaseService;
import app.device.Device;
import app.device.DeviceInfoRequest;
import is.torratia.canary.fragments.setup.OTAFragment;
import is.torratia.canary.ui.BaseActivity;
import org.json.JSONException;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import util.DialogUtils;

/**
 * Lets the user name a device that was just set up and saves the name: the device is attached to
 * the location under that name (device_serial and location_uri from the arguments) and the answer
 * is stored in the device database, and the software update (OTAFragment) follows. Without an
 * activity the answer is dropped.
 */
public class DeviceNamingFragment extends SettingsFragment {

    public static DeviceNamingFragment newInstance(Bundle bundle, boolean editable) {
        DeviceNamingFragment f = new DeviceNamingFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putBoolean("editable", editable);
        f.setArguments(args);
        return f;
    }

    public EditText nameInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_device_naming, container, false);
        ListView listView = view.findViewById(R.id.list_view);
        View footer = inflater.inflate(R.layout.listraw_device_naming_footer, listView, false);
        nameInput = footer.findViewById(R.id.name_input);
        listView.addFooterView(footer);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        view.findViewById(R.id.next_btn).setOnClickListener(v -> saveName());
        return view;
    }

    public void saveName() {
        final String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Bundle args = requireArguments();
        setLoading(true, null);
        Callback<Device> callback = new Callback<Device>() {
                    @Override
                    public void success(Device device, Response response) {
                        setLoading(false, null);
                        if (getActivity() == null) {
                            return;
                        }
                        DeviceDatabaseService.upsertDevice(getActivity(), device);
                        // The device then updates its software: the update screen takes over.
                        ((BaseActivity) getActivity()).setRootFragment(OTAFragment.create(device.uuid, false));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        setLoading(false, null);
                        if (getActivity() != null) {
                            try {
                                DialogUtils.showHeaderDialog(getActivity(), UriUtils.getErrorMessageFromRetrofit(getActivity(), error));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                };
        // A device found over Bluetooth was attached to the location then; it only gets its name.
        if (args.getString("device_uri") != null) {
            DeviceApi.renameDevice(args.getString("device_uri"), name, callback);
        } else {
            DeviceApi.createDevice(new DeviceInfoRequest(args.getString("device_serial"), args.getString("location_uri"), name), callback);
        }
    }

    @Override
    public String getScreenName() {
        return "device_naming";
    }
}
