/*
 * Binds the fragment_settings_location layout and carries a bindable LocationDetailViewModel
 * alongside typed references to four labelled fields, a status text and a save button. The class
 * is abstract: setViewModel has no body here, and getViewModel reads back whatever sits in
 * mViewModel. Instances come from the static inflate and bind methods. The variants without a
 * component forward DataBindingUtil.getDefaultComponent() to the variants that take one, which
 * call ViewDataBinding with this fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import app.viewmodel.LocationDetailViewModel;

public abstract class FragmentSettingsLocationBinding extends ViewDataBinding {

    @NonNull
    public final EditTextWithLabel firstField;

    @NonNull
    public final EditTextWithLabel addressField;

    @NonNull
    public final EditTextWithLabel cityField;

    @NonNull
    public final EditTextWithLabel zipField;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatButton saveButton;

    /**
     * Public and not final. It stays null until something assigns it, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    public LocationDetailViewModel mViewModel;

    /**
     * Nine views arrive by position. textLayout, googleMap and pinDot are accepted but not stored,
     * so the MapView is reachable only by looking it up on the root. Four parameters share the
     * EditTextWithLabel type, so swapping them would compile but mislabel the fields.
     */
    public FragmentSettingsLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextWithLabel firstField
        , EditTextWithLabel addressField
        , EditTextWithLabel cityField
        , EditTextWithLabel zipField
        , AppCompatTextView statusText
        , RelativeLayout textLayout
        , MapView googleMap
        , AppCompatImageView pinDot
        , AppCompatButton saveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstField = firstField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.zipField = zipField;
        this.statusText = statusText;
        this.saveButton = saveButton;
    }

    /**
     * Abstract, so a concrete binding decides how the model is stored and whether a rebind
     * follows. A null argument is allowed.
     */
    public abstract void setViewModel(@Nullable LocationDetailViewModel viewModel);

    /**
     * Returns null until a view model has been placed in mViewModel.
     */
    @Nullable
    public LocationDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingsLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root is returned detached and the caller must attach it.
        return (FragmentSettingsLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_location, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSettingsLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated layout to root, which must then be non-null.
        return (FragmentSettingsLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_location, root, attachToRoot, bindingComponent);
    }

    public static FragmentSettingsLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsLocationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of fragment_settings_location for the cast to succeed.
        return (FragmentSettingsLocationBinding)bind(bindingComponent, view, R.layout.fragment_settings_location);
    }
}
