/*
 * Concrete binding for the edit-current-user form, which includes the avatar row layout as a
 * nested binding. The constructor maps the tree into twelve slots, passes ten views and the
 * included binding to the parent, and marks the binding dirty. invalidateAll, hasPendingBindings
 * and executeBindings each also act on includedBinding, so the nested avatar row is refreshed and
 * reported together with the form. The form has no variables, so setVariable and onFieldChange
 * always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Implements FragmentEditCurrentUserBinding for fragment_edit_current_user: every view is found by its id. The layout binds no
 * expression, so a rebind only clears the dirty flag, and each setter stores its variable.
 */
public class FragmentEditCurrentUserBindingImpl extends FragmentEditCurrentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the root, 1 the header text, 2 the included avatar row, and 3 to 11
        // the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares that the root at slot 0 includes settings_listrow_avatar_layout and that its
        // binding goes into slot 2. That is why no id maps to slot 2 in sViewsWithIds.
        sIncludes.setIncludes(0, new String[]{"settings_listrow_avatar_layout"}, new int[]{2}, new int[]{R.layout.settings_listrow_avatar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.avatar_layout, 3);
        sViewsWithIds.put(R.id.country_code_layout, 4);
        sViewsWithIds.put(R.id.last_name_input, 5);
        sViewsWithIds.put(R.id.language_layout, 6);
        sViewsWithIds.put(R.id.phone_input, 7);
        sViewsWithIds.put(R.id.divider_line, 8);
        sViewsWithIds.put(R.id.password_input, 9);
        sViewsWithIds.put(R.id.next_btn, 10);
        sViewsWithIds.put(R.id.sign_in_btn, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentEditCurrentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentEditCurrentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For the include, mapBindings puts a SettingsListRowAvatarBinding in bindings[2] rather
        // than a plain view, so that slot is cast to the binding type.
        super(bindingComponent, root, 0, (TextViewPlus) bindings[1], (SettingsListRowAvatarBinding) bindings[2], (LinearLayout) bindings[3], (EditTextWithLabel) bindings[4], (EditTextWithLabel) bindings[5], (EditTextWithLabel) bindings[6], (EditTextWithLabel) bindings[7], (View) bindings[8], (EditTextWithLabel) bindings[9], (ButtonPlus) bindings[10], (TextViewPlus) bindings[11]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The nested binding keeps its own dirty state, so it is invalidated too. Without this
        // call the avatar row would not refresh with the form.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row counts as pending for this form, even when this form's
        // own flag is clear.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work after clearing this form's flag, so the avatar
        // row is settled by the time this method returns.
        executeBindingsOn(includedBinding);
    }
}
