/*
 * Concrete binding for a contacts layout that includes a progress-bar layout. The constructor lets
 * mapBindings fill a five-slot array and passes the recycler view and confirm button to
 * ContactsBindingBase. It keeps the two container views and the included binding, then schedules a
 * first pass. Dirty state is split: mDirtyFlags tracks this binding and the included binding
 * tracks its own views. For that reason invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle their own part and then forward to the child.
 */
package app.databinding;

import android.view.View;

public class ContactsBinding extends ContactsBindingBase {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has five slots: 0 is the root, 1 the linear layout, 2 the included binding, 3
        // the recycler view and 4 the confirm button. The include sits inside the view in slot 1,
        // and its binding, built from layout_progress_bar, is stored at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"layout_progress_bar"}
            , new int[] {2}
            , new int[] {is.torratia.canary.production_beta.R.layout.layout_progress_bar});
        // Views found by these ids during mapBindings land at slots 3 and 4, which the second
        // constructor then casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.recycler_view_contacts, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.confirm_btn, 4);
    }

    /**
     * Starts with every bit set so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout mboundView0;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView1;
    @androidx.annotation.Nullable
    public final LayoutProgressBarBinding mboundView2;

    public ContactsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ContactsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: the button comes from slot 4 before the
        // recycler view from slot 3.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LayoutProgressBarBinding) bindings[2];
        // Links the included binding to this parent before the first rebind is requested.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before the rebind is requested, so when executeBindingsOn runs
        // later it finds the child's flags set as well.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's own flags at zero, work pending in the included layout still
        // counts as pending.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding's pending work is run.
        executeBindingsOn(mboundView2);
    }
}
