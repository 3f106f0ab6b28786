/*
 * Gives typed access to the six labeled input fields of the fragment_settings_get_help layout. A
 * binding is built either by inflating that layout through the static inflate methods or by
 * attaching to an already inflated view through bind. The overloads without a component argument
 * fill in DataBindingUtil's default component and delegate to the deprecated ones, which carry the
 * layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class GetHelpBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithLabel helpNameField;
    @NonNull
    public final EditTextWithLabel helpEmailField;
    @NonNull
    public final EditTextWithLabel helpPhoneField;
    @NonNull
    public final EditTextWithLabel helpMessageField;
    @NonNull
    public final EditTextWithLabel helpSubjectField;
    @NonNull
    public final EditTextWithLabel helpExtraField;

    /**
     * Each field stores the argument of the same name. The fields are final, so they refer to the
     * same views for the binding's whole life.
     */
    public GetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextWithLabel helpNameField, EditTextWithLabel helpEmailField
        , EditTextWithLabel helpPhoneField, EditTextWithLabel helpMessageField
        , EditTextWithLabel helpSubjectField, EditTextWithLabel helpExtraField) {
        // The super call runs before the fields are assigned; _localFieldCount sets how many
        // observable fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.helpNameField = helpNameField;
        this.helpEmailField = helpEmailField;
        this.helpPhoneField = helpPhoneField;
        this.helpMessageField = helpMessageField;
        this.helpSubjectField = helpSubjectField;
        this.helpExtraField = helpExtraField;
    }
    @NonNull
    public static GetHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached and takes no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // Passing attachToViewGroup as true with a non-null root adds the new view to root at
        // once; false leaves attaching to the caller.
        return inflateInternal(inflater, R.layout.fragment_settings_get_help, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_settings_get_help, null, false, bindingComponent);
    }

    public static GetHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GetHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from fragment_settings_get_help, the
        // layout id passed alongside it.
        return (GetHelpBinding)bind(bindingComponent, view, R.layout.fragment_settings_get_help);
    }
}
