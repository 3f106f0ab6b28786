/*
 * Binds a header layout whose root holds an included gray-bar layout, and forwards rebind state to
 * that child binding. The static block says the include inside slot 0 puts its binding in slot 1.
 * Slots 2 and 3 go to the superclass, and slot 0 becomes rootLayout. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each also reach grayBarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class HeaderBarBinding2 extends  HealthStatsBinding{

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new IncludedLayouts(4);
        // Include index 0 is the root view itself, so the gray bar sits directly under it.
        includedLayouts.setIncludes(0, new String[] {"layout_gray_bar"}, new int[] {1}, new int[] {is.torratia.canary.production_beta.R.layout.layout_gray_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header_title_text_view, 2);
        viewsWithIds.put(R.id.header_view_right_button, 3);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final LayoutGrayBarBinding grayBarBinding;

    public HeaderBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the included binding, and the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public HeaderBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[3]
        );
        // Must be assigned before invalidateAll, which calls grayBarBinding.invalidateAll.
        this.grayBarBinding = (LayoutGrayBarBinding) bindings[1];
        // Routes the child's rebind requests through this binding.
        setContainedBinding(this.grayBarBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Marks the child dirty too, so both refresh on the next rebind.
        grayBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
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
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Clears this binding's flags, then runs the child's pending bindings.
        executeBindingsOn(grayBarBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the child follows the same lifecycle.
        grayBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
