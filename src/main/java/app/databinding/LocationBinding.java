/*
 * Binds a location-details form that includes a progress-bar layout. mapBindings fills twelve
 * slots from the id map and the include rule. The constructor passes the form fields, the
 * not-found text and the next button to the superclass, and keeps the root, the content layout and
 * the included child binding itself. Invalidation, pending checks, binding passes and the
 * lifecycle owner are all forwarded to that child, so parent and child act as one unit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public class LocationBinding extends VerifyLocationDetailsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewIds;

    static {
        // Sized 12 to match the bindings array. setIncludes says the view in slot 1
        // (contentLayout) includes layout_progress_bar, and that included binding goes into slot
        // 2.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(1,
                new String[]{"layout_progress_bar"},
                new int[]{2},
                new int[]{R.layout.layout_progress_bar});
        // Id slots start at 3 because slots 0 to 2 hold the root, the content layout and the
        // included binding. For example, location_name lands in slot 3 and is cast to
        // EditTextWithLabel.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.location_name, 3);
        viewIds.put(R.id.location_address, 4);
        viewIds.put(R.id.location_address_two, 5);
        viewIds.put(R.id.location_city, 6);
        viewIds.put(R.id.location_state, 7);
        viewIds.put(R.id.location_postal_code, 8);
        viewIds.put(R.id.location_country, 9);
        viewIds.put(R.id.address_not_found_tv, 10);
        viewIds.put(R.id.next_btn, 11);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @Nullable
    public final LayoutProgressBarBinding progressBarBinding;
    public long mDirtyFlags = -1L;

    public LocationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    public LocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0,
                (TextViewPlus) bindings[10],
                (EditTextWithLabel) bindings[3],
                (EditTextWithLabel) bindings[4],
                (EditTextWithLabel) bindings[6],
                (EditTextWithLabel) bindings[9],
                (EditTextWithLabel) bindings[8],
                (EditTextWithLabel) bindings[5],
                (EditTextWithLabel) bindings[7],
                (ButtonPlus) bindings[11]);

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        this.progressBarBinding = (LayoutProgressBarBinding) bindings[2];
        // Registers the child as contained by this binding, so a rebind the child requests is
        // routed through this one.
        setContainedBinding(this.progressBarBinding);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets this binding's own bit 0x2, then invalidates the child too, so both get a full
            // pass.
            mDirtyFlags = 0x2L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding.
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 24 is accepted; any other id returns false so the caller can tell the variable
        // does not belong to this layout.
        if (24 == variableId) {
            setEnabled((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings once this binding's flags are cleared.
        executeBindingsOn(progressBarBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner for any LiveData it observes.
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
