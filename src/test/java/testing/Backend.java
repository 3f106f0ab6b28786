package testing;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import app.animation.MathUtils;
import app.animation.ThrottleUtils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.OAuthApi;
import app.animation.UrlBuilder;
import auth.TokenStore;
import is.torratia.canary.contentproviders.CanaryBaseContentProvider;
import is.torratia.canary.database.AppDatabase;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.LaunchActivity;
import is.torratia.canary.ui.views.EditTextWithLabel;
import oauth.OAuthResponse;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import services.Sync;
import stubs.server.ApiServer;

/**
 * The stand-in server for a test, with the app pointed at it, and a signed-up customer who can be
 * signed in the way the sign-in screens do it.
 */
public final class Backend {

    public static final String EMAIL = "ana@example.com";
    public static final String PASSWORD = "secret12";

    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiServer server = new ApiServer();
    public int customerId;
    /** The activities that open() and launch() opened, closed again by stop(). */
    public final List<ActivityController<?>> opened = new ArrayList<>();

    public Backend start() throws Exception {
        // Each test restarts the clock while static state stays: forget the last allowed click.
        Field lastClick = ThrottleUtils.class.getDeclaredField("lastAllowed");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1000L);
        // Activities and screens that earlier tests left resumed stay on the static bus: drop them.
        Field handlers = util.EventBus.class.getDeclaredField("HANDLERS");
        handlers.setAccessible(true);
        for (Iterator<?> it = ((List<?>) handlers.get(null)).iterator(); it.hasNext(); ) {
            Object handler = it.next();
            Field target = handler.getClass().getDeclaredField("target");
            target.setAccessible(true);
            if (target.get(handler) instanceof Activity || target.get(handler) instanceof Fragment) {
                it.remove();
            }
        }
        // DialogUtils shows no new dialog while its last one shows, even one an earlier test left:
        // forget it (dismissing a dialog of a destroyed activity fails).
        Field shared = util.DialogUtils.class.getDeclaredField("alertDialog");
        shared.setAccessible(true);
        shared.set(null, null);
        // The app keeps its SQLite helper and its Room database for the whole process, so what
        // earlier tests stored would stay: empty their tables...
        String tables = "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' "
                + "AND name NOT IN ('android_metadata', 'room_master_table')";
        if (CanaryBaseContentProvider.DatabaseHelper.instance != null) {
            SQLiteDatabase db = CanaryBaseContentProvider.DatabaseHelper.instance.getWritableDatabase();
            try (Cursor names = db.rawQuery(tables, null)) {
                while (names.moveToNext()) {
                    db.delete(names.getString(0), null, null);
                }
            }
        }
        if (AppDatabase.Companion.getInstance() != null) {
            androidx.sqlite.db.SupportSQLiteDatabase db = AppDatabase.Companion.getInstance().getOpenHelper().getWritableDatabase();
            try (Cursor names = db.query(tables)) {
                while (names.moveToNext()) {
                    db.delete(names.getString(0), null, null);
                }
            }
        }
        // ...and the location last viewed, which a new process starts without.
        MathUtils.setSelectedLocationId(-1);
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("url", server.baseUrl()).commit();
        UrlBuilder.setBaseUrl(server.baseUrl());
        customerId = server.signUp(EMAIL, PASSWORD, "Ana", "Lee");
        return this;
    }

    public void stop() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /** The stand-in server answers the requests of method whose path holds part with answer. */
    public void answer(String method, String part, MockResponse answer) throws Exception {
        Field field = ApiServer.class.getDeclaredField("web");
        field.setAccessible(true);
        MockWebServer web = (MockWebServer) field.get(server);
        Dispatcher served = web.getDispatcher();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return method.equals(request.getMethod()) && request.getPath().contains(part) ? answer : served.dispatch(request);
            }
        });
    }

    /** Starts the app from its launcher as the phone does; the last screen it opened. */
    public Activity launch() throws Exception {
        return open(new Intent(Intent.ACTION_MAIN).setClass(app, LaunchActivity.class));
    }

    /**
     * Opens the activity of intent, then each activity that it and the next ones start, as the
     * phone would; the last one opened.
     */
    public Activity open(Intent intent) throws Exception {
        Activity activity = null;
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() == null) {
                continue; // not a screen of the app (the permission request)
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(controller);
            Activity started = activity = controller.get();
            // The launcher routes once the account sync queued before it has finished.
            await(() -> !(started instanceof LaunchActivity) || started.isFinishing());
        }
        return activity;
    }

    /** On the first screen of sign-in (its root view): opens the sign-in fields, types into them and taps Sign in. */
    public static void signInOnScreen(View splash, String email, String password) throws InterruptedException {
        tap(splash.findViewById(R.id.go_to_sign_in_btn));
        await(() -> splash.findViewById(R.id.email).isShown());
        type(splash.findViewById(R.id.email), email);
        type(splash.findViewById(R.id.password), password);
        tap(splash.findViewById(R.id.sign_in_btn));
    }

    /** Types into the shown field's own EditText. */
    public static void type(View field, String text) {
        if (!field.isShown()) {
            fail("field not shown: " + field);
        }
        ((EditTextWithLabel) field).getEditText().setText(text);
    }

    /** Taps a control that shows and is enabled. */
    public static void tap(View control) {
        if (!control.isShown() || !control.isEnabled()) {
            fail("not shown or not enabled: " + control);
        }
        control.performClick();
    }

    /** Closes the dialog the test left showing and the activity it opened, then stops. */
    public void stop(ActivityController<?> controller) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        controller.pause().stop().destroy();
        stop();
    }

    /** Signs in through OAuthApi, saves the tokens and runs the account sync. */
    public void signInAndSync() throws InterruptedException {
        signIn();
        Sync.runNow(app);
    }

    /** Signs in through the app's own call and saves the tokens as the sign-in screens do. */
    public void signIn() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        OAuthApi.login(EMAIL, PASSWORD, new Callback<OAuthResponse>() {
            @Override
            public void success(OAuthResponse response, Response r) {
                result.set(response);
            }

            @Override
            public void failure(RetrofitError error) {
                result.set(error);
            }
        });
        await(() -> result.get() != null);
        OAuthResponse tokens = (OAuthResponse) result.get();
        TokenStore.setAccessToken(tokens.accessToken);
        TokenStore.setRefreshToken(tokens.refreshToken);
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
