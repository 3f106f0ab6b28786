package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.animation.DeviceJsonMapper;
import app.database.DeviceDatabaseService;
import app.databinding.ActivityMaskingBinding;
import app.mask.DeviceMaskCollection;
import testing.Backend;

/** Privacy masks (V10): the masking screen as the menu's masking sheet opens it; a mask added is saved. */
@RunWith(RobolectricTestRunner.class)
public class MaskingTest {

    private final Backend backend = new Backend();
    private ActivityController<MaskingActivity> controller;

    @Before
    public void start() throws Exception {
        backend.start();
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        JsonObject device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.signInAndSync();
        Intent intent = new Intent(backend.app, MaskingActivity.class)
                .putExtra("key_device", DeviceJsonMapper.toJson(
                        DeviceDatabaseService.getDeviceByUuidFromApp(device.get("uuid").getAsString())))
                .putExtra("key_device_masks", DeviceJsonMapper.toJson(new DeviceMaskCollection()));
        controller = Robolectric.buildActivity(MaskingActivity.class, intent).setup();
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void aMaskAddedIsSavedOnTheDevice() throws Exception {
        MaskingActivity masking = controller.get();
        ActivityMaskingBinding binding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) masking.findViewById(android.R.id.content)).getChildAt(0));
        binding.button.performClick();
        binding.container.performClick();
        assertEquals(1, binding.maskView.getMaskCount());

        binding.middleLayout.performClick();
        Backend.await(() -> backend.server.table("masks").all().size() == 1);
        assertEquals("Mask 1", backend.server.table("masks").all().get(0).get("name").getAsString());
        Backend.await(masking::isFinishing);
    }
}
