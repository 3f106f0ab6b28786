package is.torratia.canary.fragments.settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.ui.views.EditTextWithLabel;

import java.util.List;

/**
 * Base of the screens shown in the settings host: navigation to the next screen (the number passed
 * along is the request code under which a result comes back, 0 for none), the loading dialog, and
 * the header's help action.
 */
public abstract class SettingsFragment extends StackFragment {

    @Override
    public void onBackNavigated() {

    }

    /**
     * The header's help action. Screens with help open it here.
     */
    public void openHelp() {

    }

    public void addFragmentToStack(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void addFragmentToStack(@Nullable Fragment fragment) {
        addFragment(fragment, 0);
    }

    public void startFragment(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void openFragmentForResult(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void navigateForResult(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void pushFragmentWithTransition(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    public void switchFragment(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    /**
     * Shows fragment over the whole host as a modal screen, on top of the stack.
     */
    public void addModalFragment(@Nullable Fragment fragment) {
        addFragment(fragment, 0);
    }

    public void setLoading(boolean show, @Nullable String message) {
        showLoading(show, message);
    }

    public void setLoadingState(boolean show, @Nullable String message) {
        showLoading(show, message);
    }

    public void setProgress(boolean show, @Nullable String message) {
        showLoading(show, message);
    }

    public void killKeypad() {
        hideKeyboard();
    }

    /**
     * Dismisses the loading dialog and every dialog fragment this screen has shown.
     */
    public void dismissDialogs() {
        dismissLoading();

        if (!isAdded()) {
            return;
        }

        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Whether this screen is the one the user sees: added, resumed and not hidden.
     */
    public boolean isActiveFragment() {
        return isAdded() && isResumed() && !isHidden();
    }

    /**
     * Like addValidatedField, with groupList in place of the screen's own list.
     */
    public void addValidatedField(final EditTextWithLabel editText, final int validation,
                                  final List<EditTextWithLabel> groupList,
                                  final ValidationListener listener) {
        groupList.add(editText);

        bindValidation(editText, validation, groupList, listener);
    }

    /**
     * Pushes fragment like pushFragment; requestCode other than 0 brings its result back here.
     */
    public void pushFragment(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    /**
     * The name the screen is tracked under in analytics; "" for none.
     */
    public String getTrackingScreenName() {
        return "";
    }

    public String getAnalyticsScreenName() {
        return "";
    }

    public void showGetHelp() {

    }

    public void onHelpRequested() {

    }

    /** The header's back button was pressed while this screen shows; the host then goes back. */
    public void onHeaderBackPressed() {

    }

    /** The header's right-hand button was pressed while this screen shows; on a screen whose right button deletes, that is the delete. */
    public void onHeaderRightBtnPressed() {
        onDeletePressed();
    }

    /** The header's right-hand button, on screens where it moves the flow on. */
    public void onContinue() {

    }

    /** The header's help button. */
    public void onNeedHelp() {

    }

    /** The settings host is closing while this screen shows. */
    public void onSettingsClosed() {

    }

    public void onNavigatedAway() {

    }

    public void onSettingsLoaded() {

    }

    public void onSettingsCleared() {

    }

    public void onDeletePressed() {

    }

    /** Another screen was pushed over this one. */
    public void onStackFragmentHidden() {

    }

    /** The header's help button, on screens that open their own help page. */
    public void onGetHelpClicked() {

    }

    public void onSettingsReset() {

    }

    /** Stores the screen's settings; screens that save as they change keep this default. */
    public void saveSettings() {

    }

    /** The device's status was checked again, e.g. after an update. */
    public void onStatusChecked() {

    }

    /** The header's help button, on screens attached through HeaderController.attachListener. */
    public void onGetHelp() {

    }

    /** The screen's data should be loaded again. */
    public void onRefreshData() {

    }

    /** The screen comes to the top of the settings stack. */
    public void onEnter() {

    }

    /** The screen leaves the top of the settings stack. */
    public void onExit() {

    }

    /** The name the screen's page is logged under, by the names the screens give it; "" for none. */
    public String getPageName() {
        return "";
    }

    public String getAnalyticsName() {
        return "";
    }

    public String getPages() {
        return "";
    }

    /** A setting shown on this screen changed. */
    public void onSettingsChanged() {

    }

    /** A sheet or dialog this screen opened was dismissed. */
    public void onDismissed() {

    }
}
