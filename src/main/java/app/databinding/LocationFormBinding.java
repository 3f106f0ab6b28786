/*
 * Binds an address-editing form whose one binding expression ties the save button's visibility to
 * a boolean enabled flag. setEnabled stores the flag, marks bit 0x1 and requests a rebind;
 * invalidateAll marks 0x2. executeBindings then shows the save button when enabled is true and
 * sets it GONE when false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class LocationFormBinding extends SettingsEditAddressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.location_name, 2);
        sViewIds.put(R.id.location_address, 3);
        sViewIds.put(R.id.location_address_two, 4);
        sViewIds.put(R.id.location_city, 5);
        sViewIds.put(R.id.location_state, 6);
        sViewIds.put(R.id.location_postal_code, 7);
        sViewIds.put(R.id.location_country, 8);
    }

    // views
    @NonNull
    public final RelativeLayout mRootLayout;
    /**
     * Bits: 0x1 means enabled changed and 0x2 means full invalidation; the 0x3 tests below mean
     * either.
     */
    public long mDirtyFlags = -1L;

    public LocationFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }

    public LocationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (EditTextWithLabel) bindings[3]
                , (EditTextWithLabel) bindings[4]
                , (EditTextWithLabel) bindings[5]
                , (EditTextWithLabel) bindings[8]
                , (EditTextWithLabel) bindings[2]
                , (EditTextWithLabel) bindings[7]
                , (EditTextWithLabel) bindings[6]
                , (ButtonPlus) bindings[1]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = this.enabled;
        int enabledViewVisibility = 0;


        if ((dirtyFlags & 0x3L) != 0) {
            if (enabled) {
                {
                    dirtyFlags |= 0x8L;
                }
            } else {
                {
                    dirtyFlags |= 0x4L;
                }
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {

            // Worked case: setEnabled(false) sets 0x1, which falls in 0x3, so saveButton becomes
            // GONE; a later setEnabled(true) makes it VISIBLE again.
            enabledViewVisibility = enabled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.saveButton.setVisibility(enabledViewVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 test covers, so a full pass reapplies
            // the visibility.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 is the enabled flag. The cast unboxes, so the value must be a non-null Boolean.
        if (22 == variableId) {
            setEnabled((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
