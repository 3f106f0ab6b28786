/*
 * A concrete binding for a location debug settings layout that holds two included gray bar layouts
 * as nested bindings. The constructor maps the root's views into a seven-slot array, hands four of
 * them to LocationServicesDebuggingBinding, registers both includes as contained bindings and
 * schedules a first bind. Each bind pass reads UriUtils.isDebugMenuEnabled() and uses it to show
 * or hide the debug layout and the second gray bar. The pass then runs the bindings of both
 * includes. mDirtyFlags is the shared state between invalidateAll, hasPendingBindings and
 * executeBindings, and it is read and written only under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import app.animation.UriUtils;

public class LocationDebugSettingsBinding extends LocationServicesDebuggingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout container;
    /**
     * Starts as -1L, so every bit counts as dirty before the constructor's invalidateAll replaces
     * it with the single bit 0x1 that executeBindings checks.
     */
    public long mDirtyFlags = -1L;

    static {
        // The table size of 7 matches the seven binding slots passed to mapBindings, numbered 0 to
        // 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Inside the view in slot 0, the two layout_gray_bar_with_full_margin includes are mapped
        // into slots 2 and 3. Those are the slots the constructor reads back as mboundView2 and
        // mboundView3.
        sIncludes.setIncludes(0, new String[]{"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"}, new int[]{2, 3}, new int[]{R.layout.layout_gray_bar_with_full_margin, R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions go into slots 4, 5 and 6. The constructor casts
        // slots 4, 6 and 5 to the LinearLayout and the two SwitchCompat views it passes up.
        sViewsWithIds.put(R.id.location_debug_layout, 4);
        sViewsWithIds.put(R.id.setting_checkbox, 5);
        sViewsWithIds.put(R.id.location_notification_checkbox, 6);
    }

    @Nullable
    public final GrayBarWithFullMarginBinding mboundView2;
    @Nullable
    public final GrayBarWithFullMarginBinding mboundView3;

    public LocationDebugSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the seven-slot array that the three-argument
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LocationDebugSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, which matches onFieldChange never handling a change. The
        // slot order 4, 6, 1, 5 has to follow the parent constructor's parameter order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (SwitchCompat) bindings[6]
                , (LinearLayout) bindings[1]
                , (SwitchCompat) bindings[5]
        );
        // Clears the tag that was used to locate this view during mapping, so that tag does not
        // linger on the view after binding.
        this.debugLayout.setTag(null);
        this.mboundView2 = (GrayBarWithFullMarginBinding) bindings[2];
        // Registering each include as contained routes its rebind requests through this binding.
        setContainedBinding(this.mboundView2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView3 = (GrayBarWithFullMarginBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so the debug visibility is applied
        // without any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag that executeBindings tests, so setting it forces the
            // visibility to be recomputed on the next pass.
            mDirtyFlags = 0x1L;
        }
        // The includes are invalidated too, so a full invalidation also refreshes their content.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts if either this binding's flags or either include still has
            // bindings waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the method returns true for any variable id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down to both includes, so they observe the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean locationUpdateUiHasViewPermissionDebugMenu0 = false;
        int viewPermissionDebugMenuLocationDebugSettingsBindingVmLocationUpdateUiHasViewPermissionDebugMenuViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x1L) != 0) {
                // The debug flag is read on every pass where 0x1 is set and is not observed. A
                // change in the setting takes effect only after another invalidateAll.
                locationUpdateUiHasViewPermissionDebugMenu0 = UriUtils.isDebugMenuEnabled();
            if ((dirtyFlags & 0x1L) != 0) {
                if (locationUpdateUiHasViewPermissionDebugMenu0) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }

                // the debug views are shown only while the debug menu is enabled
                viewPermissionDebugMenuLocationDebugSettingsBindingVmLocationUpdateUiHasViewPermissionDebugMenuViewGONEViewVISIBLE = ((locationUpdateUiHasViewPermissionDebugMenu0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // For example, when isDebugMenuEnabled() returns false, both debugLayout and the
            // second gray bar's root become GONE, while the first gray bar keeps its visibility.
            this.debugLayout.setVisibility(viewPermissionDebugMenuLocationDebugSettingsBindingVmLocationUpdateUiHasViewPermissionDebugMenuViewGONEViewVISIBLE);
            this.mboundView3.getRoot().setVisibility(viewPermissionDebugMenuLocationDebugSettingsBindingVmLocationUpdateUiHasViewPermissionDebugMenuViewGONEViewVISIBLE);
        }
        // The includes are executed after this binding's own updates, so the visibility change and
        // their content are both applied in the same pass.
        ViewDataBinding.executeBindingsOn(mboundView2);
        ViewDataBinding.executeBindingsOn(mboundView3);
    }
}
