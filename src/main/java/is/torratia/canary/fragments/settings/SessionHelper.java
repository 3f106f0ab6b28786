package is.torratia.canary.fragments.settings;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * The header of the settings screens, set from whichever settings page is showing: its title,
 * its mode (0 is the plain header with a back button), the right-hand action button (shown or
 * hidden, enabled or not) and the help button. The screen that draws the header attaches itself
 * as the {@link Header}; it is handed the current state at once and every change after that.
 */
public final class SessionHelper {

    /** Draws the header. */
    public interface Header {
        void onHeaderChanged(@StringRes int title, int mode, boolean rightButtonVisible,
                             boolean rightButtonEnabled, boolean helpButtonVisible);
    }

    @StringRes
    private static int title;
    private static int mode;
    private static boolean rightButtonVisible = true;
    private static boolean rightButtonEnabled = true;
    private static boolean helpButtonVisible;
    @Nullable
    private static Header header;

    private SessionHelper() {
    }

    public static void attach(@Nullable Header target) {
        header = target;
        notifyHeader();
    }

    /** Detaches the header if it is still the attached one. */
    public static void detach(Header target) {
        if (header == target) {
            header = null;
        }
    }

    public static void setHeaderTitle(@StringRes int titleRes) {
        title = titleRes;
        notifyHeader();
    }

    public static void setHeaderMode(int headerMode) {
        mode = headerMode;
        notifyHeader();
    }

    /** Only a page that is on screen (added to its activity) changes the button. */
    public static void setRightButtonEnabled(Fragment page, boolean enabled) {
        if (page == null || !page.isAdded()) {
            return;
        }
        rightButtonEnabled = enabled;
        notifyHeader();
    }

    public static void hideRightButton() {
        rightButtonVisible = false;
        notifyHeader();
    }

    public static void showRightButton() {
        rightButtonVisible = true;
        notifyHeader();
    }

    public static void setHelpButton(boolean visible) {
        helpButtonVisible = visible;
        notifyHeader();
    }

    private static void notifyHeader() {
        if (header != null) {
            header.onHeaderChanged(title, mode, rightButtonVisible, rightButtonEnabled, helpButtonVisible);
        }
    }
}
