package is.torratia.canary.fragments.settings;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * The header of the settings screens, set from whichever settings page is showing: its title,
 * its mode (0 is the plain header with a back button), whether it shows at all, the back and close
 * buttons, the right-hand action button (its label or icon, shown or hidden, enabled or not) and
 * the help button. The screen that draws the header attaches itself as the {@link Header}; it is
 * told at once and after every change, and reads the state through the getters.
 */
public final class SessionHelper {

    /** Draws the header. */
    public interface Header {
        void onHeaderChanged();
    }

    @StringRes
    private static int title;
    @Nullable
    private static String titleText;
    private static int mode;
    private static boolean headerVisible = true;
    private static boolean backButtonVisible = true;
    private static boolean closeButtonVisible;
    private static int rightButtonResource;
    private static boolean rightButtonVisible = true;
    private static boolean rightButtonEnabled = true;
    private static boolean helpButtonVisible;
    private static int headerIcon;
    private static int headerOffset;
    private static int headerColor;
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
        titleText = null;
        notifyHeader();
    }

    /** A title given as text; it stands until a title resource is set. */
    public static void setHeaderTitleText(@Nullable String text) {
        titleText = text;
        notifyHeader();
    }

    public static void setHeaderMode(int headerMode) {
        mode = headerMode;
        notifyHeader();
    }

    public static void setHeaderVisible(boolean visible) {
        headerVisible = visible;
        notifyHeader();
    }

    public static void setBackButtonVisible(boolean visible) {
        backButtonVisible = visible;
        notifyHeader();
    }

    public static void setCloseButtonVisible(boolean visible) {
        closeButtonVisible = visible;
        notifyHeader();
    }

    /** The right button's label (a string) or icon (a drawable); 0 leaves it without either. */
    public static void setRightButtonResource(int resource) {
        rightButtonResource = resource;
        notifyHeader();
    }

    public static void setHeaderIcon(int icon) {
        headerIcon = icon;
        notifyHeader();
    }

    /** The header's background colour; 0 leaves the theme's. */
    public static void setHeaderColor(int color) {
        headerColor = color;
        notifyHeader();
    }

    /** Space in pixels between the header and the screen below it. */
    public static void setHeaderOffset(int offset) {
        headerOffset = offset;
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

    /** Back to the plain header: shown, with a back button and no other button. */
    public static void resetButtons() {
        mode = 0;
        headerVisible = true;
        backButtonVisible = true;
        closeButtonVisible = false;
        rightButtonResource = 0;
        rightButtonVisible = false;
        rightButtonEnabled = true;
        helpButtonVisible = false;
        headerIcon = 0;
        headerColor = 0;
        notifyHeader();
    }

    public static void refresh() {
        notifyHeader();
    }

    @StringRes
    public static int getTitle() {
        return title;
    }

    @Nullable
    public static String getTitleText() {
        return titleText;
    }

    public static int getMode() {
        return mode;
    }

    public static boolean isHeaderVisible() {
        return headerVisible;
    }

    public static boolean isBackButtonVisible() {
        return backButtonVisible;
    }

    public static boolean isCloseButtonVisible() {
        return closeButtonVisible;
    }

    public static int getRightButtonResource() {
        return rightButtonResource;
    }

    public static boolean isRightButtonVisible() {
        return rightButtonVisible;
    }

    public static boolean isRightButtonEnabled() {
        return rightButtonEnabled;
    }

    public static boolean isHelpButtonVisible() {
        return helpButtonVisible;
    }

    public static int getHeaderIcon() {
        return headerIcon;
    }

    public static int getHeaderColor() {
        return headerColor;
    }

    public static int getHeaderOffset() {
        return headerOffset;
    }

    private static void notifyHeader() {
        if (header != null) {
            header.onHeaderChanged();
        }
    }
}
