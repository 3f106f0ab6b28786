/*
 * Binds the fragment_setup_connect_ethernet layout and exposes only its connect button. Static
 * inflate and bind methods create the binding, and the variants without a component supply
 * DataBindingUtil.getDefaultComponent() before delegating to ViewDataBinding with the fixed layout
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentSetupConnectEthernetBinding extends ViewDataBinding {

    @NonNull
    public final ButtonPlus connectButton;

    /**
     * devicePlugImage and textViewPlus are accepted by position but not kept. Only connectButton
     * becomes a field, and the other two views can be found only through the root.
     */
    public FragmentSetupConnectEthernetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView devicePlugImage
        , TextViewPlus textViewPlus
        , ButtonPlus connectButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
    }

    @NonNull
    public static FragmentSetupConnectEthernetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetupConnectEthernetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller receives a standalone
        // root view.
        return (FragmentSetupConnectEthernetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_connect_ethernet, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSetupConnectEthernetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetupConnectEthernetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated layout to root, which must then be non-null.
        return (FragmentSetupConnectEthernetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_connect_ethernet, root, attachToRoot, bindingComponent);
    }

    public static FragmentSetupConnectEthernetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetupConnectEthernetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that already exists. It must be the root of fragment_setup_connect_ethernet
        // for the cast to hold.
        return (FragmentSetupConnectEthernetBinding)bind(bindingComponent, view, R.layout.fragment_setup_connect_ethernet);
    }
}
