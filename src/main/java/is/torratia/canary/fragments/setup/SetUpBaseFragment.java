package is.torratia.canary.fragments.setup;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import is.torratia.canary.fragments.StackFragment;

/**
 * Base of the sign-in, account and setup screens shown in the setup host. The number passed along
 * with a next screen is the request code under which its result comes back, 0 for none.
 */
public abstract class SetUpBaseFragment extends StackFragment {

    /**
     * Set when setup was started over; the first screen consumes it and clears it.
     */
    private static boolean resetPending;

    /** Set by a screen that leaves backwards, before it calls onBackPressed. */
    public boolean navigatingBack;

    @Override
    public void onBackNavigated() {

    }

    /**
     * The host as a setup host, null outside one (set in onAttach). The screens reach it under
     * the names below too.
     */
    public SetupHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = context instanceof SetupHost ? (SetupHost) context : null;
    }

    public SetupHost getSetupListener() {
        return host;
    }

    public SetupHost getHeaderListener() {
        return host;
    }

    public SetupHost getController() {
        return host;
    }

    public boolean isResetPending() {
        return resetPending;
    }

    public void setResetPending(boolean pending) {
        resetPending = pending;
    }

    public void setNavigatingBack(boolean navigatingBack) {
        this.navigatingBack = navigatingBack;
    }

    public void dismissKeyboard() {
        hideKeyboard();
    }

    public <T extends Fragment> T newFragment(Class<T> fragmentClass) {
        return createFragment(fragmentClass);
    }

    public void showFragmentAt(@Nullable Fragment fragment, int requestCode) {
        addFragment(fragment, requestCode);
    }

    /**
     * Shows or hides the loading dialog for fragment, which is this screen or one of its pages.
     */
    public void updateProgress(@Nullable Fragment fragment, boolean show, @Nullable String message) {
        showLoading(show, message);
    }

    /**
     * Sets the "location_uri" argument: the location this screen works on.
     */
    public void setLocationUri(@Nullable String locationUri) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        arguments.putString("location_uri", locationUri);
    }

    public SetupHost getSessionHelper() {
        return host;
    }

    /**
     * The key (URI path) of the location this screen works on: the "location_uri" argument.
     */
    @Nullable
    public String getLocationKey() {
        return getArguments() == null ? null : getArguments().getString("location_uri");
    }

    /**
     * Takes the key of a location just created from the Location header of the answer, a URL or
     * a path.
     */
    public void setLocationHeader(@Nullable String location) {
        setLocationUri(location == null ? null : Uri.parse(location).getPath());
    }

    /**
     * The user asked for help with this screen; the screens that offer help open it here.
     */
    public void onHelpRequested() {

    }

    /**
     * The title of this screen; "" for none.
     */
    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Called when the user skips this step of the setup.
     */
    public void onSetupSkipped() {

    }

    /**
     * Called on the screens of a setup that was started over.
     */
    public void onSetupReset() {

    }

    /** The user passed over this step without taking it. */
    public void onSkipped() {
    }

    /** The user goes on to the next step. */
    public void onContinue() {
    }
}
