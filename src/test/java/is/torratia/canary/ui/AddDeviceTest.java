package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.PlaceCanaryFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * Adding a device (O1-O5) in the setup host, signed in with a location. The phone has Bluetooth
 * LE; the camera is bluetooth.BleSetupDevice, linked the way the setup screens link it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    private final Backend backend = new Backend();
    private ActivityController<SetupFragmentStackActivity> controller;
    private int locationId;

    @Before
    public void start() throws Exception {
        backend.start();
        locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.signInAndSync();
        shadowOf(backend.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        controller = Robolectric.buildActivity(SetupFragmentStackActivity.class).setup();
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        backend.stop();
    }

    private Fragment top() {
        return controller.get().getTopFragment();
    }

    @Test
    public void choosingProAfterTheWifiPromptAsksWhereToPlaceIt() throws Exception {
        Backend.await(() -> top() instanceof AddADeviceFragment);
        ((AddADeviceFragment) top()).binding.proButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Backend.await(() -> top() instanceof PlaceCanaryFragment);
        assertEquals(1, top().requireArguments().getInt("device_type"));
    }
}
