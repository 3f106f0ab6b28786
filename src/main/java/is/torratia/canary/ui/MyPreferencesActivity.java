package is.torratia.canary.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.animation.UrlBuilder;
import is.torratia.canary.production_beta.R;

/**
 * Preferences reached from the sign-in screen: the API host the app talks to, kept under "url"
 * where the application reads it at start. Save stores and applies it and closes the screen.
 */
public class MyPreferencesActivity extends AppCompatActivity {

    private EditText urlField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_preferences);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        urlField = findViewById(R.id.preferences_url_field);
        urlField.setText(preferences.getString("url", UrlBuilder.DEFAULT_HOST));

        findViewById(R.id.preferences_save_button).setOnClickListener(v -> save());
    }

    private void save() {
        String url = urlField.getText().toString().trim();
        if (url.isEmpty()) {
            url = UrlBuilder.DEFAULT_HOST;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("url", url).apply();
        UrlBuilder.setBaseUrl(url);
        finish();
    }
}
