package is.torratia.canary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Subscribe;

import java.util.Map;
import java.util.WeakHashMap;

import app.animation.MathUtils;
import app.animation.UriUtils;
import auth.TokenStore;
import events.ShowFragmentEvent;
import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.setup.BTLEBaseFragment;
import is.torratia.canary.fragments.setup.SetAddressFragment;
import is.torratia.canary.fragments.setup.SetUpBaseFragment;
import is.torratia.canary.fragments.setup.SetupHost;
import is.torratia.canary.fragments.ScreenInfo;
import is.torratia.canary.fragments.setup.SplashScreenFragment;
import is.torratia.canary.production_beta.R;

/**
 * Host of sign-in and setup. Signed out, it starts at sign-in; signed in, it sets up the first
 * location, or adds a device to the current one. Each screen opens the next on top, and back
 * returns to the one before, then leaves.
 */
public class SetupFragmentStackActivity extends BaseBTLEActivity implements SetupHost {

    public View header;
    public TextView headerTitle;

    public int menuResource;
    public boolean navigationEnabled = true;
    public String subtitle;
    public int stepProgress;
    /** The title each screen last set while it was on top and resumed. */
    private final Map<Fragment, CharSequence> titles = new WeakHashMap<>();

    @Override
    public String getTrackingScreenName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_fragment_stack);

        header = findViewById(R.id.included_bar);
        headerTitle = findViewById(R.id.header_title_text_view);
        setPrimaryButton((Button) findViewById(R.id.header_view_right_button));
        setSecondaryButton((Button) findViewById(R.id.header_view_left_button));

        // The primary button is the screen's own action: a setup step's onContinue, and
        // onBackNavigated (the password reset sends there). The left one goes back.
        getPrimaryButton().setOnClickListener(v -> {
            if (getTopFragment() instanceof SetUpBaseFragment) {
                ((SetUpBaseFragment) getTopFragment()).onContinue();
            }
            if (getTopFragment() instanceof StackFragment) {
                ((StackFragment) getTopFragment()).onBackNavigated();
            }
        });
        getSecondaryButton().setOnClickListener(v -> onBackPressed());
        resetActions();
        // A screen coming into the stack starts with no title: one that sets none shows no other's.
        // Back on top (the screen over it popped), it shows the title it last set on top.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                if (f.getId() == getContainerId() || f.getId() == getModalContainerId()) {
                    headerTitle.setText("");
                }
            }

            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f == getTopFragment()) {
                    showTitle(titles.containsKey(f) ? titles.get(f) : headerTitle.getText().toString());
                }
            }
        }, false);
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (titles.containsKey(getTopFragment())) {
                showTitle(titles.get(getTopFragment()));
            }
        });

        // After a restart the fragment manager brings the stack back by itself.
        if (savedInstanceState != null) {
            return;
        }

        setRootFragment(createFirstScreen());
    }

    /**
     * Sign-in without a token; with one, the first location's address when there is no current
     * location, else adding a device to the current location.
     */
    public Fragment createFirstScreen() {
        if (!TokenStore.hasToken()) {
            return new SplashScreenFragment();
        }

        int locationId = MathUtils.getCurrentLocationId();
        if (locationId <= 0) {
            return SetAddressFragment.newInstance(null, true);
        }
        return AddADeviceFragment.newInstance(UriUtils.joinPath("/v1/locations/", locationId));
    }

    @Override
    public int getContainerId() {
        return R.id.graph_scroll_view;
    }

    @Override
    public int getModalContainerId() {
        return R.id.modal_view_frame_layout;
    }

    /* EVENT BUS */

    @Subscribe
    public void onShowFragmentEvent(ShowFragmentEvent event) {
        addFragment(event.getFragment());
    }

    /* SETUP HOST */

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToStep(int stepIndex) {
        stepProgress = stepIndex;
    }

    @Override
    public void showErrorStep(int stepIndex) {
        stepProgress = stepIndex;
    }

    @Override
    public void setStepProgress(int value) {
        stepProgress = value;
    }

    /* FRAGMENT HOST */

    @Override
    public void pushFragment(Fragment fragment, boolean addToBackStack) {
        stackFragment(fragment, addToBackStack);
    }

    @Override
    public void setMenuResource(int menuResource) {
        this.menuResource = menuResource;
        Button primaryButton = getPrimaryButton();
        if (primaryButton != null) {
            primaryButton.setVisibility(menuResource == 0 ? View.GONE : View.VISIBLE);
            if (menuResource != 0) {
                primaryButton.setText(menuResource);
            }
        }
    }

    public int getMenuResource() {
        return menuResource;
    }

    @Override
    public void hideKeyboardFromHost() {
        hideKeyboard();
    }

    /**
     * The setup screens call this for the setup steps' progress (sign-in's form, the last step, the
     * safety button), which this host's header does not draw; a loading dialog here stayed over the
     * screen and blocked it.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        navigationEnabled = enabled;
    }

    @Override
    public void setActionBarVisible(boolean visible) {
        headerTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarVisible(int visible) {
        headerTitle.setVisibility(visible);
    }

    @Override
    public void setHeaderTitle(int resId) {
        showTitle(resId == 0 ? "" : getString(resId));
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * A DialogFragment is shown as a dialog; any other fragment as a modal screen.
     */
    @Override
    public void showDialog(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
        } else {
            addModalFragment(fragment);
        }
    }

    /** While navigation is off, only a back that the header shows goes ahead. */
    @Override
    public void onBackPressed() {
        if (!navigationEnabled && !getSecondaryButton().isShown()) {
            return;
        }
        super.onBackPressed();
    }

    /* SETUP HOST: HEADER */

    /** Shows title, which the screen on top keeps while it is resumed there. */
    private void showTitle(CharSequence title) {
        headerTitle.setText(title);
        Fragment top = getTopFragment();
        if (top != null && top.isResumed()) {
            titles.put(top, title);
        }
    }

    @Override
    public void showHeader(boolean show) {
        setHeaderVisible(show);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        header.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        header.setVisibility(visibility);
    }

    @Override
    public void clearHeader() {
        showTitle("");
        showBackButton(false);
        clearActions();
    }

    @Override
    public void setUpHeader(Fragment fragment, boolean showBack) {
        String title = null;
        if (fragment instanceof BTLEBaseFragment) {
            title = ((BTLEBaseFragment) fragment).getScreenTitle();
        } else if (fragment instanceof ScreenInfo) {
            title = ((ScreenInfo) fragment).getTitle();
        }
        if (title != null && !title.isEmpty()) {
            showTitle(title);
        }
        setHeaderVisible(true);
        showBackButton(showBack);
    }

    @Override
    public void setHeader(Fragment fragment, boolean showBack) {
        setUpHeader(fragment, showBack);
    }

    @Override
    public void resetHeader() {
        clearHeader();
    }

    @Override
    public void showBackButton(boolean show) {
        getSecondaryButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeaderIcon(int resId) {
        headerTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void setBackButtonVisible(boolean visible) {
        showBackButton(visible);
    }

    @Override
    public void showHeaderButton(boolean show) {
        getPrimaryButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPrimaryButtonText(int resId) {
        getPrimaryButton().setText(resId);
        showHeaderButton(true);
    }

    @Override
    public void setFooterLoading(Fragment fragment, boolean enabled) {
        if (fragment == getTopFragment()) {
            getPrimaryButton().setEnabled(enabled);
        }
    }

    @Override
    public void clearActions() {
        showHeaderButton(false);
        getPrimaryButton().setEnabled(true);
    }

    @Override
    public void resetActions() {
        setHeaderVisible(true);
        clearActions();
    }

    /* SETUP HOST: STACK */

    @Override
    public void pushFragment(Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    @Override
    public void navigateForResult(Fragment fragment, int requestCode) {
        pushFragmentForResult(fragment, requestCode);
    }

    /**
     * A screen already shown that adds itself again is only made the current one: its header is
     * set up.
     */
    @Override
    public void addFragmentToStack(Fragment fragment, boolean useOtherContainer) {
        if (fragment != null && fragment.isAdded()) {
            setUpHeader(fragment, getSupportFragmentManager().getBackStackEntryCount() > 0);
            return;
        }
        super.addFragmentToStack(fragment, useOtherContainer);
    }

    @Override
    public void clearBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(getSupportFragmentManager().getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void registerFragment(Fragment fragment, boolean showBack) {
        setUpHeader(fragment, showBack);
    }

    @Override
    public void setCurrentFragment(Fragment fragment, boolean showBack) {
        setUpHeader(fragment, showBack);
    }

    @Override
    public void attach(Fragment fragment, boolean showBack) {
        setUpHeader(fragment, showBack);
    }

    @Override
    public void setFragment(Fragment fragment, boolean showBack) {
        setUpHeader(fragment, showBack);
    }

    @Override
    public void refresh() {
        Fragment top = getTopFragment();
        if (top != null) {
            setUpHeader(top, getSupportFragmentManager().getBackStackEntryCount() > 0);
        }
    }

    @Override
    public void resetState() {
        navigationEnabled = true;
        hideLoading();
        showBackButton(getSupportFragmentManager().getBackStackEntryCount() > 0);
    }

    @Override
    public void reset() {
        resetState();
    }

    @Override
    public void onHelpShown() {
        clearActions();
        showBackButton(true);
    }
}
