package is.torratia.canary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.animation.DashboardPreferences;
import app.databinding.ItemDeviceCardBinding;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekButtonPressFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekCompleteFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekInfoFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekIntroFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekTestPinFragment;
import is.torratia.canary.production_beta.R;
import testing.Backend;

/**
 * The way a user goes: the main screen of a reopened app after sign-in, the activities that the
 * app starts (started here with the app's own intent), and taps on what shows.
 */
final class Route {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Signs in (the sign-in screen keeps the username) and opens the main screen. */
    MainActivity main(Backend backend) throws Exception {
        backend.signInAndSync();
        DashboardPreferences.setUsername(Backend.EMAIL);
        return open(MainActivity.class, new Intent(backend.app, MainActivity.class));
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The activity that from started last, started with its intent over from (which pauses). */
    <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent;
        do { // the system's permission dialog, which the user leaves, is not followed
            Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
            intent = shadowOf(from).getNextStartedActivity();
        } while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        assertEquals(intent.toString(), type.getName(), String.valueOf(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        for (ActivityController<?> controller : opened) {
            if (controller.get() == from && !((BaseActivity) from).isPaused()) {
                controller.pause();
            }
        }
        return open(type, intent);
    }

    /** The settings host that the main screen's device card opens for the device named name. */
    SettingsFragmentStackActivity deviceScreen(MainActivity main, String name) throws Exception {
        Backend.await(() -> card(main, name) != null);
        tap(card(main, name).statusRow);
        return next(main, SettingsFragmentStackActivity.class);
    }

    /** The settings menu that the dashboard's settings button opens. */
    SettingsFragmentStackActivity menu(MainActivity main) throws Exception {
        tap(dashboard(main).binding.settingsButton);
        return next(main, SettingsFragmentStackActivity.class);
    }

    static DashboardFragment dashboard(MainActivity main) throws Exception {
        Backend.await(() -> shownDashboard(main) != null);
        return shownDashboard(main);
    }

    /** The main screen's dashboard once it is resumed, or null. */
    private static DashboardFragment shownDashboard(MainActivity main) {
        Fragment navigation = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        Fragment content = navigation == null ? null
                : navigation.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        return content instanceof DashboardFragment && content.isResumed() ? (DashboardFragment) content : null;
    }

    /** The dashboard's first card, once it shows. */
    static View firstCard(MainActivity main) throws Exception {
        Backend.await(() -> shownDashboard(main) != null && shownDashboard(main).binding.deviceList.getChildCount() > 0);
        return shownDashboard(main).binding.deviceList.getChildAt(0);
    }

    private static ItemDeviceCardBinding card(MainActivity main, String name) {
        DashboardFragment dashboard = shownDashboard(main);
        RecyclerView list = dashboard == null ? null : dashboard.binding.deviceList;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i), name) != null) {
                return DataBindingUtil.getBinding(list.getChildAt(i));
            }
        }
        return null;
    }

    /** Taps a view once it shows and is enabled (fails when it does not within the wait). */
    static void tap(View view) throws Exception {
        Backend.await(() -> view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** Taps the shown view under root that reads text (once it shows). */
    static void tap(View root, String text) throws Exception {
        Backend.await(() -> shown(root, text) != null);
        tap(shown(root, text));
    }

    /** Taps the list row that shows text: a RecyclerView row is clicked, an AdapterView row picked. */
    static void tapRow(View root, String text) throws Exception {
        Backend.await(() -> shownRow(root, text) != null);
        View row = shown(root, text);
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.isShown());
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** The view under root that shows and reads text, once a list is scrolled to it as a user does. */
    static View shownRow(View root, String text) {
        View found = shown(root, text);
        if (found == null) {
            scrollTo(root, text);
        }
        return found;
    }

    /** Scrolls a list under root to the row that reads text; whether it found one. */
    private static boolean scrollTo(View root, String text) {
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, (ViewGroup) list);
                if (row != null && withText(row, text)) {
                    list.setSelection(i);
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean withText(View view, String text) {
        return ShadowViews.withText(view, text) != null;
    }

    /** The view under root that shows and reads text, or null. */
    static View shown(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The settings host's screen on top, once it is of type and has its view. */
    static <T extends Fragment> T screen(SettingsFragmentStackActivity host, Class<T> type) throws Exception {
        Backend.await(() -> type.isInstance(host.getCurrentScreen()) && host.getCurrentScreen().getView() != null);
        return type.cast(host.getCurrentScreen());
    }

    /** Taps the view that reads text in a dialog that shows (once it shows). */
    static void tapInDialog(String text) throws Exception {
        Backend.await(() -> inDialogs(text) != null);
        tap(inDialogs(text));
    }

    private static View inDialogs(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? shown(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The dialog that shows with a view of this id. */
    static Dialog dialogWith(int viewId) throws Exception {
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Resumes an activity that the user comes back to. */
    void resume(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.resume();
            }
        }
    }

    /**
     * The services' safety-button row, before the service is connected, opens its setup; it goes
     * to its last screen. Location access is granted; the service's connect page answers with its
     * tokens (played here through the web page); pin is typed as the test PIN. Returns the services' host and the setup's.
     */
    SettingsFragmentStackActivity[] setUpSafetyButton(Backend backend, String pin) throws Exception {
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SettingsFragmentStackActivity services = menu(main(backend));
        MenuRows.tap(services, services.getString(R.string.my_services));
        tap(screen(services, ManageServicesFragment.class).requireView().findViewById(R.id.ps_settings_safety_button));
        SettingsFragmentStackActivity setup = next(services, SettingsFragmentStackActivity.class);

        View intro = screen(setup, SafeTrekIntroFragment.class).requireView();
        assertEquals("", setup.headerTitle.getText().toString()); // it sets no title: not the services'
        tap(intro.findViewById(R.id.learn_more_btn));
        tap(screen(setup, SafeTrekInfoFragment.class).requireView().findViewById(R.id.connect_safetrek_btn));
        // The connect page opens in the in-app web page, which hands back the address the
        // service's page ends on, with the tokens.
        Intent started = shadowOf(setup).getNextStartedActivityForResult().intent;
        ActivityController<WebActivity> opener = Robolectric.buildActivity(WebActivity.class, started).setup();
        WebActivity web = opener.get();
        assertEquals(setup.getString(R.string.connect_safetrek),
                ((TextView) web.findViewById(R.id.header_title_text_view)).getText().toString());
        android.webkit.WebView page = web.findViewById(R.id.webview);
        assertEquals(started.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://connect.example/done?access_token=acc1&refresh_token=ref1"));
        assertTrue(web.isFinishing());
        shadowOf(setup).receiveResult(started, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        opener.pause().stop().destroy();
        tap(screen(setup, SafeTrekButtonPressFragment.class).requireView().findViewById(R.id.next_btn));
        View keys = screen(setup, SafeTrekTestPinFragment.class).requireView();
        int[] digits = {R.id.zero_btn, R.id.one_btn, R.id.two_btn, R.id.three_btn, R.id.four_btn,
                R.id.five_btn, R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.nine_btn};
        for (char digit : pin.toCharArray()) {
            tap(keys.findViewById(digits[digit - '0']));
        }
        screen(setup, SafeTrekCompleteFragment.class);
        return new SettingsFragmentStackActivity[]{services, setup};
    }

    /** Closes the dialogs left showing and the activities opened, last first. */
    void close() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!((BaseActivity) opened.get(i).get()).isPaused()) {
                opened.get(i).pause();
            }
            opened.get(i).stop().destroy();
        }
    }
}
