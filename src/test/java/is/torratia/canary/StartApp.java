/*
 * Runs the app's start path end to end as one Robolectric test, with native graphics so views
 * really draw. It points the "url" preference and UrlBuilder at a fresh ApiServer and builds the
 * launcher activity from an ACTION_MAIN intent. It then runs the main looper until the launcher
 * finishes, and builds each activity started in turn until none is left. report prints the last
 * activity, its visible fragments and every visible non-empty text, then renders the window into a
 * 1080 by 1920 PNG. The server is shut down in finally, whether or not a step throws.
 */
package is.torratia.canary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.animation.UrlBuilder;
import is.torratia.canary.ui.LaunchActivity;
import stubs.server.ApiServer;

/**
 * Starts the program: the stand-in API server, then the launcher activity of the manifest under
 * Robolectric (the app's host here). It follows the activities the launcher starts, prints the
 * screen it reached (activity, fragments, visible texts) and saves a picture of it as
 * target/start-screen.png. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer();
        server.start();
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.baseUrl()).commit();
            // Both the stored preference and the in-memory UrlBuilder value are set, so code that
            // reads either one reaches this server.
            UrlBuilder.setBaseUrl(server.baseUrl());

            Activity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            // Signed in, the launcher routes once the account sync queued before it is done.
            while (!activity.isFinishing()) {
                // Idling runs posted work, such as the sync's callbacks, so isFinishing can change
                // between checks. The loop has no time limit.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            Intent next;
            // Robolectric records started intents without launching them, so each one is built
            // here by hand. The loop follows the chain until the queue is empty, which leaves
            // activity as the last screen reached.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // The component names the class to build, and asSubclass throws if that class is
                // not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
            // One more idle lets the final screen run its posted layout and data work before it is
            // reported.
            shadowOf(Looper.getMainLooper()).idle();
            report(activity);
        } finally {
            server.shutdown();
        }
    }

    private static void report(Activity activity) throws Exception {
        System.out.println("Screen reached: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("  fragment: " + fragment.getClass().getName());
                }
            }
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // The decor view is measured and laid out at exactly the bitmap's size before drawing, so
        // the picture covers the whole 1080 by 1920 window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path resolves against the test run's working directory, and the target folder
        // must already exist or FileOutputStream throws.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped with its whole subtree, as its children
        // cannot show either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text, EditTexts and buttons included, are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
