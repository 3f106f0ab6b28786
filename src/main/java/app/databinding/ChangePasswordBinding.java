/*
 * Binds the change-password layout, which holds one included password-strength layout plus six
 * views found by id. The constructor maps the view tree into an eight-slot array, passes six slots
 * to the superclass and keeps the root and the included binding as fields. The layout has no
 * variables or observed fields, so the dirty flag only says whether a pass is due. Invalidation,
 * pending checks, the lifecycle owner and executeBindings are all forwarded to the included
 * binding, so parent and child are reset and run together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class ChangePasswordBinding extends UpsellLinks {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: index 0 is the root, 1 is the included layout, and 2 through 7 are the
        // views registered by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include is declared on the root (index 0), and its binding fills slot 1 of the
        // mapped array.
        sIncludes.setIncludes(0, new String[]{"password_strength_view"}, new int[]{1}, new int[]{R.layout.password_strength_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.old_password_text_view, 2);
        sViewsWithIds.put(R.id.new_password_text_view, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.show_password_container, 5);
        sViewsWithIds.put(R.id.show_wifi_password_check_box, 6);
        sViewsWithIds.put(R.id.change_password_button, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final PasswordStrengthViewBinding passwordStrengthView;
    public long mDirtyFlags = -1L;

    public ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns an array of size 8 whose indices
        // follow the include and id tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (is.torratia.canary.ui.views.ButtonPlus) bindings[7], (android.view.View) bindings[4], (is.torratia.canary.ui.views.EditTextWithLabel) bindings[3], (is.torratia.canary.ui.views.EditTextWithLabel) bindings[2], (android.widget.RelativeLayout) bindings[5], (androidx.appcompat.widget.SwitchCompat) bindings[6]);
        this.passwordStrengthView = (PasswordStrengthViewBinding) bindings[1];
        // Registers the included binding as a child of this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.passwordStrengthView);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is only used while mapping, so it is cleared once the binding holds the
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included binding is invalidated too; without this it could keep its old values after
        // this binding is reset.
        passwordStrengthView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work for this binding.
        if (passwordStrengthView.hasPendingBindings()) {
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
        passwordStrengthView.setLifecycleOwner(lifecycleOwner);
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
        // This layout has no expressions of its own, so running the included binding is the only
        // work done.
        ViewDataBinding.executeBindingsOn(passwordStrengthView);
    }
}
