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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.OAuthApi;
import app.animation.UrlBuilder;
import auth.TokenStore;
import is.torratia.canary.contentproviders.CanaryBaseContentProvider;
import is.torratia.canary.database.AppDatabase;
import oauth.OAuthResponse;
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
        server.shutdown();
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
        Sync.runNow(app);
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
