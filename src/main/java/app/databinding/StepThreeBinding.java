/*
 * Declares the binding for the fragment_reactivate_device layout and keeps one view, the
 * reactivate button. Its static factories inflate that layout or bind a view already inflated from
 * it. The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one, and each result is cast to this type.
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

public abstract class StepThreeBinding extends ViewDataBinding {

    @NonNull
    public final ButtonPlus reactivateButton;

    public StepThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ButtonPlus reactivateButton) {
        // The local field count is the number of observable fields the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.reactivateButton = reactivateButton;
    }

    @NonNull
    public static StepThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot , DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StepThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StepThreeBinding)inflateInternal(inflater, R.layout.fragment_reactivate_device, root, attachToRoot, component);
    }

    @NonNull
    public static StepThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StepThreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view to the
        // hierarchy.
        return (StepThreeBinding)inflateInternal(inflater, R.layout.fragment_reactivate_device, null, false, component);
    }

    public static StepThreeBinding bind(@NonNull View view) {
        // Use this for a view already inflated from fragment_reactivate_device. The default
        // component is filled in here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StepThreeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (StepThreeBinding)bind(component, view, R.layout.fragment_reactivate_device);
    }
}
