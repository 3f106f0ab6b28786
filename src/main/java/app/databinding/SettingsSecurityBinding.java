/*
 * Declares the binding for the fragment_settings_security layout. It keeps the lock switch as a
 * field and holds a bindable security view model. The concrete subclass supplies
 * setSecurityViewModel, and the getter here returns whatever that setter stored. Static factories
 * inflate the layout or bind a view already inflated from it. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads that take one, and
 * each result is cast to this type.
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

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import app.viewmodel.MfaViewModel;

public abstract class SettingsSecurityBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat lockSwitch;

    @Bindable
    public MfaViewModel securityViewModel;

    public SettingsSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SwitchCompat airSwitch, RelativeLayout airSwitchContainer, EditTextWithLabel firstName,
        EditTextWithLabel lastName, EditTextWithLabel changePassword,
        EditTextWithLabel confirmPassword, EditTextWithLabel userEmail, SwitchCompat nightLightSwitch,
        RelativeLayout nightLightContainer, SwitchCompat lockSwitch,
        RelativeLayout lockSwitchContainer) {
        // The local field count is the number of observable fields the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        // Of the eleven views passed in, only the lock switch is kept as a field. The others can
        // still be reached through the view tree.
        this.lockSwitch = lockSwitch;
    }

    /**
     * Implemented by the concrete binding. Whether and how it stores the model and schedules a
     * rebind is decided there.
     */
    public abstract void setSecurityViewModel(@Nullable MfaViewModel securityViewModel);

    @Nullable
    public MfaViewModel getSecurityViewModel() {
        return securityViewModel;
    }

    @NonNull
    public static SettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot , DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingsSecurityBinding)inflateInternal(inflater, R.layout.fragment_settings_security, root, attachToRoot, component);
    }

    @NonNull
    public static SettingsSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a parent.
        return (SettingsSecurityBinding)inflateInternal(inflater, R.layout.fragment_settings_security, null, false, component);
    }

    public static SettingsSecurityBinding bind(@NonNull View view) {
        // Use this for a view already inflated from fragment_settings_security. The default
        // component is filled in here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsSecurityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (SettingsSecurityBinding)bind(component, view, R.layout.fragment_settings_security);
    }
}
