package is.torratia.canary.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.settings.MenuFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import testing.Backend;

/** The way a user goes: the main screen's settings button, then the rows and buttons that show. */
final class UserRoute {

    private UserRoute() {
    }

    /** Starts the main screen of a signed-in user and taps its settings button: the menu it opens. */
    static SettingsFragmentStackActivity openMenu(List<ActivityController<?>> opened) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        Backend.await(() -> dashboard(main.get()) != null && dashboard(main.get()).isResumed());
        View settings = dashboard(main.get()).binding.settingsButton;
        assertTrue(settings.isShown());
        settings.performClick();
        SettingsFragmentStackActivity host = open(opened, SettingsFragmentStackActivity.class, main.get());
        Backend.await(() -> host.getCurrentScreen() instanceof MenuFragment && host.getCurrentScreen().getView() != null);
        return host;
    }

    /** The activity that the given one started, built with the intent it sent. */
    static <T extends Activity> T open(List<ActivityController<?>> opened, Class<T> type, Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        Backend.await(() -> {
            // Other intents it sent (a page to view) are passed over.
            for (Intent next; intent[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                intent[0] = next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return intent[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, intent[0]).setup();
        opened.add(controller);
        return controller.get();
    }

    private static DashboardFragment dashboard(MainActivity main) {
        Fragment navigation = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        Fragment content = navigation == null ? null
                : navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        return content instanceof DashboardFragment ? (DashboardFragment) content : null;
    }

    /**
     * Taps what shows the text under root (scrolling its list to it): the nearest view around the
     * text that takes clicks, which must be enabled.
     */
    static void tap(View root, String text) throws Exception {
        RecyclerView list = ShadowViews.find(root, RecyclerView.class);
        View found = Route.shown(root, text);
        for (int i = 0; found == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            found = Route.shown(root, text);
        }
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        assertTrue(text + " is enabled", found.isEnabled());
        found.performClick();
    }

    /** Types into the shown field whose label reads label: the EditText of that EditTextWithLabel. */
    static void type(View root, String label, String text) {
        View found = Route.shown(root, label);
        if (found == null) {
            throw new AssertionError("no field shows " + label);
        }
        while (!(found instanceof EditTextWithLabel)) {
            found = (View) found.getParent();
        }
        EditText field = ((EditTextWithLabel) found).getEditText();
        assertTrue(label + " takes text", field.isShown() && field.isEnabled());
        field.setText(text);
    }
}
