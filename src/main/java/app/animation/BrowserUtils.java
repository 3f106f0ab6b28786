package app.animation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens web pages (help, support, feedback, product pages) in the device's browser.
 */
public final class BrowserUtils {

    private static final String TAG = "BrowserUtils";

    private BrowserUtils() {
    }

    /**
     * Opens the URL in a browser. Returns false when there is nothing to open (no context or URL)
     * or no app can show it.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No browser for " + url, e);
            return false;
        }
    }

    public static boolean openInBrowser(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openSupport(Context context, String url) {
        return openUrl(context, url);
    }

    /**
     * A support or feedback page. [tag] names the kind of request (e.g. "mobile_bug_report") and
     * is passed to the page as its "tag" query parameter; [title] names the page for the user.
     */
    public static boolean openSupportPage(Context context, String url, String title, String tag) {
        if (url == null || TextUtils.isEmpty(tag)) {
            return openUrl(context, url);
        }
        return openUrl(context, Uri.parse(url).buildUpon().appendQueryParameter("tag", tag).build().toString());
    }

    public static boolean openHelpPage(Context context, String url, String title, String tag) {
        return openSupportPage(context, url, title, tag);
    }

    public static boolean openWebPage(Context context, String url, String title, String tag) {
        return openSupportPage(context, url, title, tag);
    }
}
