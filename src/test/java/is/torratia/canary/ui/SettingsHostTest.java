package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import is.torratia.canary.fragments.settings.PreferencesFragment;
import is.torratia.canary.fragments.settings.SetPassCodeFragment;
import testing.Backend;

/** The settings host: the screen of an action, its header, screens stacked on it and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHostTest {

    private final Backend backend = new Backend();
    private final List<ActivityController<SettingsFragmentStackActivity>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        backend.start();
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<SettingsFragmentStackActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private SettingsFragmentStackActivity open(String action) {
        Intent intent = new Intent(backend.app, SettingsFragmentStackActivity.class).setAction(action);
        ActivityController<SettingsFragmentStackActivity> controller =
                Robolectric.buildActivity(SettingsFragmentStackActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void theLocaleActionOpensThePreferencesUnderTheirTitle() {
        SettingsFragmentStackActivity host = open("locale");

        assertTrue(host.getCurrentScreen() instanceof PreferencesFragment);
        assertEquals("Preferences", host.headerTitle.getText().toString());
    }

    @Test
    public void anActionWithoutAScreenClosesTheHost() {
        assertTrue(open("no_such_screen").isFinishing());
    }

    @Test
    public void backLeavesAStackedScreenAndThenTheHost() throws Exception {
        SettingsFragmentStackActivity host = open("locale");
        host.addFragment(SetPassCodeFragment.newInstance(SetPassCodeFragment.MODE_ADD));
        Backend.await(() -> host.getCurrentScreen() instanceof SetPassCodeFragment);

        host.backButton.performClick();
        Backend.await(() -> host.getCurrentScreen() instanceof PreferencesFragment);
        assertEquals("Preferences", host.headerTitle.getText().toString());

        host.backButton.performClick();
        assertTrue(host.isFinishing());
    }
}
