/*
 * Holds typed references to the bottom_navigation layout: two ButtonPlus views and the
 * ConstraintLayout named container. Instances come either from inflate, which builds a new view
 * tree from that layout, or from bind, which wraps a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those do the work through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

/**
 * Layout for a 2 button bottom nav bar
 */
public abstract class BottomNavigationBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus firstButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ButtonPlus secondButton;

    /**
     * Stores the three views in final fields. The base constructor receives the binding component,
     * the root view and the count of locally observed fields.
     */
    public BottomNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonPlus firstButton, ConstraintLayout container, ButtonPlus secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.container = container;
        this.secondButton = secondButton;
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, LayoutInflater adds the inflated layout to root. When it is
        // false, root only supplies layout parameters, and with a null root neither happens.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BottomNavigationBinding>inflateInternal(inflater, R.layout.bottom_navigation, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BottomNavigationBinding>inflateInternal(inflater, R.layout.bottom_navigation, null, false, component);
    }

    public static BottomNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomNavigationBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (BottomNavigationBinding)bind(component, view, R.layout.bottom_navigation);
    }
}
