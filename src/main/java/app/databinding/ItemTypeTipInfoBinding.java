/*
 * Binds the item_type_tip_info layout without exposing any views as fields, so callers can reach
 * the inflated content only through the binding's root view. Static inflate and bind methods
 * create it, and those without a component argument forward DataBindingUtil.getDefaultComponent()
 * to those that take one.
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

public abstract class ItemTypeTipInfoBinding extends ViewDataBinding {

    /**
     * Only the component, root and local field count are passed up. There are no view parameters
     * to keep in order.
     */
    public ItemTypeTipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemTypeTipInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTypeTipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached from any parent, so the caller must add the returned root to a
        // container.
        return (ItemTypeTipInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_type_tip_info, null, false, bindingComponent);
    }

    @NonNull
    public static ItemTypeTipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTypeTipInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated layout to root, which must then be non-null.
        return (ItemTypeTipInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_type_tip_info, root, attachToRoot, bindingComponent);
    }

    public static ItemTypeTipInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTypeTipInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of item_type_tip_info, or the cast to this type fails.
        return (ItemTypeTipInfoBinding)bind(bindingComponent, view, R.layout.item_type_tip_info);
    }
}
