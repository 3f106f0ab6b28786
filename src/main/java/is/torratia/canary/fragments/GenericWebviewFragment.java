/*
 * Shows a web page inside a stacked screen. newInstance stores a URL and a title string resource
 * in the arguments. onCreateView inflates the web view layout. onViewCreated reads both values
 * back, loads the URL with JavaScript and DOM storage turned on, hides the close button and sets
 * the header title. The fragment must be built through newInstance, because onViewCreated reads
 * arguments it never checks for.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import is.torratia.canary.production_beta.R;

/**
 * Webview that opens a URL
 */
public class GenericWebviewFragment extends StackFragment {

    public static GenericWebviewFragment newInstance(String url, @StringRes int titleId) {
        Bundle args = new Bundle();

        // These keys must match the ones onViewCreated reads back: "title" as an int resource id
        // and "url" as a string.
        args.putInt("title", titleId);
        args.putString("url", url);

        GenericWebviewFragment fragmentYrareTv = new GenericWebviewFragment();
        fragmentYrareTv.setArguments(args);

        return fragmentYrareTv;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView webview = (WebView) view.findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        // Setting a plain WebViewClient makes links open inside this WebView rather than in a
        // separate browser app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getArguments().getString("url"));

        // The close button in the shared layout is hidden, so this screen is left by going back.
        view.findViewById(R.id.x_button).setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.header_title_text_view)).setText(getArguments().getInt("title"));
    }

    @Override
    public void onBackNavigated() {

    }

    @Override
    public String getScreenName() {
        return null;
    }
}
