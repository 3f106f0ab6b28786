/*
 * Binds six labeled edit-text views of one inflated layout to typed fields and tracks a pending
 * rebind. mapBindings fills a 7-slot array; slots 1 to 6 go to the superclass in its own order and
 * slot 0 becomes rootLayout. No variables exist, so executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class FaqTroubleshootBinding extends GetHelpBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 6 given here are the indexes the constructor casts to EditTextWithLabel.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.why_is_my_canary_offline, 1);
        viewsWithIds.put(R.id.why_wont_canary_detect_me, 2);
        viewsWithIds.put(R.id.how_do_setup_multiple_canary_device, 3);
        viewsWithIds.put(R.id.how_do_i_setup_masks, 4);
        viewsWithIds.put(R.id.how_can_i_improve_my_canary_connection, 5);
        viewsWithIds.put(R.id.how_do_i_improve_battery_life_on_my_canary_flex, 6);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FaqTroubleshootBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    public FaqTroubleshootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers: 5, 6, 4, 3, 1, 2.
        super(bindingComponent, root, 0
                , (EditTextWithLabel) bindings[5]
                , (EditTextWithLabel) bindings[6]
                , (EditTextWithLabel) bindings[4]
                , (EditTextWithLabel) bindings[3]
                , (EditTextWithLabel) bindings[1]
                , (EditTextWithLabel) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with one bit before requestRebind schedules
            // executeBindings.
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
        // Reports every id as set; nothing is stored.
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
        // With no observed fields, this always declines the change.
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
