/*
 * Binds the fragmentsettings_country_code_select layout, exposing its ListView and an included
 * header layout as a nested HeaderBinding. Static inflate and bind methods build it. The variants
 * without a component forward DataBindingUtil.getDefaultComponent() to the variants that take one,
 * which call ViewDataBinding with this fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class FragmentSettingsCountryCodeSelectBinding extends ViewDataBinding {

    @NonNull
    public final ListView countryList;

    /**
     * A nested binding for an included layout rather than a plain view. Its own views are reached
     * through this object.
     */
    @NonNull
    public final HeaderBinding countryCodeItem;

    public FragmentSettingsCountryCodeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView countryList
        , HeaderBinding countryCodeItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryList = countryList;
        this.countryCodeItem = countryCodeItem;
        // Registers the included binding as contained in this one, so that rebind requests from
        // the header binding are routed through this parent. This has to happen after the field is
        // assigned, because the field is what gets registered.
        setContainedBinding(this.countryCodeItem);
    }

    @NonNull
    public static FragmentSettingsCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout id is spelled fragmentsettings_country_code_select with no underscore after
        // fragment, and every factory in this class uses that same id.
        return (FragmentSettingsCountryCodeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragmentsettings_country_code_select, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSettingsCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated layout to root, which must then be non-null.
        return (FragmentSettingsCountryCodeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragmentsettings_country_code_select, root, attachToRoot, bindingComponent);
    }

    public static FragmentSettingsCountryCodeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsCountryCodeSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of fragmentsettings_country_code_select for the cast to
        // succeed.
        return (FragmentSettingsCountryCodeSelectBinding)bind(bindingComponent, view, R.layout.fragmentsettings_country_code_select);
    }
}
