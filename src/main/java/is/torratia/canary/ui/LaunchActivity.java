package is.torratia.canary.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import auth.TokenStore;
import services.Sync;

/**
 * The launcher. Signed out it opens sign-in; signed in, the main screen. A notification tap opens
 * its entry, or the live view for the action "watchlive", with the main screen beneath so back
 * returns there. It shows nothing itself and closes once it has routed.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!TokenStore.hasToken()) {
            startActivity(new Intent(this, SetupFragmentStackActivity.class));
            finish();
        } else {
            // A sign-in starts this screen and then queues the account sync: route once the syncs
            // queued before now have finished, so the main screen finds the stored locations.
            Sync.executor.execute(() -> runOnUiThread(this::route));
        }
    }

    private void route() {
        Intent intent = getIntent();

        if ("watchlive".equals(intent.getAction())) {
            // The notification's extras (device_uuid, location_id, entryId) go to the live view.
            Intent watchIntent = new Intent(this, WatchLiveActivity.class);
            watchIntent.putExtras(intent);
            startActivities(new Intent[]{mainIntent(), watchIntent});
        } else if (intent.getBooleanExtra("from_notification", false)) {
            // The notification's extras (entryId, alertId, position) go to the entry screen.
            Intent entryIntent = new Intent(this, EntryDetailActivity.class);
            entryIntent.putExtras(intent);
            startActivities(new Intent[]{mainIntent(), entryIntent});
        } else {
            startActivity(mainIntent());
        }

        finish();
    }

    private Intent mainIntent() {
        return new Intent(this, MainActivity.class);
    }
}
