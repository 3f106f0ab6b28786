/*
 * Holds the views of an events screen and contains a child binding for an included gray bar. The
 * screen has no variables, so its only work is to forward invalidation, pending-binding checks,
 * lifecycle owner and binding passes to that child. mDirtyFlags tracks only this binding's own
 * pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class EventsBinding extends ProMonTriggeredBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include, layout_gray_bar, placed under slot 0 (the root) and stored in slot
        // 1 of the 9-slot bindings array.
        includes = new IncludedLayouts(9);
        includes.setIncludes(0
                , new String[]{"layout_gray_bar"}
                , new int[]{1}
                , new int[]{R.layout.layout_gray_bar});
        // Slots 2 to 8 are found by view id; together with the root and the include they fill all
        // 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_wheel, 2);
        sViewsWithIds.put(R.id.pro_mon_button_layout, 3);
        sViewsWithIds.put(R.id.escalate_btn, 4);
        sViewsWithIds.put(R.id.dismiss_btn, 5);
        sViewsWithIds.put(R.id.pause_btn, 6);
        sViewsWithIds.put(R.id.events_layout, 7);
        sViewsWithIds.put(R.id.recycler_view_events, 8);
    }

    // views
    @Nullable
    public final LayoutGrayBarBinding grayBar;

    public long mDirtyFlags = -1L;

    public EventsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    public EventsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ButtonPlus) bindings[5], (ButtonPlus) bindings[4]
                , (NestedScrollView) bindings[7], (TextViewPlus) bindings[6], (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0], (ProgressBar) bindings[2], (RecyclerView) bindings[8]);
        // Slot 1 holds the child binding that mapBindings created for the include; registering it
        // with setContainedBinding makes it a child of this binding.
        this.grayBar = (LayoutGrayBarBinding) bindings[1];
        setContainedBinding(this.grayBar);
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh also redraws the gray bar.
        grayBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the gray bar still has unapplied changes, even if its
        // own flags are clear.
        if (grayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included gray bar observes the same lifecycle.
        grayBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports every variable id as set without storing anything, because this layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs any pending work in the gray bar within this pass; this binding has no views of its
        // own to update.
        ViewDataBinding.executeBindingsOn(grayBar);
    }
}
