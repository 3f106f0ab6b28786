/*
 * Binds a layout that nests an included progress-bar layout and forwards rebind state to that
 * child binding. The static block records that the view in slot 1 holds the include whose binding
 * lands in slot 2. The constructor keeps slots 0 to 2 and passes slots 3 to 5 to the superclass.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each act on this
 * binding and also on progressBarBinding, and setVariable accepts one variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class EmergencyContactBinding extends VerifyPrimaryContactBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = new IncludedLayouts(6);
        // Include index 1 is contentLayout, the parent of the include, and {2} is the slot where
        // the included binding is placed; 6 matches the slot count given to mapBindings.
        includedLayouts.setIncludes(1, new String[] {"layout_progress_bar"}, new int[] {2}, new int[] {R.layout.layout_progress_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.emergency_contact_name, 3);
        viewsWithIds.put(R.id.emergency_contact_number, 4);
        viewsWithIds.put(R.id.next_btn_verify_contact, 5);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    public final LayoutProgressBarBinding progressBarBinding;

    public EmergencyContactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public EmergencyContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditTextWithLabel) bindings[3]
                , (EditTextWithLabel) bindings[4]
                , (ButtonPlus) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Assigned before invalidateAll runs, since invalidateAll and hasPendingBindings call into
        // it directly.
        this.progressBarBinding = (LayoutProgressBarBinding) bindings[2];
        // Links the child to this binding so the child's rebind requests are routed through its
        // parent.
        setContainedBinding(this.progressBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one flag bit so hasPendingBindings reports true; the child is then invalidated
            // as well.
            dirtyFlags = 0x2L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included child is dirty.
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 24 is the binding id of the variable handled by setEnabled
        if (24 == variableId) {
            // A non-Boolean value throws ClassCastException, and null fails when unboxed to
            // boolean.
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mEnabled = Enabled;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(progressBarBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so both follow the same lifecycle.
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
