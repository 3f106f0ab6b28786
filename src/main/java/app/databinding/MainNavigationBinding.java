/*
 * Wraps the main_navigation view tree in a binding with eight final view fields: the root and
 * seven views found by id. The private constructor takes the array that mapBindings fills, casts
 * each slot to its field, tags the root with this binding and requests a first rebind. inflate and
 * bind are the entry points. invalidateAll, hasPendingBindings and executeBindings then share one
 * dirty-flag word under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.BottomNavigationView;

/**
 * Binds main_navigation: the container of the main screens, the mode button over its backdrop and
 * the bottom navigator. The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class MainNavigationBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the constructor reads, from fragment_container at
        // bindings[1] through bottom_navigator at bindings[7].
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.mode_layout, 2);
        sViewsWithIds.put(R.id.mode_layout_background, 3);
        sViewsWithIds.put(R.id.away_mode_icon_background, 4);
        sViewsWithIds.put(R.id.mode_button_icon, 5);
        sViewsWithIds.put(R.id.mode_button, 6);
        sViewsWithIds.put(R.id.bottom_navigator, 7);
    }

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout modeLayout;

    @NonNull
    public final View modeLayoutBackground;

    @NonNull
    public final View awayModeIconBackground;

    @NonNull
    public final ImageView modeButtonIcon;

    @NonNull
    public final TextView modeButton;

    @NonNull
    public final BottomNavigationView bottomNavigator;

    /**
     * -1 keeps hasPendingBindings true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MainNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: slot 0 for the root and slots 1 to 7 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[1];
        this.modeLayout = (FrameLayout) bindings[2];
        // The two background slots are kept as plain View, so any view type in the layout fits
        // these casts.
        this.modeLayoutBackground = (View) bindings[3];
        this.awayModeIconBackground = (View) bindings[4];
        this.modeButtonIcon = (ImageView) bindings[5];
        this.modeButton = (TextView) bindings[6];
        // The cast needs bottom_navigator to be the app's own BottomNavigationView; any other
        // navigation view throws ClassCastException here.
        this.bottomNavigator = (BottomNavigationView) bindings[7];
        // Attaches this binding to the root, so DataBindingUtil.getBinding on it returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component and keeps the caller's parent and attach choice.
        return ViewDataBinding.<MainNavigationBinding>inflateInternal(inflater, R.layout.main_navigation, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainNavigationBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view was inflated from a different layout.
        return (MainNavigationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_navigation);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings on a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any invalidateAll, until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // main_navigation declares no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
