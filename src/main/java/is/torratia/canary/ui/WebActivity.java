/*
 * Shows one page in a WebView under a header whose title and close button come from the launch
 * intent, and ends the screen when a navigation carries an access token. One of the three static
 * builders creates the intent, and onCreate reads its extras to set up the header and the WebView.
 * A WebViewClient checks each navigation before the WebView follows it. The WebView's own state
 * goes into the saved bundle and comes back on recreation. Back presses move through the page
 * history before they close the screen.
 */
package is.torratia.canary.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import is.torratia.canary.production_beta.R;

/**
 * Shows one web page (membership purchase, partner sign-up, help) inside the app, under a title
 * and with an optional close button. A page that lands on an address carrying an access token ends
 * the screen and hands that address back as the result's data.
 */
public class WebActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW_CLOSE = "show_close";

    /**
     * Stores the three extras under the keys above; createIntent and newIntent only delegate here,
     * so all three build identical intents.
     */
    public static Intent newInstance(Context context, String url, String title, boolean showClose) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_CLOSE, showClose);
        return intent;
    }

    public static Intent createIntent(Context context, String url, String title, boolean showClose) {
        return newInstance(context, url, title, showClose);
    }

    public static Intent newIntent(Context context, String url, String title, boolean showClose) {
        return newInstance(context, url, title, showClose);
    }

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web_view);
        Intent intent = getIntent();

        TextView titleView = findViewById(R.id.header_title_text_view);
        titleView.setText(intent.getStringExtra(EXTRA_TITLE));

        View closeButton = findViewById(R.id.x_button);
        // A missing extra reads as false, so the button stays GONE unless the caller asks for it.
        closeButton.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false) ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(v -> finish());

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (uri.isHierarchical() && uri.getQueryParameter("access_token") != null) {
                    setResult(RESULT_OK, new Intent().setData(uri));
                    finish();
                    return true;
                }
                return false;
            }
        });
        // On a fresh start the extra address is loaded, and a null one leaves the page blank.
        // After recreation restoreState brings back the history and the current page instead of
        // reloading the first address.
        if (savedInstanceState == null) {
            String url = intent.getStringExtra(EXTRA_URL);
            if (url != null) {
                webView.loadUrl(url);
            }
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the WebView's back/forward list into the bundle that onCreate hands to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Only when the first page is showing does back reach the activity, which finishes without
        // setting a result.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
