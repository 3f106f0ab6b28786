/*
 * Gives the signed-in user's camera a device plan with masks, then walks the user's path to the
 * masking screen: the menu's masking row, the device sheet, and its Go button. On the masking
 * screen a button press and a tap on the container add one mask. A click on the middle layout
 * saves it, which the test sees as a row named Mask 1 in the server's masks table before the
 * activity finishes. Opened controllers are destroyed in teardown, before the backend stops.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityMaskingBinding;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/** Privacy masks: the menu's masking row, its device sheet, then the masking screen; a mask added is saved. */
@RunWith(RobolectricTestRunner.class)
public class MaskingTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend.start();
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        // The device row is kept for its uuid, which the plan must carry alongside the same serial
        // number.
        JsonObject device = backend.server.addDevice(locationId, "Hallway", "C100000001");
        // Paid by test code only: a device plan with masks for the camera.
        JsonObject plan = new JsonObject();
        plan.addProperty("type", "device_premium_service");
        plan.addProperty("subscriptionId", "dp-1");
        plan.addProperty("serialNumber", "C100000001");
        plan.addProperty("deviceUUID", device.get("uuid").getAsString());
        plan.addProperty("deviceMasks", true);
        // The plan joins the location's current service profiles before sign-in, so the sync that
        // follows sees it.
        backend.server.subscription(locationId).getAsJsonArray("currentServiceProfiles").add(plan);
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    @Test
    public void aMaskAddedIsSavedOnTheDevice() throws Exception {
        SettingsFragmentStackActivity menu = UserRoute.openMenu(opened);
        UserRoute.tap(menu.getCurrentScreen().requireView(), menu.getString(R.string.set_camera_masking));
        // The sheet shows after the row's tap is handled, so the test waits until a dialog is both
        // present and showing.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Both taps search the sheet's own window: first the device by its name, then Go.
        UserRoute.tap(sheet.getWindow().getDecorView(), "Hallway");
        UserRoute.tap(sheet.getWindow().getDecorView(), menu.getString(R.string.go));

        // Picks up the masking activity the menu started and records its controller in opened for
        // teardown.
        MaskingActivity masking = UserRoute.open(opened, MaskingActivity.class, menu);
        // The layout is the first child of the content view; its data binding gives the screen's
        // views by field.
        ActivityMaskingBinding binding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) masking.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(binding.button.isShown());
        binding.button.performClick();
        binding.container.performClick();
        // The button press comes first, then the container tap; after both the mask view holds
        // exactly one mask.
        assertEquals(1, binding.maskView.getMaskCount());

        assertTrue(binding.middleLayout.isShown());
        binding.middleLayout.performClick();
        // The save reaches the server later, so the table is polled until one row exists before
        // its name is checked.
        Backend.await(() -> backend.server.table("masks").all().size() == 1);
        assertEquals("Mask 1", backend.server.table("masks").all().get(0).get("name").getAsString());
        Backend.await(masking::isFinishing);
    }
}
