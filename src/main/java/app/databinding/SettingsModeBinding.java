/*
 * Binding for fragment_settings_mode that stores three EditTextWithLabel inputs, a RelativeLayout
 * container and a SwitchCompat toggle. Its one bindable variable is a NightModeViewModel written
 * through the abstract setMode. getMode returns the field as it stands, so the setter
 * implementation must store the model in mMode for the getter to reflect it. Instances come from
 * inflate or bind on fragment_settings_mode.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.NightModeViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SettingsModeBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithLabel inputField;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final EditTextWithLabel labelledField;

    @Bindable
    public NightModeViewModel mMode;

    @NonNull
    public final EditTextWithLabel secondaryField;

    @NonNull
    public final SwitchCompat switchToggle;

    public SettingsModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus iconView, EditTextWithLabel inputField,
            RelativeLayout layoutContainer, EditTextWithLabel labelledField,
            SwitchCompat switchToggle, EditTextWithLabel secondaryField) {
        // Stores the five views after superclass setup, with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.layoutContainer = layoutContainer;
        this.labelledField = labelledField;
        this.switchToggle = switchToggle;
        this.secondaryField = secondaryField;
    }

    /**
     * Abstract, so the subclass supplies the body. Passing null clears the model as far as the
     * binding is concerned.
     */
    public abstract void setMode(@Nullable NightModeViewModel mode);

    @Nullable
    public NightModeViewModel getMode() {
        // Reads mMode directly, so it sees direct field writes as well as values set through
        // setMode.
        return this.mMode;
    }

    @NonNull
    public static SettingsModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. That component may be null if no default was
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the settings view to root when attachToRoot is true, then casts the result to
        // this class.
        return (SettingsModeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_settings_mode, root, attachToRoot, component);
    }

    @NonNull
    public static SettingsModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the view is returned unattached and takes no parent layout
        // params.
        return (SettingsModeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_settings_mode, null, false, component);
    }

    public static SettingsModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsModeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing fragment_settings_mode view. The result is cast to this class.
        return (SettingsModeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_settings_mode);
    }
}
