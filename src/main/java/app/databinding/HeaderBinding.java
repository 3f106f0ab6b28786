/*
 * Binds the layout_header layout and keeps its title text and two buttons as final fields once the
 * binding is built. Inflation and binding go through the static factories. Their short overloads
 * supply DataBindingUtil's default component and forward to deprecated overloads, which pass the
 * layout id to ViewDataBinding either to inflate the layout or to bind an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final TextViewPlus titleText;

    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextViewPlus titleText, AppCompatButton cancelAppDeviceButton,
        AppCompatButton cancelSubscriptionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        // Arguments map by position, not by name: cancelAppDeviceButton becomes primaryButton and
        // cancelSubscriptionButton becomes secondaryButton. Swapping the two arguments would swap
        // which button each field refers to.
        this.primaryButton = cancelAppDeviceButton;
        this.secondaryButton = cancelSubscriptionButton;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Even when attachToRoot is false, a non-null root supplies layout params for the inflated
        // root. When attachToRoot is true, the tree is also added to root.
        return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.layout_header, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent the header root is detached, and the layout params written in its XML
        // are not applied until the caller adds it to a container.
        return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.layout_header, null, false, component);
    }

    public static HeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderBinding)bind(component, view, R.layout.layout_header);
    }
}
