package is.torratia.canary.fragments.setup;

import androidx.fragment.app.Fragment;

import is.torratia.canary.fragments.StackFragment;

/**
 * What the sign-in, setup and Bluetooth screens ask of the host they run in: its header (title,
 * back button, the primary button in the footer) and its stack of screens. The screens reach it as
 * host, setupListener, headerListener or controller.
 */
public interface SetupHost extends StackFragment.FragmentHost {

    /* HEADER */

    void showHeader(boolean show);

    void setHeaderVisible(boolean visible);

    /** View.VISIBLE, INVISIBLE or GONE. */
    void setHeaderVisibility(int visibility);

    /** No title, no back button, no primary button. */
    void clearHeader();

    /** The header for fragment: its title, and the back button when showBack. */
    void setUpHeader(Fragment fragment, boolean showBack);

    void setHeader(Fragment fragment, boolean showBack);

    /** Same as clearHeader. */
    void resetHeader();

    void showBackButton(boolean show);

    /** An icon beside the title; 0 for none. */
    void setHeaderIcon(int resId);

    void setBackButtonVisible(boolean visible);

    /** Shows or hides the primary button. */
    void showHeaderButton(boolean show);

    void setPrimaryButtonText(int resId);

    /** The primary button is enabled, for fragment on top. */
    void setFooterLoading(Fragment fragment, boolean enabled);

    /** Hides the primary button. */
    void clearActions();

    /** Header and primary button back to their start: header shown, primary button hidden. */
    void resetActions();

    /* STACK */

    /** Puts fragment on top; requestCode != 0 returns its result to the screen now on top. */
    void pushFragment(Fragment fragment, int requestCode);

    void showFragment(Fragment fragment, int requestCode);

    void showFragmentForResult(Fragment fragment, int requestCode);

    void navigateForResult(Fragment fragment, int requestCode);

    void popToFragment(Class<? extends Fragment> fragmentClass);

    /** Removes every screen above the first. */
    void clearBackStack();

    /** fragment, already shown, is the screen on top: the header is set up for it. */
    void registerFragment(Fragment fragment, boolean showBack);

    void setCurrentFragment(Fragment fragment, boolean showBack);

    void attach(Fragment fragment, boolean showBack);

    void setFragment(Fragment fragment, boolean showBack);

    /** Sets the header up again for the screen on top. */
    void refresh();

    /** Back button, navigation and progress back to their start. */
    void resetState();

    /** Same as resetState. */
    void reset();

    /** A help screen was opened over the screen on top. */
    void onHelpShown();
}
