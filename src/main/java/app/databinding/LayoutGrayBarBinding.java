/*
 * Binds the layout_gray_bar layout, which exposes no views as fields, so only the root view from
 * the base class is reachable. Instances come either from inflate, which builds a new tree from
 * that layout, or from bind, which wraps a view already inflated from it. Each default-component
 * overload forwards to a deprecated overload that takes the component explicitly.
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

public abstract class LayoutGrayBarBinding extends ViewDataBinding {
    public LayoutGrayBarBinding(Object _bindingComponent, View _root, int _localFieldCount  ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutGrayBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and attachToRoot false. The returned root is
        // detached, and the caller must add it to a view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGrayBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGrayBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutGrayBarBinding>inflateInternal(inflater, R.layout.layout_gray_bar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutGrayBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutGrayBarBinding>inflateInternal(inflater, R.layout.layout_gray_bar, null, false, component);
    }

    public static LayoutGrayBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGrayBarBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutGrayBarBinding)bind(component, view, R.layout.layout_gray_bar);
    }
}
