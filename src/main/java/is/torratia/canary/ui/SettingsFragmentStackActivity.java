package is.torratia.canary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Subscribe;

import java.util.Map;
import java.util.WeakHashMap;

import events.BackEvent;
import events.BackEvent2;
import events.BackPressedEvent;
import events.ShowFragmentEvent;
import is.torratia.canary.fragments.ScreenInfo;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.fragments.settings.HeaderController;
import is.torratia.canary.fragments.settings.PreferencesFragment;
import app.animation.MathUtils;
import app.location.Location2;
import is.torratia.canary.fragments.SetupMFAFragment;
import is.torratia.canary.fragments.SafetrekMembershipUpsellFragment;
import is.torratia.canary.fragments.promonitoring.AllowNotificationsProSetup;
import is.torratia.canary.fragments.promonitoring.ProfessionalMonitoringUpSellFragment;
import is.torratia.canary.fragments.safetrek.SafeTrekPinFragment;
import is.torratia.canary.fragments.settings.ConfigureModeSettingsFragment;
import is.torratia.canary.fragments.settings.EditDeviceFragment;
import is.torratia.canary.fragments.settings.FailedDeviceOTAFragment;
import is.torratia.canary.fragments.settings.FlexConnectivityInfoFragment;
import is.torratia.canary.fragments.settings.GetHelpFragment;
import is.torratia.canary.fragments.settings.LocationEmergencyContactFragment;
import is.torratia.canary.fragments.settings.ManageMembersFragment;
import is.torratia.canary.fragments.settings.ManageServicesFragment;
import is.torratia.canary.fragments.settings.MenuFragment;
import is.torratia.canary.fragments.settings.ModeSettingsFragment;
import is.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment;
import is.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment;
import is.torratia.canary.fragments.setup.SetUpBaseFragment;
import is.torratia.canary.fragments.setup.safetrek.SafeTrekIntroFragment;
import is.torratia.canary.fragments.troubleshooting.StepOneFragment;
import is.torratia.canary.fragments.settings.SessionHelper;
import is.torratia.canary.fragments.settings.SettingsFragment;
import is.torratia.canary.fragments.setup.SetupHost;
import is.torratia.canary.production_beta.R;
import util.EventBus;

/**
 * Host of the settings screens. The intent's action picks the first screen (the extras become its
 * arguments); each screen opens the next on top, and back returns to the one before, then leaves.
 */
public class SettingsFragmentStackActivity extends BaseActivity implements SetupHost,
        SessionHelper.Header {

    public TextView headerTitle;
    public View header;
    public Button backButton;
    public Button helpButton;
    public Button rightButton;
    public Button closeButton;

    public int menuResource;
    public boolean navigationEnabled = true;
    public String subtitle;
    /** The screen that has had its back check: its next back leaves it. */
    private Fragment checkedScreen;
    /** The title each screen last set (or first showed) while it was on top and resumed. */
    private final Map<Fragment, String> titles = new WeakHashMap<>();

    @Override
    public String getTrackingScreenName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_fragment_stack);
        // A screen coming into the stack starts with no title: one that sets none shows no other's.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, android.content.Context context) {
                if (f.getId() == getContainerId() || f.getId() == getModalContainerId()) {
                    SessionHelper.setHeaderTitle(0);
                }
            }

            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f == getCurrentScreen()) {
                    showTitleOf(f);
                }
            }
        }, false);
        // Back on top (the screen over it popped), a screen shows the title it last set on top.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> showTitleOf(getCurrentScreen()));

        headerTitle = findViewById(R.id.settings_header_title);
        header = findViewById(R.id.settings_header);
        backButton = findViewById(R.id.settings_header_back);
        helpButton = findViewById(R.id.settings_header_help);
        rightButton = findViewById(R.id.settings_header_right);
        closeButton = findViewById(R.id.settings_header_close);
        backButton.setOnClickListener(view -> {
            if (getCurrentScreen() instanceof SettingsFragment) {
                ((SettingsFragment) getCurrentScreen()).onHeaderBackPressed();
            }
            onBackPressed();
        });
        closeButton.setOnClickListener(view -> {
            if (getCurrentScreen() instanceof SettingsFragment) {
                ((SettingsFragment) getCurrentScreen()).onSettingsClosed();
            }
            finish();
        });
        helpButton.setOnClickListener(view -> HeaderController.onHelpPressed());
        rightButton.setOnClickListener(view -> {
            if (getCurrentScreen() instanceof SettingsFragment) {
                ((SettingsFragment) getCurrentScreen()).onHeaderRightBtnPressed();
                ((SettingsFragment) getCurrentScreen()).onContinue();
                // A screen that shows done in place of back (a scheduled pause) saves on BackEvent.
                if (checksBack(getCurrentScreen())) {
                    checkedScreen = getCurrentScreen();
                    EventBus.post(new BackEvent());
                }
            } else if (getCurrentScreen() instanceof StackFragment) {
                // Setup and Bluetooth screens take the primary button as their next step: a setup
                // step's onContinue, and onBackNavigated (the password reset sends there).
                if (getCurrentScreen() instanceof SetUpBaseFragment) {
                    ((SetUpBaseFragment) getCurrentScreen()).onContinue();
                }
                ((StackFragment) getCurrentScreen()).onBackNavigated();
            }
        });

        // After a restart the fragment manager brings the stack back by itself.
        if (savedInstanceState != null) {
            return;
        }

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Fragment screen = createScreen(getIntent().getAction(), extras);
        if (screen == null) {
            finish();
            return;
        }
        setRootFragment(screen);
    }

    /**
     * The first screen for action, with extras as its arguments, or null for an action that has
     * no screen here.
     */
    @Nullable
    public Fragment createScreen(@Nullable String action, Bundle extras) {
        if (action == null) {
            return null;
        }

        // Callers name the location and device under these extras; without them, the current
        // location.
        Location2 current = MathUtils.getLocation();
        int locationId = extras.getInt("extra_locationId",
                extras.getInt("locationIdExtra", current != null ? current.getId() : 0));
        String deviceUuid = extras.getString("extra_deviceUUID", "");

        Fragment screen;
        switch (action) {
            case "main_menu_settings":
                screen = MenuFragment.createInstance(locationId);
                break;
            case "device_info":
                screen = EditDeviceFragment.newInstance(deviceUuid, extras.getInt("extra_device_count", 1));
                break;
            case "device_update_failed":
                screen = FailedDeviceOTAFragment.newInstance(extras.getString("device_uri"));
                break;
            case "flex_connectivity":
                screen = FlexConnectivityInfoFragment.Companion.newInstance(extras.getString("DEVICE", ""));
                break;
            case "reconnect_offline_device":
                screen = StepOneFragment.newInstance(locationId, deviceUuid);
                break;
            case "mode_settings":
                screen = ModeSettingsFragment.newInstance(locationId);
                break;
            case "home_mode_settings":
            case "away_mode_settings":
            case "night_mode_settings":
                // The mode is the action's first word.
                screen = ConfigureModeSettingsFragment.newInstance(locationId, action.substring(0, action.indexOf('_')));
                break;
            case "manage_services":
                screen = ManageServicesFragment.newInstance(locationId);
                break;
            case "faq":
                screen = new GetHelpFragment();
                break;
            case "setup_two_factor_auth":
                screen = new SetupMFAFragment();
                break;
            case "invite_members":
                screen = ManageMembersFragment.Companion.newInstance(locationId);
                break;
            case "add_a_location":
                screen = SelectNewDeviceLocationFragment.newInstance(locationId);
                break;
            case "location_emergency_contact":
                screen = LocationEmergencyContactFragment.newInstance(locationId);
                break;
            case "safetrek_intro":
                screen = new SafeTrekIntroFragment();
                break;
            case "safetrek_upsell":
                screen = SafetrekMembershipUpsellFragment.newInstance(locationId);
                break;
            case "safetrek_pin":
                screen = new SafeTrekPinFragment();
                break;
            case "pro_monitoring_upsell":
                screen = ProfessionalMonitoringUpSellFragment.newInstance(locationId,
                        extras.getString("extra_recurrence", ""), extras.getString("extra_subscription_type", ""),
                        deviceUuid, extras.getString("extra_serial", ""));
                break;
            case "pro_monitoring_learn_more":
                screen = new ProMonitoringLearnMoreFragment();
                break;
            case "pro_monitoring_setup":
                screen = AllowNotificationsProSetup.Factory.create(locationId);
                break;
            case "locale":
                screen = new PreferencesFragment();
                break;
            default:
                screen = null;
                break;
        }

        if (screen != null && screen.getArguments() == null) {
            screen.setArguments(extras);
        }
        return screen;
    }

    @Override
    public int getContainerId() {
        return R.id.settings_fragment_container;
    }

    @Override
    public int getModalContainerId() {
        return R.id.settings_modal_container;
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionHelper.attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        SessionHelper.detach(this);
    }

    /** The screen on top: a modal screen if one shows, else the top of the stack. */
    @Nullable
    public Fragment getCurrentScreen() {
        Fragment modal = getSupportFragmentManager().findFragmentById(getModalContainerId());
        return modal != null ? modal : getSupportFragmentManager().findFragmentById(getContainerId());
    }

    /* HEADER */

    @Override
    public void onHeaderChanged() {
        header.setVisibility(SessionHelper.isHeaderVisible() ? View.VISIBLE : View.GONE);
        header.setBackgroundColor(SessionHelper.getHeaderColor() != 0 ? SessionHelper.getHeaderColor()
                : ContextCompat.getColor(this, R.color.color_primary));
        int title = SessionHelper.getTitle();
        String shown = headerTitle.getText().toString();
        if (SessionHelper.getTitleText() != null) {
            headerTitle.setText(SessionHelper.getTitleText());
        } else {
            headerTitle.setText(title == 0 ? "" : getString(title));
        }
        Fragment screen = getCurrentScreen();
        // A refresh is no title: a screen keeps what showed when it came on top, then each title set.
        if (screen != null && screen.isResumed() && (!titles.containsKey(screen) || !shown.contentEquals(headerTitle.getText()))) {
            titles.put(screen, headerTitle.getText().toString());
        }
        headerTitle.setCompoundDrawablesWithIntrinsicBounds(SessionHelper.getHeaderIcon(), 0, 0, 0);
        backButton.setVisibility(SessionHelper.isBackButtonVisible() ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(SessionHelper.isCloseButtonVisible() ? View.VISIBLE : View.GONE);
        helpButton.setVisibility(SessionHelper.isHelpButtonVisible() ? View.VISIBLE : View.GONE);

        // The right button's resource is a label (a string) or an icon (a drawable).
        int resource = SessionHelper.getRightButtonResource();
        boolean isText = resource != 0 && "string".equals(getResources().getResourceTypeName(resource));
        rightButton.setText(isText ? getString(resource) : "");
        rightButton.setCompoundDrawablesWithIntrinsicBounds(resource != 0 && !isText ? resource : 0, 0, 0, 0);
        rightButton.setVisibility(resource != 0 && SessionHelper.isRightButtonVisible() ? View.VISIBLE : View.GONE);
        rightButton.setEnabled(SessionHelper.isRightButtonEnabled());

        View container = findViewById(getContainerId());
        container.setPadding(0, SessionHelper.getHeaderOffset(), 0, 0);
    }

    /** Shows the title screen last showed on top; without one, what shows now is kept as its title. */
    private void showTitleOf(@Nullable Fragment screen) {
        String title = screen == null ? null : titles.get(screen);
        if (title != null) {
            SessionHelper.setHeaderTitleText(title);
        } else {
            SessionHelper.refresh();
        }
    }

    /* EVENT BUS */

    @Subscribe
    public void onShowFragmentEvent(ShowFragmentEvent event) {
        addFragment(event.getFragment());
    }

    /* FRAGMENT HOST */

    @Override
    public void onChildAttached(StackFragment stackFragment, int count) {
        pushFragment(stackFragment, true);
    }

    @Override
    public void onBackFromFragment() {
        setMenuResource(0);
    }

    @Override
    public void setMenuResource(int menuResource) {
        this.menuResource = menuResource;
    }

    public int getMenuResource() {
        return menuResource;
    }

    /**
     * Goes back to the screen of fragmentClass; without one on the stack, back to the first screen.
     */
    @Override
    public void launchFragmentClass(Class<? extends Fragment> fragmentClass) {
        hideKeyboard();

        String tag = fragmentClass.getSimpleName();
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        navigationEnabled = enabled;
    }

    @Override
    public void setActionBarVisible(boolean visible) {
        SessionHelper.setHeaderVisible(visible);
    }

    @Override
    public void setToolbarVisible(int visible) {
        SessionHelper.setHeaderVisible(visible == View.VISIBLE);
    }

    @Override
    public void setHeaderTitle(int resId) {
        SessionHelper.setHeaderTitle(resId);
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

    /* SETUP HOST: Bluetooth screens reconnecting a device run here; the primary button is the
     * header's right button. */

    @Override
    public void showHeader(boolean show) {
        SessionHelper.setHeaderVisible(show);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        SessionHelper.setHeaderVisible(visible);
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        SessionHelper.setHeaderVisible(visibility == View.VISIBLE);
    }

    @Override
    public void clearHeader() {
        SessionHelper.setHeaderTitle(0);
        SessionHelper.setBackButtonVisible(false);
        clearActions();
    }

    @Override
    public void setUpHeader(Fragment fragment, boolean showBack) {
        if (fragment instanceof ScreenInfo && !TextUtils.isEmpty(((ScreenInfo) fragment).getTitle())) {
            SessionHelper.setHeaderTitleText(((ScreenInfo) fragment).getTitle());
        }
        SessionHelper.setHeaderVisible(true);
        SessionHelper.setBackButtonVisible(showBack);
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
        SessionHelper.setBackButtonVisible(show);
    }

    @Override
    public void setHeaderIcon(int resId) {
        SessionHelper.setHeaderIcon(resId);
    }

    @Override
    public void setBackButtonVisible(boolean visible) {
        SessionHelper.setBackButtonVisible(visible);
    }

    @Override
    public void showHeaderButton(boolean show) {
        if (show) {
            SessionHelper.showRightButton();
        } else {
            SessionHelper.hideRightButton();
        }
    }

    @Override
    public void setPrimaryButtonText(int resId) {
        SessionHelper.setRightButtonResource(resId);
        showHeaderButton(resId != 0);
    }

    @Override
    public void setFooterLoading(Fragment fragment, boolean enabled) {
        SessionHelper.setRightButtonEnabled(fragment, enabled);
    }

    @Override
    public void clearActions() {
        SessionHelper.setRightButtonResource(0);
    }

    @Override
    public void resetActions() {
        SessionHelper.setHeaderVisible(true);
        clearActions();
    }

    @Override
    public void pushFragment(Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    @Override
    public void navigateForResult(Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    @Override
    public void clearBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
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
        SessionHelper.refresh();
    }

    @Override
    public void resetState() {
        navigationEnabled = true;
        hideLoading();
        SessionHelper.setBackButtonVisible(true);
    }

    /** The screen on top has checked its back: the next back leaves it. */
    @Override
    public void reset() {
        resetState();
        checkedScreen = getCurrentScreen();
    }

    @Override
    public void onHelpShown() {
        clearActions();
        SessionHelper.setBackButtonVisible(true);
    }

    /**
     * A screen that subscribes to BackEvent checks its edits first: it gets the event instead of
     * going back; its own next back leaves it (from within its check, after reset(), or once its
     * save is done), while the user's next back checks again. Any other back goes ahead and is
     * told as BackEvent2. While navigation is off, only a back that the header shows goes ahead.
     */
    @Override
    public void onBackPressed() {
        if (!navigationEnabled && !backButton.isShown()) {
            return;
        }
        Fragment screen = getCurrentScreen();
        if (screen != checkedScreen && checksBack(screen)) {
            checkedScreen = screen;
            EventBus.post(new BackPressedEvent());
            return;
        }
        checkedScreen = null;
        EventBus.post(new BackEvent2());
        super.onBackPressed();
    }

    /** The user's own back or touch asks for a new check: after a check that failed, back checks again. */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        checkedScreen = null;
    }

    private static boolean checksBack(@Nullable Fragment screen) {
        return EventBus.isSubscribed(screen, BackPressedEvent.class);
    }
}
