/*
 * Binds the contacts onboarding screen. It locates the layout's views by id, hands five of them to
 * its parent binding, and keeps the root RelativeLayout, a container LinearLayout and a nested
 * progress bar binding. mDirtyFlags records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it. Those two methods, hasPendingBindings and setLifecycleOwner also
 * forward to the progress bar binding, which keeps the included layout in step with this one. No
 * variables or observable fields are bound, so executing bindings only clears the flag and runs
 * the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ContactsOnboardingBinding extends InviteSecondaryEmergencyContactBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set), so a rebind counts as pending before the constructor calls
     * invalidateAll; any nonzero value means a rebind is due.
     */
    public long mDirtyFlags = -1L;

    static {
        // Eight slots: 0 is the root, 1 the container, 2 the included progress bar binding, and 3
        // to 7 the views listed below. The include is declared on slot 1, and its binding lands in
        // slot 2.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_progress_bar"},
            new int[] {2},
            new int[] {R.layout.layout_progress_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.learn_more_btn, 4);
        sViewsWithIds.put(R.id.recycler_view_contacts, 5);
        sViewsWithIds.put(R.id.next_btn, 6);
        sViewsWithIds.put(R.id.skip_btn, 7);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @Nullable
    public final LayoutProgressBarBinding progressBarBinding;

    public ContactsOnboardingBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object[8] filled at the indices set
        // in sIncludes and sViewsWithIds.
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }
    public ContactsOnboardingBinding(DataBindingComponent bindings, View root, Object[] bindings0) {
        // Indices map back to ids: 4 is learn_more_btn, 6 next_btn, 5 recycler_view_contacts, 7
        // skip_btn and 3 title_tv.
        super(bindings, root, 0, (TextViewPlus) bindings0[4]
            , (AppCompatButton) bindings0[6]
            , (RecyclerView) bindings0[5]
            , (TextViewPlus) bindings0[7]
            , (TextViewPlus) bindings0[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings0[0];
        // Clears the view's tag once the mapping pass has found the view.
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings0[1];
        this.containerLayout.setTag(null);
        this.progressBarBinding = (LayoutProgressBarBinding) bindings0[2];
        // Marks the progress bar binding as contained in this one.
        setContainedBinding(this.progressBarBinding);
        // Stores this binding as the root's tag, which lets DataBindingUtil.getBinding(root) find
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout counts as pending for this binding too.
        if (progressBarBinding.hasPendingBindings()) {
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
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change asks for
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressBarBinding);
    }
}
