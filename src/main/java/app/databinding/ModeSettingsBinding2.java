/*
 * Binds a settings screen whose root is a ScrollView. It maps seven id'd views into slots 1 to 7
 * and passes them to the ConnectivityNotificationsSettingsBinding constructor, keeping only the
 * root itself as a field. There are no includes, variables or observable fields, so the dirty flag
 * is the only binding state. invalidateAll sets it and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ModeSettingsBinding2 extends ConnectivityNotificationsSettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so a rebind counts as pending until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ScrollView mboundView0;

    public ModeSettingsBinding2(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings needs sIncludes and sViewsWithIds filled. Class initialization runs the
        // static block before any constructor, even though the block appears further down.
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }
    public ModeSettingsBinding2(DataBindingComponent bindings, View root, Object[] bindings0) {
        // Slot numbers map to ids: 4 is auto_mode_disarm_change_desc, 2
        // connectivity_settings_toggle_layout, 5 device_list, 3 mode_setting_checkbox, 7
        // mode_settings_options, 6 power_source_body_header and 1 top_layout.
        super(bindings, root, 0, (TextViewPlus) bindings0[4]
            , (RelativeLayout) bindings0[2]
            , (LinearLayout) bindings0[5]
            , (SwitchCompat) bindings0[3]
            , (LinearLayout) bindings0[7]
            , (TextViewPlus) bindings0[6]
            , (LinearLayout) bindings0[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings0[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }
    static {
        // Null because the layout includes no other layouts, so mapBindings reserves no slots for
        // nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.connectivity_settings_toggle_layout, 2);
        sViewsWithIds.put(R.id.mode_setting_checkbox, 3);
        sViewsWithIds.put(R.id.auto_mode_disarm_change_desc, 4);
        sViewsWithIds.put(R.id.device_list, 5);
        sViewsWithIds.put(R.id.power_source_body_header, 6);
        sViewsWithIds.put(R.id.mode_settings_options, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
