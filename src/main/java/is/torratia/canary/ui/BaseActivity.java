package is.torratia.canary.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.analytics.Analytics;
import app.animation.UriUtils;
import is.torratia.canary.production_beta.R;
import util.EventBus;

/**
 * Base of the app's activities. It registers the activity on the event bus while it is in the
 * foreground, tracks its screen, shows one loading dialog at a time, and stacks fragments: each
 * screen is added on top of the one before under its simple class name, and back returns to it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AlertDialog loadingDialog;

    private boolean paused = true;

    /** A sync found a device whose update failed (DeviceDatabaseService): its screen opens. */
    private final BroadcastReceiver updateFailed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(BaseActivity.this, SettingsFragmentStackActivity.class)
                    .setAction("device_update_failed").putExtras(intent));
        }
    };

    /**
     * The name this activity is tracked under in analytics; "" tracks nothing.
     */
    public abstract String getTrackingScreenName();

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        EventBus.register(this);
        IntentFilter filter = new IntentFilter("DEVICE_UPDATED_FAILED");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(updateFailed, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateFailed, filter);
        }

        String screenName = getTrackingScreenName();
        if (!TextUtils.isEmpty(screenName)) {
            Analytics.trackScreen(screenName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;

        EventBus.unregister(this);
        unregisterReceiver(updateFailed);
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    public boolean isPaused() {
        return paused;
    }

    /* GUARDS */

    /**
     * Whether the activity can still change its fragments: it is not finishing or destroyed and
     * its state is not saved.
     */
    public boolean canCommitTransaction() {
        return !isFinishing() && !isDestroyed() && !getSupportFragmentManager().isStateSaved();
    }

    public boolean canProceed() {
        return canCommitTransaction();
    }

    public boolean isActionAllowed() {
        return canCommitTransaction();
    }

    public boolean isPermitted() {
        return canCommitTransaction();
    }

    public boolean canGoBack() {
        return canCommitTransaction();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /* KEYBOARD, HEADER, LOADING */

    /**
     * Every failure is swallowed, so this can be called with no focused view.
     */
    public void hideKeyboard() {
        try {
            View focus = getCurrentFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    public void showToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void showHeader() {
        showToolbar();
    }

    /**
     * Shows a loading dialog (a spinner with message, which may be null), replacing any shown.
     */
    public void showLoading(@Nullable String message) {
        hideLoading();
        if (isFinishing()) {
            return;
        }
        loadingDialog = new AlertDialog.Builder(this)
                .setView(new ProgressBar(this))
                .setMessage(message)
                .setCancelable(false)
                .show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /* SCREENS */

    /**
     * Opens the device with this UUID in the settings host.
     */
    public void openDevice(@Nullable String deviceUUID) {
        if (deviceUUID == null) {
            return;
        }
        Intent intent = new Intent(this, SettingsFragmentStackActivity.class);
        intent.setAction("device_info");
        intent.putExtra("extra_deviceUUID", deviceUUID);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.scale_alpha_push);
    }

    /**
     * Opens the home health (readings) of the device with this UUID: its device screen.
     */
    public void openHomeHealth(String deviceUUID) {
        openDevice(deviceUUID);
    }

    /* FRAGMENT STACK */

    /**
     * The view the first screen goes into. Later screens go into the container of the screen on
     * top.
     */
    public int getContainerId() {
        return android.R.id.content;
    }

    /**
     * The view a modal screen goes into, over the whole host.
     */
    public int getModalContainerId() {
        return getContainerId();
    }

    /**
     * The screen on top, or null. Dialogs don't count.
     */
    @Nullable
    public Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded() && !(fragment instanceof DialogFragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Shows fragment as the first screen of this host, in getContainerId. It is not on the back
     * stack: back from it leaves the host.
     */
    public void setRootFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    /* What the stack hosts (settings and setup) give their screens as StackFragment.FragmentHost. */

    public void hideKeyboardFromHost() {
        hideKeyboard();
    }

    public void showProgress() {
        showLoading(null);
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Adds fragment on top of the screen on top; with addToBackStack, back returns to that screen.
     * The first screen goes into getContainerId.
     */
    public void pushFragment(Fragment fragment, boolean addToBackStack) {
        stackFragment(fragment, addToBackStack);
    }

    public void stackFragment(Fragment fragment, boolean addToBackStack) {
        if (fragment == null || !canCommitTransaction()) {
            return;
        }
        hideKeyboard();

        String tag = fragment.getClass().getSimpleName();
        if (getTopFragment() == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (addToBackStack) {
                fragmentManager.beginTransaction().add(getContainerId(), fragment, tag)
                        .addToBackStack(tag).commit();
            } else {
                setRootFragment(fragment);
            }
            return;
        }
        UriUtils.addFragment(null, getSupportFragmentManager(), fragment, tag, 0, addToBackStack);
    }

    /**
     * Adds fragment on top; the screen on top now gets its result under requestCode.
     */
    public void pushFragmentForResult(Fragment fragment, int requestCode) {
        if (fragment == null || !canCommitTransaction()) {
            return;
        }
        hideKeyboard();

        Fragment target = requestCode != 0 ? getTopFragment() : null;
        UriUtils.addFragment(target, getSupportFragmentManager(), fragment,
                fragment.getClass().getSimpleName(), requestCode, true);
    }

    public void addFragment(Fragment fragment, int requestCode) {
        if (requestCode != 0) {
            pushFragmentForResult(fragment, requestCode);
        } else {
            pushFragment(fragment, true);
        }
    }

    public void addFragment(Fragment fragment) {
        pushFragment(fragment, true);
    }

    public void showFragment(Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void showFragment(Fragment fragment) {
        pushFragment(fragment, true);
    }

    public void openFragment(Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void openFragment(Fragment fragment) {
        pushFragment(fragment, true);
    }

    public void navigateTo(Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void navigateTo(Fragment fragment) {
        pushFragment(fragment, true);
    }

    public void showFragmentForResult(Fragment fragment, int requestCode) {
        pushFragmentForResult(fragment, requestCode);
    }

    /**
     * useOtherContainer puts fragment into the modal container, over the whole host. A screen that
     * is already shown (screens report themselves this way when they show) stays where it is.
     */
    public void addFragmentToStack(Fragment fragment, boolean useOtherContainer) {
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        if (useOtherContainer) {
            addModalFragment(fragment);
        } else {
            pushFragment(fragment, true);
        }
    }

    /**
     * Shows fragment over the whole host; back closes it.
     */
    public void addModalFragment(Fragment fragment) {
        if (fragment == null || !canCommitTransaction()) {
            return;
        }
        hideKeyboard();

        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .add(getModalContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Goes back to the screen of fragmentClass, which stays on top. Without such a screen on the
     * stack nothing happens.
     */
    public void popToFragment(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }
}
