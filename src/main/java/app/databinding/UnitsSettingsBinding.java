/*
 * Gives typed access to a settings screen with locale and sound fields, a temperature row and
 * Celsius and Fahrenheit images. Six ids fill slots 1 to 6 of a 7-slot array built by mapBindings,
 * and slot 0 is the root LinearLayout. The second constructor casts each slot to the type the
 * parent expects. No data is bound, so invalidateAll sets the flag to 0x1 and executeBindings only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UnitsSettingsBinding extends SettingsPreferencesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.locale_layout, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.sound_layout, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.temperature_layout, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.setting_toggle, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.fahrenheit, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.celsius, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public UnitsSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public UnitsSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed is celsius (6), fahrenheit (5), locale (1), toggle (4), sound (2),
        // temperature (3); it must match the parent's parameters, not the slots.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass after construction.
        invalidateAll();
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
            // The arguments are ignored and true is reported for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass; no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
