package is.torratia.canary.fragments.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import is.torratia.canary.fragments.BaseFragment;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.production_beta.R;
import services.Sync;

/**
 * What a screen asks of its host: the header (through {@link SessionHelper}, the one header state
 * of the screen on display), moving between screens, and live updates. Each stack screen holds one,
 * reached under the names the screens use (sessionHelper, headerController, settingsHost, ...).
 * The page that attaches itself receives the header's buttons: help, back and the right button.
 * It is also the page's {@link StackFragment.FragmentHost}, for the adapters and view models the
 * screens hand it to; what the header does not draw goes on to the page's host.
 */
public class HeaderController implements StackFragment.FragmentHost {

    /** How often live updates sync the account while they are on. */
    public static final long LIVE_UPDATE_INTERVAL_MS = 10_000L;

    @Nullable
    private static Fragment attachedPage;
    @Nullable
    private static Fragment helpPage;

    private final StackFragment page;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean liveUpdates;
    private final Runnable liveUpdate = new Runnable() {
        @Override
        public void run() {
            Context context = page.getContext();
            if (!liveUpdates || context == null) {
                return;
            }
            Sync.run(context);
            handler.postDelayed(this, LIVE_UPDATE_INTERVAL_MS);
        }
    };

    public HeaderController(StackFragment page) {
        this.page = page;
    }

    /** The page the header's back and right buttons act for, or null. */
    @Nullable
    public static Fragment getAttachedPage() {
        return attachedPage;
    }

    /** The page whose help the help button opens, or null. */
    @Nullable
    public static Fragment getHelpPage() {
        return helpPage;
    }

    /** Runs the help action of the page that showed the help button. */
    public static void onHelpPressed() {
        if (helpPage instanceof SettingsFragment) {
            ((SettingsFragment) helpPage).onHelpRequested();
            ((SettingsFragment) helpPage).openHelp();
            ((SettingsFragment) helpPage).onNeedHelp();
            ((SettingsFragment) helpPage).onGetHelpClicked();
            ((SettingsFragment) helpPage).onGetHelp();
        }
        if (helpPage instanceof BaseFragment) {
            ((BaseFragment) helpPage).onHelp();
            ((BaseFragment) helpPage).onHelpClicked();
        }
    }

    /* TITLE AND LOOK */

    public void setHeaderTitle(@StringRes int title) {
        SessionHelper.setHeaderTitle(title);
    }

    public void setTitle(@Nullable String title) {
        SessionHelper.setHeaderTitleText(title);
    }

    public void setHeaderMode(int mode) {
        SessionHelper.setHeaderMode(mode);
    }

    public void setHeaderStyle(int style) {
        SessionHelper.setHeaderMode(style);
    }

    public void setSideMenuMode(int mode) {
        SessionHelper.setHeaderMode(mode);
    }

    public void setHeaderIcon(int icon) {
        SessionHelper.setHeaderIcon(icon);
    }

    public void setHeaderOffset(int offset) {
        SessionHelper.setHeaderOffset(offset);
    }

    public void setHeaderColor(int color) {
        SessionHelper.setHeaderColor(color);
    }

    /** The header's icon shows only while icons are on; setSelectedIcon picks it. */
    public void showIcons(boolean visible) {
        if (!visible) {
            SessionHelper.setHeaderIcon(0);
        }
    }

    public void setSelectedIcon(int icon) {
        SessionHelper.setHeaderIcon(icon);
    }

    public void setToolbarMenu(int menuResource) {
        page.host.setMenuResource(menuResource);
    }

    /* VISIBILITY */

    public void showHeader() {
        SessionHelper.setHeaderVisible(true);
    }

    public void show() {
        showHeader();
    }

    public void showHeader(boolean visible) {
        SessionHelper.setHeaderVisible(visible);
    }

    public void setHeaderVisible(boolean visible) {
        SessionHelper.setHeaderVisible(visible);
    }

    public void setHeaderVisibility(int visibility) {
        SessionHelper.setHeaderVisible(visibility == View.VISIBLE);
    }

    public void setShowToolbar(boolean visible) {
        SessionHelper.setHeaderVisible(visible);
    }

    public void setActionBarVisible(boolean visible) {
        page.host.setActionBarVisible(visible);
    }

    /* BACK AND CLOSE */

    public void setBackButtonVisible(boolean visible) {
        SessionHelper.setBackButtonVisible(visible);
    }

    public void showBackButton(boolean visible) {
        SessionHelper.setBackButtonVisible(visible);
    }

    public void setShowBack(boolean visible) {
        SessionHelper.setBackButtonVisible(visible);
    }

    public void showBackAction(boolean visible) {
        SessionHelper.setBackButtonVisible(visible);
    }

    public void setShowBackButton(Fragment fragment, boolean visible) {
        attach(fragment, true);
        SessionHelper.setBackButtonVisible(visible);
    }

    public void setBackVisible(boolean visible) {
        SessionHelper.setBackButtonVisible(visible);
    }

    public void setBackEnabled(boolean enabled) {
        page.host.setNavigationEnabled(enabled);
        SessionHelper.setBackButtonVisible(enabled);
    }

    public void setCloseButtonVisible(boolean visible) {
        SessionHelper.setCloseButtonVisible(visible);
    }

    public void showCloseButton(boolean visible) {
        SessionHelper.setCloseButtonVisible(visible);
    }

    /* RIGHT BUTTON */

    public void setRightButton(int resource) {
        setRightButtonResource(resource);
    }

    public void setRightButtonResource(int resource) {
        SessionHelper.setRightButtonResource(resource);
        showRightButton(resource != 0);
    }

    public void setRightButtonText(@StringRes int text) {
        setRightButtonResource(text);
    }

    public void setRightActionIcon(int icon) {
        setRightButtonResource(icon);
    }

    public void clearRightButton() {
        setRightButtonResource(0);
    }

    public void showRightButton(boolean visible) {
        if (visible) {
            SessionHelper.showRightButton();
        } else {
            SessionHelper.hideRightButton();
        }
    }

    public void showRightAction(boolean visible) {
        showRightButton(visible);
    }

    public void setDoneButtonVisible(boolean visible) {
        setRightButtonResource(visible ? R.string.done : 0);
    }

    public void setMenuVisible(boolean visible) {
        showRightButton(visible);
    }

    public void setMenuVisibility(int visibility) {
        showRightButton(visibility == View.VISIBLE);
    }

    public void setHeaderButtonVisible(boolean visible) {
        showRightButton(visible);
    }

    /* HELP */

    public void setHelpButton(Fragment fragment, boolean visible) {
        helpPage = visible ? fragment : null;
        SessionHelper.setHelpButton(visible);
    }

    public void setHelpListener(Fragment fragment, boolean visible) {
        setHelpButton(fragment, visible);
    }

    public void showHelpButton(Fragment fragment, boolean visible) {
        setHelpButton(fragment, visible);
    }

    public void hideHelpButton() {
        setHelpButton(null, false);
    }

    public void removeHelpButton() {
        setHelpButton(null, false);
    }

    /* THE PAGE THE HEADER ACTS FOR */

    public void attach(@Nullable Fragment fragment, boolean attach) {
        if (attach) {
            attachedPage = fragment;
        } else if (attachedPage == fragment) {
            attachedPage = null;
        }
        SessionHelper.refresh();
    }

    public void setListener(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    public void setHeaderListener(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    public void clearHeaderListener() {
        release();
    }

    /** The page stops receiving the header's buttons. */
    public void release() {
        attach(page, false);
    }

    public void attachHeader(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    public void setHeader(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    public void setHeaderCallback(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    public void setFragment(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    /** Attaches the page and makes it the listener of the header's help button. */
    public void attachListener(Fragment fragment, boolean attach) {
        attach(fragment, attach);
        setHelpButton(attach ? fragment : null, attach);
    }

    /** Shows the header and draws it again with the state set so far. */
    public void setupHeader() {
        showHeader();
        refresh();
    }

    public void reset() {
        resetHeader();
    }

    public void resetButtons() {
        hideHelpButton();
        SessionHelper.resetButtons();
    }

    public void resetHeader() {
        attach(null, true);
        resetButtons();
    }

    public void refresh() {
        SessionHelper.refresh();
    }

    public void refreshHeader() {
        SessionHelper.refresh();
    }

    /* NAVIGATION */

    public void addFragment(@Nullable Fragment fragment) {
        page.addFragment(fragment);
    }

    public void addFragment(@Nullable Fragment fragment, int requestCode) {
        page.addFragment(fragment, requestCode);
    }

    public void openFragment(@Nullable Fragment fragment) {
        page.addFragment(fragment);
    }

    public void openFragment(@Nullable Fragment fragment, int requestCode) {
        page.addFragment(fragment, requestCode);
    }

    public void addFragmentToStack(Fragment fragment, boolean useOtherContainer) {
        page.host.addFragmentToStack(fragment, useOtherContainer);
    }

    public void popBackStack() {
        page.getParentFragmentManager().popBackStack();
    }

    public void clearBackStack() {
        page.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void onBackFromFragment() {
        page.host.onBackFromFragment();
    }

    public void showDialog(Fragment fragment) {
        page.host.showDialog(fragment);
    }

    public void hideKeyboard() {
        page.hideKeyboard();
    }

    public void hideProgress() {
        page.host.hideProgress();
    }

    public void dismissOverlay() {
        page.host.hideProgress();
    }

    public void setNavigationEnabled(boolean enabled) {
        page.host.setNavigationEnabled(enabled);
    }

    /* LIVE UPDATES: while on, the account is synced every LIVE_UPDATE_INTERVAL_MS */

    public void setLiveUpdates(Fragment fragment, boolean on) {
        handler.removeCallbacks(liveUpdate);
        liveUpdates = on;
        if (liveUpdates) {
            handler.postDelayed(liveUpdate, LIVE_UPDATE_INTERVAL_MS);
        }
    }

    public void startSession() {
        setLiveUpdates(page, true);
    }

    public void stopSession() {
        setLiveUpdates(page, false);
    }

    public void stop() {
        setLiveUpdates(page, false);
    }

    /** The plain header: shown, without extra buttons. */
    public void showDefaultHeader() {
        resetButtons();
        showHeader(true);
    }

    public void setPageListener(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    public void navigateForResult(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    /* ADDED FOR THE PRO-MONITORING SCREENS */

    /** Binds the header's back and right buttons to fragment, like attach. */
    public void bind(Fragment fragment, boolean attach) {
        attach(fragment, attach);
    }

    /** The help button, for the page the header is bound to. */
    public void setButtonVisible(boolean visible) {
        setHelpButton(visible ? attachedPage : null, visible);
    }

    /* THE REST OF StackFragment.FragmentHost, handed on to the page's host */

    @Override
    public void onChildAttached(StackFragment stackFragment, int count) {
        page.host.onChildAttached(stackFragment, count);
    }

    @Override
    public void setMenuResource(int menuResource) {
        page.host.setMenuResource(menuResource);
    }

    @Override
    public int getMenuResource() {
        return page.host.getMenuResource();
    }

    @Override
    public void pushFragmentForResult(Fragment fragment, int requestCode) {
        page.host.pushFragmentForResult(fragment, requestCode);
    }

    @Override
    public void hideKeyboardFromHost() {
        page.host.hideKeyboardFromHost();
    }

    @Override
    public void showProgress() {
        page.host.showProgress();
    }

    @Override
    public void launchFragmentClass(Class<? extends Fragment> fragmentClass) {
        page.host.launchFragmentClass(fragmentClass);
    }

    @Override
    public void setSubtitle(String subtitle) {
        page.host.setSubtitle(subtitle);
    }

    @Override
    public void setToolbarVisible(int visible) {
        setHeaderVisibility(visible);
    }
}
