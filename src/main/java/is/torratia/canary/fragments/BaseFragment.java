package is.torratia.canary.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.Analytics;
import app.animation.UriUtils;

/**
 * Base of every screen fragment. It tracks the screen under getScreenName when it resumes, shows
 * one loading dialog at a time, and adds other screens on top of itself in the activity's stack.
 */
public abstract class BaseFragment extends Fragment {

    /** The loading dialog on screen, or null. */
    public AlertDialog loadingDialog;

    /**
     * The name this screen is tracked under. Null or "" tracks nothing.
     */
    public String getScreenName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        String screenName = getScreenName();
        if (!TextUtils.isEmpty(screenName)) {
            Analytics.trackScreen(screenName);
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog must not outlive the view it was shown over.
        dismissLoading();
        super.onDestroyView();
    }

    /**
     * Shows a loading dialog (a spinner with message, which may be null), or hides it. A second
     * show replaces the first dialog. Without a context nothing is shown.
     */
    public void showLoading(boolean show, @Nullable String message) {
        dismissLoading();

        if (show && isAdded() && getContext() != null) {
            loadingDialog = new AlertDialog.Builder(requireContext())
                    .setView(new ProgressBar(requireContext()))
                    .setMessage(message)
                    .setCancelable(false)
                    .show();
        }
    }

    public void showProgress(boolean show, @Nullable String message) {
        showLoading(show, message);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Adds fragment on top of this one in the activity's stack; back returns here. A requestCode
     * other than 0 makes this fragment its target, so the result comes back to onActivityResult.
     * A null fragment or a detached fragment makes this a no-op.
     */
    public void addFragment(@Nullable Fragment fragment, int requestCode) {
        final FragmentActivity activity = getActivity();
        if (fragment == null || activity == null) {
            return;
        }

        closeKeyboard();

        UriUtils.addFragment(requestCode != 0 ? this : null, activity.getSupportFragmentManager(),
                fragment, fragment.getClass().getSimpleName(), requestCode, true);
    }

    public void addFragment(@Nullable Fragment fragment) {
        addFragment(fragment, 0);
    }

    public void showFragment(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void showFragment(@Nullable Fragment fragment) {
        addFragment(fragment, 0);
    }

    public void openFragment(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void openFragment(@Nullable Fragment fragment) {
        addFragment(fragment, 0);
    }

    public void navigateTo(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void navigateTo(@Nullable Fragment fragment) {
        addFragment(fragment, 0);
    }

    /**
     * Builds fragmentClass through its public no-argument constructor with a copy of this
     * fragment's arguments. Any failure surfaces as an IllegalArgumentException.
     */
    public <T extends Fragment> T createFragment(final Class<T> fragmentClass) {
        try {
            T fragment = fragmentClass.newInstance();

            Bundle bundle = new Bundle();
            if (getArguments() != null) {
                bundle.putAll(getArguments());
            }
            fragment.setArguments(bundle);

            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Every failure is swallowed, so this can be called with no activity or no focused view.
     */
    public void closeKeyboard() {
        try {
            final Activity activity = getActivity();
            View focus = activity.getCurrentFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /*
     * Hooks of the host's header and of setup flows. Each does nothing here; a screen that offers
     * the action overrides its hook.
     */

    public void onHelp() {

    }

    public void showHelp() {

    }

    public void onHelpClicked() {

    }

    public void openGetHelp() {

    }

    public void onSetupSkipped() {

    }

    public void onNavigationHidden() {

    }
}
