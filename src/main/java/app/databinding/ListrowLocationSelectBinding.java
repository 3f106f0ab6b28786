/*
 * Binds the listrow_location_select layout and keeps no view fields, so callers work through the
 * root view. Creation goes through inflate, which builds a new tree from that layout, or through
 * bind, which wraps an existing one. The default-component overloads forward to deprecated ones
 * that call ViewDataBinding's inflateInternal or static bind.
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
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ListrowLocationSelectBinding extends ViewDataBinding {
    /**
     * The three text views are taken by position to match the caller's argument list. The base
     * class receives only the component, the root and the count of locally observed fields.
     */
    public ListrowLocationSelectBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextViewPlus locationName, TextViewPlus locationDateRange,
            TextViewPlus locationAddress) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListrowLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListrowLocationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListrowLocationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ListrowLocationSelectBinding>inflateInternal(inflater, R.layout.listrow_location_select, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListrowLocationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view.
        return ViewDataBinding.<ListrowLocationSelectBinding>inflateInternal(inflater, R.layout.listrow_location_select, null, false, component);
    }

    public static ListrowLocationSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListrowLocationSelectBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ListrowLocationSelectBinding)bind(component, view, R.layout.listrow_location_select);
    }
}
