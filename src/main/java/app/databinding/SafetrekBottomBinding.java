/*
 * Binds the views of one inflated frame layout to typed fields and tracks a pending rebind.
 * mapBindings fills a 5-slot array; slots 1 to 4 go to the superclass and slot 0 becomes
 * rootLayout. With no variables or watched fields, executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class SafetrekBottomBinding extends SafeTrekInfoBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Slot 3 is cast to AppCompatImageButton and slot 4 to ButtonPlus, so the layout views at
        // these ids must have those types.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.placement_guideline_layout, 1);
        viewsWithIds.put(R.id.bottom_btns, 2);
        viewsWithIds.put(R.id.connect_safetrek_btn, 3);
        viewsWithIds.put(R.id.hide_btn, 4);
    }

    // views
    @NonNull
    public final FrameLayout rootLayout;

    public SafetrekBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public SafetrekBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (AppCompatImageButton) bindings[3]
                , (ButtonPlus) bindings[4]
                , (LinearLayout) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view after the root's tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones initial value; any nonzero value makes hasPendingBindings
            // return true.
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
        // Every id reports success, with nothing kept.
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
        // Returns false because no field is observed.
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
