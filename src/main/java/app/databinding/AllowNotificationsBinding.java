/*
 * Abstract data-binding base for the fragment_allow_notifications layout, with static factories
 * that either wrap a view that is already inflated (bind) or inflate the layout (inflate). The
 * overloads that take no binding component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those call the library's bind or inflateInternal with
 * R.layout.fragment_allow_notifications and cast the ViewDataBinding they get back to this type.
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
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class AllowNotificationsBinding extends ViewDataBinding {

    public AllowNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonPlus allowNotifications) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Forwards to the deprecated overload with the default component, so callers never supply one.
     */
    public static AllowNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AllowNotificationsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AllowNotificationsBinding)bind(bindingComponent, view, R.layout.fragment_allow_notifications);
    }
    @NonNull
    public static AllowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllowNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AllowNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AllowNotificationsBinding)inflateInternal(inflater, R.layout.fragment_allow_notifications, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AllowNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the inflated root gets no layout parameters until something
        // adds it to a container.
        return (AllowNotificationsBinding)inflateInternal(inflater, R.layout.fragment_allow_notifications, null, false, bindingComponent);
    }
}
