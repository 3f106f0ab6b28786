/*
 * Starts MainActivity with the device set to Spanish and the app language set to English, then
 * checks that the language notice names Spanish and that its Update button leads to the language
 * setting. Setup signs the customer in and grants fine location access before the activity is
 * built, because the notice depends on both.
 */
package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.animation.DashboardPreferences;
import app.animation.LocaleHelper;
import is.torratia.canary.production_beta.R;
import testing.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The language notice: the phone speaks Spanish, the app was set to English; the main
 * screen reads raw/locale, finds Spanish there and offers it, and Update opens the language setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class LanguageNoticeTest {

    private final Backend backend = new Backend();
    /**
     * Built in the test and torn down in stop.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        backend.start();
        backend.signInAndSync();
        LocaleHelper.setLanguage(backend.app, "en");
        // Sets the app's language to English and applies it, so it differs from the Spanish device
        // locale.
        LocaleHelper.syncLanguage(backend.app);
        // The notice comes only once location access is not to be asked for.
        shadowOf(backend.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void aLanguageThePhoneUsesIsOfferedAndUpdateOpensTheLanguageSetting() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs the activity through create, start and resume, so the notice is already the
        // latest dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        // The display name comes from LocaleHelper, so the expected title matches what the app
        // formats.
        String spanish = LocaleHelper.getDisplayLanguage(backend.app, new Locale("es"));
        assertTrue(notice.isShowing());
        assertEquals(backend.app.getString(R.string.language_now_available, spanish),
                ((TextView) notice.findViewById(R.id.title)).getText().toString());

        // btn1 is the notice's Update button.
        notice.findViewById(R.id.btn1).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Update starts an intent whose action is "locale".
        assertEquals("locale", next.getAction());
        // After Update, the locale is recorded as set in the preferences.
        assertTrue(DashboardPreferences.isLocaleSet(backend.app));
    }
}
