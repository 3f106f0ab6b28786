/*
 * Builds a FragmentCreateCurrentUserBinding for a given root view, and also keeps the root, an
 * inner layout and the binding of an included password_strength_view. All calls that change state
 * or ask about it are forwarded to the included binding. invalidateAll and setLifecycleOwner also
 * apply to it, hasPendingBindings reports it, and executeBindings runs it. This binding's own flag
 * word is read and written under the object's lock, and executeBindings clears it without updating
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class SignUpFormBinding extends FragmentCreateCurrentUserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total. setIncludes says that the view in slot 1 contains a
        // password_strength_view include, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                1, new String[] {"password_strength_view"},
                new int[] {2}, new int[] { R.layout.password_strength_view});
        // Maps view ids to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3 to 9; slots 0 to 2 are taken by the root, the inner layout and the
        // include.
        sViewsWithIds.put(R.id.email_address, 3);
        sViewsWithIds.put(R.id.confirm_email_address, 4);
        sViewsWithIds.put(R.id.password_et, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.confirm_password_et, 7);
        sViewsWithIds.put(R.id.next_btn, 8);
        sViewsWithIds.put(R.id.sign_in_btn, 9);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    public final PasswordStrengthViewBinding passwordStrengthBinding;
    /**
     * -1 marks every bit dirty before the constructor runs; the constructor's invalidateAll then
     * sets it to 1.
     */
    public long pendingFlags = -1L;
    public SignUpFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from the view tree, building the included binding for
        // slot 2 from sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SignUpFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass's parameter order, not slot order. For example, bindings[4]
        // (confirm_email_address) comes first and bindings[3] (email_address) third.
        super(bindingComponent, root, 0
            , (EditTextWithLabel) bindings[4]
            , (EditTextWithLabel) bindings[7]
            , (EditTextWithLabel) bindings[3]
            , (View) bindings[6]
            , (ButtonPlus) bindings[8]
            , (EditTextWithLabel) bindings[5]
            , (ButtonPlus) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared on the root and inner layout so that no tag set for view lookup stays
        // on them.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.passwordStrengthBinding = (PasswordStrengthViewBinding) bindings[2];
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding(this.passwordStrengthBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        // The include is marked dirty too, so the pass scheduled by requestRebind also refreshes
        // it.
        passwordStrengthBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's flag is 0.
        if (passwordStrengthBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the include follows the same lifecycle as this binding.
        passwordStrengthBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass, after this binding's
        // own flag is cleared.
        executeBindingsOn(passwordStrengthBinding);
    }
}
