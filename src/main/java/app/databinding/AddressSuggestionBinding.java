/*
 * Binds the views of one inflated layout, including two radio buttons and two buttons, to typed
 * fields and tracks whether a rebind is pending. The two-argument constructor lets mapBindings
 * fill a 17-slot array. The three-argument constructor hands slots 1 to 16 to the superclass in
 * the superclass's parameter order, not slot order, and keeps slot 0 as rootLayout. With no
 * variables or watched fields, executeBindings just clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class AddressSuggestionBinding extends AddressSuggestionsBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers 1 to 16 here must match the indexes cast in the three-argument constructor;
        // slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header_text_view, 1);
        viewsWithIds.put(R.id.entered_address, 2);
        viewsWithIds.put(R.id.address_container, 3);
        viewsWithIds.put(R.id.location_tv, 4);
        viewsWithIds.put(R.id.address_line1_tv, 5);
        viewsWithIds.put(R.id.address_line2_tv, 6);
        viewsWithIds.put(R.id.address_line3_tv, 7);
        viewsWithIds.put(R.id.address_line4_tv, 8);
        viewsWithIds.put(R.id.suggestion_one, 9);
        viewsWithIds.put(R.id.address_suggestion_one_tv, 10);
        viewsWithIds.put(R.id.radio_1, 11);
        viewsWithIds.put(R.id.suggestion_two, 12);
        viewsWithIds.put(R.id.address_suggestion_two_tv, 13);
        viewsWithIds.put(R.id.radio_2, 14);
        viewsWithIds.put(R.id.use_btn, 15);
        viewsWithIds.put(R.id.edit_btn, 16);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public AddressSuggestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = the root plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    public AddressSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass's argument order, so slot 16 comes before slot 2; a
        // type that does not match the inflated view throws ClassCastException.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (TextViewPlus) bindings[5]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[8]
                , (TextViewPlus) bindings[10]
                , (TextViewPlus) bindings[13]
                , (ButtonPlus) bindings[16]
                , (LinearLayout) bindings[2]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[4]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[14]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[12]
                , (ButtonPlus) bindings[15]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view after the root's old tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones initial value with one bit, enough for hasPendingBindings to
            // report true until a rebind runs.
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
        // Any id is reported as set, although nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
