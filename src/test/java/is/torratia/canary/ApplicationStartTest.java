/*
 * Checks what the manifest's application class sets up at start under Robolectric: where the API
 * base URL comes from, the notification channel it registers, and the customer session it
 * restores. Some tests change stored state and then call onCreate again by hand, so that second
 * start has to read the new state.
 */
package is.torratia.canary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.Customer;
import app.account.CustomerSession;
import app.animation.UrlBuilder;

/** The process start as Android runs it, with the application class from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void apiHostComesFromTheUrlPreference() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("api.homecam.example", preferences.getString("url", null));
        assertEquals("https://api.homecam.example", UrlBuilder.getBaseUrl());

        preferences.edit().putString("url", "http://127.0.0.1:8080").commit();
        app.onCreate();
        // A stored value that already has a scheme is used as it stands.
        assertEquals("http://127.0.0.1:8080", UrlBuilder.getBaseUrl());
    }

    @Test
    public void notificationChannelIsCreatedWithTheAppSound() {
        // The channel id is fixed in the app, and the lookup returns null if start-up did not
        // register it.
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel("canary_notification_channel");
        assertNotNull(channel);
        // The sound is a raw resource URI built on the build's package name.
        assertEquals("android.resource://is.torratia.canary.production_beta/2131820549",
                channel.getSound().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }

    @Test
    public void savedSessionIsRestoredAtStart() {
        Customer customer = new Customer();
        customer.id = 42;
        customer.email = "owner@homecam.example";
        CustomerSession.setCustomer(customer);
        // Only the in-memory object is edited, and after onCreate the email is back to the value
        // given to setCustomer, so the restore reads the saved session, not the live object.
        CustomerSession.getCurrent().email = "changed in memory only";

        app.onCreate();

        assertEquals(42, CustomerSession.getCurrent().id);
        assertEquals("owner@homecam.example", CustomerSession.getCurrent().email);
    }
}
