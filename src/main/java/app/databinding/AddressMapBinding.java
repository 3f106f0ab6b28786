/*
 * Binds a confirm-address layout that holds a map, a snapshot image, a header, four address lines
 * and two buttons. Every mapped view is passed up to ConfirmAddressDialogBinding, and only the
 * root is kept here. mapBindings finds the views once from the ID table. The constructor then
 * marks the binding dirty and schedules a rebind. No variables feed the layout, so each rebind
 * only clears mDirtyFlags, which these methods read and write under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class AddressMapBinding extends ConfirmAddressDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot in the bindings array that mapBindings fills for that view ID.
        // Slot 0 is the root, so the IDs take slots 1 to 13 and the array needs 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_container, 1);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.map_view_snapshot, 3);
        sViewsWithIds.put(R.id.location_header, 4);
        sViewsWithIds.put(R.id.location_address, 5);
        sViewsWithIds.put(R.id.address_container, 6);
        sViewsWithIds.put(R.id.location_tv, 7);
        sViewsWithIds.put(R.id.address_line1_tv, 8);
        sViewsWithIds.put(R.id.address_line2_tv, 9);
        sViewsWithIds.put(R.id.address_line3_tv, 10);
        sViewsWithIds.put(R.id.address_line4_tv, 11);
        sViewsWithIds.put(R.id.looks_good_address_btn, 12);
        sViewsWithIds.put(R.id.needs_editing_address_btn, 13);
    }
    // views
    @NonNull
    public final LinearLayout root;

    public AddressMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public AddressMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor's parameters, not the slot order,
        // so slot 6 comes first and slot 1 comes late. A cast to the wrong type throws
        // ClassCastException, but swapping two slots of the same type would go unnoticed.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (TextViewPlus) bindings[8]
            , (TextViewPlus) bindings[9]
            , (TextViewPlus) bindings[10]
            , (TextViewPlus) bindings[11]
            , (TextViewPlus) bindings[5]
            , (TextViewPlus) bindings[4]
            , (TextViewPlus) bindings[7]
            , (ButtonPlus) bindings[12]
            , (RelativeLayout) bindings[1]
            , (MapView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (TextViewPlus) bindings[13]
            );
        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning a single bit replaces the all-ones start value, and the flags stay
                // nonzero until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
          boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
