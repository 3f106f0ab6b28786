/*
 * Binds the dialog_loading layout and exposes its text view as loadingText, so callers can change
 * the message shown. The static factories follow the same pattern as the other bindings. Short
 * overloads supply DataBindingUtil's default component and forward to deprecated overloads, which
 * give the layout id to ViewDataBinding to inflate it or bind an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class LoadingDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus loadingText;

    public LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextViewPlus addAddressText, ProgressBar addAreaActive) {
        // The text argument addAddressText is stored as loadingText. The ProgressBar argument
        // addAreaActive is not kept, so the bar can only be found through the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingText = addAddressText;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
    }

    public static LoadingDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view whose tree was inflated from dialog_loading; the binding returned for it
        // is cast to this type.
        return (LoadingDialogBinding)bind(component, view, R.layout.dialog_loading);
    }
}
