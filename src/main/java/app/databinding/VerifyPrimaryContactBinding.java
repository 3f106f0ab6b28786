/*
 * Binds the fragment_verify_primary_contact_pro_setup layout and carries one bindable boolean,
 * mEnabled. The constructor receives three views but stores none of them. Setting mEnabled is left
 * to the abstract setEnabled, and isEnabled reads it back. The static inflate and bind methods
 * create instances from the layout or from an inflated view, using DataBindingUtil's default
 * component unless one is passed.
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

public abstract class VerifyPrimaryContactBinding extends ViewDataBinding {
    /**
     * A boolean field starts as false, so isEnabled returns false until setEnabled stores
     * something else.
     */
    @Bindable
    public boolean mEnabled;

    /**
     * emailAddress, confirmEmailAddress and setUpBtn are received but not kept, so the binding
     * gives no typed access to them.
     */
    public VerifyPrimaryContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextWithLabel emailAddress, EditTextWithLabel confirmEmailAddress
        , ButtonPlus setUpBtn) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract, so a concrete subclass stores the value into mEnabled and decides how the layout
     * reacts to it.
     */
    public abstract void setEnabled(boolean enabled);
    public boolean isEnabled() {
        return mEnabled;
    }

    @NonNull
    public static VerifyPrimaryContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and no container layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerifyPrimaryContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerifyPrimaryContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // When attachToViewGroup is true and root is non-null, the inflated view is added to root.
        return inflateInternal(inflater, R.layout.fragment_verify_primary_contact_pro_setup, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static VerifyPrimaryContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_verify_primary_contact_pro_setup, null, false, bindingComponent);
    }

    public static VerifyPrimaryContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerifyPrimaryContactBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects a view inflated from fragment_verify_primary_contact_pro_setup.
        return (VerifyPrimaryContactBinding)bind(bindingComponent, view, R.layout.fragment_verify_primary_contact_pro_setup);
    }
}
