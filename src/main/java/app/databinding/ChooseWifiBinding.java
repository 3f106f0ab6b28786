/*
 * Concrete binding for a layout whose root RelativeLayout holds a header, a ListView and a
 * container that includes layout_gray_bar. The static tables tell mapBindings where each view goes
 * in a five-slot array, and the second constructor casts that array into the
 * SetupWifiNetworksBinding fields. With no variables or expressions of its own, the binding's work
 * is to pass invalidation, pending checks, the lifecycle owner and execution on to the included
 * gray-bar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class ChooseWifiBinding extends SetupWifiNetworksBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the networks container, includes layout_gray_bar, whose binding lands in slot 2.
        // The size 5 matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {is.torratia.canary.production_beta.R.layout.layout_gray_bar});
        // Views found by id rather than by tag: the header goes to slot 3 and the list to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_wifi_header, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @Nullable
    public final LayoutGrayBarBinding mboundView1;

    public ChooseWifiBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled array: slot 0 root, 1
        // container, 2 included binding, 3 header, 4 list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChooseWifiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[4]
            );
        // Slots 0 and 1 were located through their binding tags, which are cleared once the views
        // are mapped.
        this.networksContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutGrayBarBinding) bindings[2];
        // Registers the included binding as a child so ViewDataBinding treats it as part of this
        // one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Runs last because invalidateAll dereferences mboundView1, which is only assigned two
        // lines earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit used. It replaces the all-ones initial value, so any
                // non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the included binding too keeps the gray bar rebinding together with this
        // layout.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here, even when this
        // binding's own flag is clear.
        if (mboundView1.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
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
        // This layout has no expressions, so executing the included binding's pending work is all
        // that happens after the flag is cleared.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
