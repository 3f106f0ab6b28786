/*
 * Binds the views of one inflated layout, found by id, to typed fields and tracks whether a rebind
 * is pending. The two-argument constructor has mapBindings fill an 11-slot array. The
 * three-argument constructor passes slots 1 to 10 to the superclass and keeps slot 0 as
 * rootLayout. With no variables or observed fields, a rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class AddressActionBinding extends ProMonHelpOnTheWayBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Each value is the slot mapBindings fills for that id and the constructor reads back;
        // slot 0 is kept for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header_text_view, 1);
        viewsWithIds.put(R.id.sub_header_text_view, 2);
        viewsWithIds.put(R.id.address_container, 3);
        viewsWithIds.put(R.id.location_tv, 4);
        viewsWithIds.put(R.id.address_line1_tv, 5);
        viewsWithIds.put(R.id.address_line2_tv, 6);
        viewsWithIds.put(R.id.address_line3_tv, 7);
        viewsWithIds.put(R.id.address_line4_tv, 8);
        viewsWithIds.put(R.id.action_one_btn, 9);
        viewsWithIds.put(R.id.action_two_btn, 10);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public AddressActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    public AddressActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonPlus) bindings[9]
                , (ButtonPlus) bindings[10]
                , (RelativeLayout) bindings[3]
                , (TextViewPlus) bindings[5]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[8]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[4]
                , (TextViewPlus) bindings[2]
        );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the first rebind is requested only after
        // construction is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field initializer has already run right after super(), so this replaces its
            // all-ones value with the single bit 0x1.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as set without storing it; this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Writes no view values; clearing the flag is all a rebind does here.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
