package is.torratia.canary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Subscribe;

import events.ShowFragmentEvent;
import is.torratia.canary.fragments.StackFragment;
import is.torratia.canary.production_beta.R;

/**
 * Host of the settings screens. The intent's action picks the first screen (the extras become its
 * arguments); each screen opens the next on top, and back returns to the one before, then leaves.
 */
public class SettingsFragmentStackActivity extends BaseActivity implements StackFragment.FragmentHost {

    public TextView headerTitle;

    public int menuResource;
    public boolean navigationEnabled = true;
    public String subtitle;

    @Override
    public String getTrackingScreenName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_fragment_stack);

        headerTitle = findViewById(R.id.settings_header_title);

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

        Fragment screen;
        switch (action) {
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

    @Override
    public void hideKeyboardFromHost() {
        hideKeyboard();
    }

    @Override
    public void showProgress() {
        showLoading(null);
    }

    @Override
    public void hideProgress() {
        hideLoading();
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
        headerTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setToolbarVisible(int visible) {
        headerTitle.setVisibility(visible);
    }

    @Override
    public void setHeaderTitle(int resId) {
        headerTitle.setText(resId == 0 ? "" : getString(resId));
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

    @Override
    public void onBackPressed() {
        if (!navigationEnabled) {
            return;
        }
        super.onBackPressed();
    }
}
