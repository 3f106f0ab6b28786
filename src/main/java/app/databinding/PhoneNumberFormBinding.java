/*
 * Binds a profile settings form inside a scroll view. The form holds an avatar row included as its
 * own binding, a photo label and five labelled text inputs. The avatar row binding is observed as
 * local field 0, and a change to it sets bit 0x1. A full invalidate sets 0x2 and also invalidates
 * the row. Because the class holds no variables, executeBindings only clears flags and runs the
 * row's pending bindings, and the inputs are filled through the base class fields by other code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class PhoneNumberFormBinding extends SettingsProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The root scroll view, kept here because the base class has no field for slot 0.
     */
    @NonNull
    public final ScrollView mboundView0;
    public long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is the scroll view root, 1 the form container that holds the avatar
        // include, 2 that include's binding, and 3 to 8 the views listed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"settings_listrow_avatar_layout"},
                new int[]{2},
                new int[]{R.layout.settings_listrow_avatar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_photo_label, 3);
        sViewsWithIds.put(R.id.first_name_layout, 4);
        sViewsWithIds.put(R.id.last_name_layout, 5);
        sViewsWithIds.put(R.id.email_address, 6);
        sViewsWithIds.put(R.id.country_code_layout, 7);
        sViewsWithIds.put(R.id.mobile_phone_layout, 8);
    }

    public PhoneNumberFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PhoneNumberFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 reserves a single observable-field slot, which the avatar row binding
        // takes.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (SettingsListRowAvatarBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[7]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[5]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[8]
            );
        this.formLayout.setTag(null);
        // mapBindings puts the root view in slot 0, so it is read directly from there.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 is used only for avatar row changes.
                mDirtyFlags = 0x2L;
        }
        headerPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row keeps this binding pending as well.
        if (headerPanel.hasPendingBindings()) {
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
        // Passing the owner on keeps the included row on the same lifecycle.
        headerPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the avatar row binding, is watched.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((SettingsListRowAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleFieldChange(SettingsListRowAvatarBinding object, int fieldId) {
        switch (fieldId) {
            // Field 0 stands for any change on the row; the flag keeps hasPendingBindings true
            // until the next executeBindings.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the row's bindings after this binding's own flag has been reset.
        executeBindingsOn(headerPanel);
    }
}
