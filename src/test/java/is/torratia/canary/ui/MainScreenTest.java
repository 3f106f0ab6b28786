/*
 * Signs in with one location and one device, builds the main activity and checks that its fragment
 * container holds the navigation fragment. It then clicks the dashboard button and checks that the
 * dashboard fragment lands in the navigation fragment's child fragment manager. The backend is
 * started before the test and stopped after it.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import is.torratia.canary.fragments.MainNavigationFragment;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import testing.Backend;

/** The main screen: signed in with a location, its tabs; the Dashboard tab shows the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        backend.start();
        int locationId = backend.server.addLocation(backend.customerId, "Beach house");
        backend.server.addDevice(locationId, "Hallway", "C100000001");
        backend.signInAndSync();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void theMainScreenHostsTheTabsAndTheDashboardTabShowsTheDashboard() throws Exception {
        // setup() runs create, start and resume, so the container's fragment is attached before
        // the lookup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment navigation = main.getSupportFragmentManager().findFragmentById(
                is.torratia.canary.production_beta.R.id.fragment_container_view);
        assertNotNull(navigation);
        assertEquals(MainNavigationFragment.class, navigation.getClass());

        org.junit.Assert.assertTrue(main.findViewById(is.torratia.canary.production_beta.R.id.dashboard_btn).isShown());
        main.findViewById(is.torratia.canary.production_beta.R.id.dashboard_btn).performClick();
        // The tab's fragment is added later than the click, so the test waits for the child list
        // to fill before reading its first entry.
        Backend.await(() -> !navigation.getChildFragmentManager().getFragments().isEmpty());
        assertEquals(DashboardFragment.class, navigation.getChildFragmentManager().getFragments().get(0).getClass());
    }
}
