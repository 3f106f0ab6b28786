/*
 * Binds the location-selection layout: a ConstraintLayout root holding an included gray bar, a
 * header, a switcher icon, a title, a device list and a go button. The included layout has its own
 * binding, kept in grayBarBinding. Invalidation, the pending check, the lifecycle owner and
 * binding execution are each forwarded to that child, so a pass here also runs the gray bar's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class LocationSelectionBinding extends SwitchLocationFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the bindings array. The include is declared on the root in slot 0,
        // and its binding lands in slot 1; the five IDs take slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_gray_bar"},
            new int[] {1},
            new int[] {R.layout.layout_gray_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.ic_location_switcher, 3);
        sViewsWithIds.put(R.id.bottom_title, 4);
        sViewsWithIds.put(R.id.recycler_view_devices, 5);
        sViewsWithIds.put(R.id.location_selection_go_btn, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout root;
    @Nullable
    public final LayoutGrayBarBinding grayBarBinding;

    public LocationSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LocationSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextViewPlus) bindings[4]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ButtonPlus) bindings[6]
            , (RecyclerView) bindings[5]
            );
        this.grayBarBinding = (LayoutGrayBarBinding) bindings[1];
        // Registering the included binding makes this binding its container.
        setContainedBinding(this.grayBarBinding);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh of this screen also rebinds the gray
        // bar.
        grayBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so the result is true when
        // either binding has dirty flags.
        if (grayBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both bindings share one lifecycle.
        grayBarBinding.setLifecycleOwner(lifecycleOwner);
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
        // The child pass runs after this binding's own flags are cleared; with no variables here,
        // it is the only work done.
        executeBindingsOn(grayBarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
