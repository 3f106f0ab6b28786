/*
 * Binding for fragment_settings_edit_address that holds seven EditTextWithLabel fields, a save
 * button and a bindable enabled flag. getLocationCountry is the only method that gives one field a
 * role, and it returns addressField4. setEnabled is abstract while isEnabled reads the public
 * enabled field, so the subclass setter must store the flag there. inflate and bind resolve the
 * layout through ViewDataBinding and cast the result to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class SettingsEditAddressBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithLabel addressField2;

    @NonNull
    public final EditTextWithLabel addressField3;

    @NonNull
    public final EditTextWithLabel addressField4;

    @NonNull
    public final EditTextWithLabel addressField5;

    @NonNull
    public final EditTextWithLabel addressField6;

    @NonNull
    public final EditTextWithLabel addressField7;

    @NonNull
    public final EditTextWithLabel labelledField;

    @NonNull
    public final ButtonPlus saveButton;

    /**
     * Unlike the m-prefixed variables of the other bindings here, this field is named plainly. It
     * starts false, and writing it directly bypasses setEnabled.
     */
    @Bindable
    public boolean enabled;

    public SettingsEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditTextWithLabel addressField2, EditTextWithLabel addressField3,
            EditTextWithLabel addressField4, EditTextWithLabel addressField5,
            EditTextWithLabel addressField6, EditTextWithLabel addressField7,
            EditTextWithLabel labelledField, ButtonPlus saveButton) {
        // Superclass setup comes first. Each of the eight views is then stored as given, with no
        // null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressField2 = addressField2;
        this.addressField3 = addressField3;
        this.addressField4 = addressField4;
        this.addressField5 = addressField5;
        this.addressField6 = addressField6;
        this.addressField7 = addressField7;
        this.labelledField = labelledField;
        this.saveButton = saveButton;
    }

    /**
     * Abstract, so the concrete subclass decides what enabling changes in the views. isEnabled
     * reflects only the field.
     */
    public abstract void setEnabled(boolean enabled);

    /** The country field. */
    public EditTextWithLabel getLocationCountry() {
        // Returns the same object as the public addressField4 field, so edits through either
        // reference act on one view.
        return addressField4;
    }

    public boolean isEnabled() {
        // Reads the public field directly. Its value is false until setEnabled or a direct
        // assignment changes it.
        return this.enabled;
    }

    @NonNull
    public static SettingsEditAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil.getDefaultComponent(), which may be null if no default
        // component was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsEditAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the address form into root, attaching it when attachToRoot is true, and casts
        // the binding to this class.
        return (SettingsEditAddressBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_settings_edit_address, root, attachToRoot, component);
    }

    @NonNull
    public static SettingsEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsEditAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the form stays detached and takes no parent layout params.
        return (SettingsEditAddressBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_settings_edit_address, null, false, component);
    }

    public static SettingsEditAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of fragment_settings_edit_address and casts the binding to this
        // class.
        return (SettingsEditAddressBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_settings_edit_address);
    }
}
