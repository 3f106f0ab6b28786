/*
 * Binds a setup screen that wraps one included header layout together with a scroll frame and a
 * modal frame. The header binding is the only observed field, local field 0. When the header
 * reports field 0 changed, bit 0x1 is set; invalidateAll sets 0x2 and also invalidates the header.
 * Pending checks, the lifecycle owner and executeBindings are all forwarded to the header, and
 * this class binds no views of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class Membership extends ActivitySetupFragmentStackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Four slots: 0 is the root layout, 1 is the header include inside it, and 2 and 3 are the
        // frames listed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_header"},
                new int[]{1},
                new int[]{R.layout.layout_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graph_scroll_view, 2);
        sViewsWithIds.put(R.id.modal_view_frame_layout, 3);
    }

    public Membership(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public Membership(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 tells the base class to reserve one observable-field slot, which the
        // header binding uses.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (HeaderBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; 0x1 is kept for header changes reported through
                // handleFieldChange.
                mDirtyFlags = 0x2L;
        }
        // Cascades so that a full refresh also rebinds the header's own views.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleFieldChange(HeaderBinding object, int fieldId) {
        switch (fieldId) {
            // Field id 0 covers any change of the header as a whole, so bit 0x1 is set and
            // returning true asks for a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; with no expressions here, the header's pending work is all
            // that runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
}
