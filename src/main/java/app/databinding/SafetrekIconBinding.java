/*
 * Binds the views of one inflated card layout to typed fields and tracks a pending rebind.
 * mapBindings fills a 4-slot array, and all four slots, root included, go to the superclass; no
 * root field is declared here. No variables exist, so executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.media.R;

import is.torratia.canary.ui.views.CircleView;

public class SafetrekIconBinding extends SafeTrekBinding2 {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // R here is the androidx.media R class imported above, while the other two ids use the
        // fully qualified app R class.
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(is.torratia.canary.production_beta.R.id.safetrek_icon_backgraound, 2);
        viewsWithIds.put(is.torratia.canary.production_beta.R.id.safety_tv, 3);
    }

    public SafetrekIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public SafetrekIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the CardView argument rather than kept in a field here.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (CircleView) bindings[2]
                , (CardView) bindings[0]
                , (AppCompatTextView) bindings[3]
        );
        // Clears the tag on the inherited cardView field before setRootTag stores this binding on
        // the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Reports any id as set; nothing is stored.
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
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
