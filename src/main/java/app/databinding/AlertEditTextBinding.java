/*
 * Wraps the alert_edit_text layout in a data binding, with static factories that either inflate
 * the layout or bind a view tree that already holds it. The short overloads fetch the default
 * binding component from DataBindingUtil and forward it to the deprecated overloads, which pass
 * the layout id to ViewDataBinding. No child views are kept in fields, so callers reach them from
 * the binding's root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertEditTextBinding extends ViewDataBinding {
    /**
     * Only the component, root and local field count reach the superclass; the four view arguments
     * are not stored anywhere.
     */
    public AlertEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextViewPlus cancelText, AppCompatImageView dialogIcon, ButtonPlus okButton,
        EditTextPlus updateEditText) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AlertEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlertEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AlertEditTextBinding>inflateInternal(inflater, R.layout.alert_edit_text, root, attachToRoot, component);
    }

    @NonNull
    public static AlertEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlertEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root to a container itself.
        return ViewDataBinding.<AlertEditTextBinding>inflateInternal(inflater, R.layout.alert_edit_text, null, false, component);
    }

    public static AlertEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertEditTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from alert_edit_text; the binding returned
        // for it is cast to this type.
        return (AlertEditTextBinding)bind(component, view, R.layout.alert_edit_text);
    }
}
