/*
 * Binding for layout_manage_services_pro_mon_upsell with no bindable variables, so its only field
 * is the root LinearLayout. inflate creates the views and bind wraps an existing tree. Every path
 * passes the layout id to ViewDataBinding and casts the result to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ManageServicesProMonUpsellBinding extends ViewDataBinding {
    /**
     * The single stored view reference. Any other view in the layout has to be reached from here
     * or from getRoot().
     */
    @NonNull
    public final LinearLayout rootLayout;

    public ManageServicesProMonUpsellBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout rootLayout, ButtonPlus button,
            TextViewPlus descView, RelativeLayout layoutIncludeProMonUpsell,
            AppCompatImageView iconImage, TextViewPlus titleView) {
        // Passes the component, root view and local field count up to ViewDataBinding, then keeps
        // only rootLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ManageServicesProMonUpsellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() as the component and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ManageServicesProMonUpsellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the upsell view is added to root. The cast throws if the
        // layout id resolves to another binding class.
        return (ManageServicesProMonUpsellBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_manage_services_pro_mon_upsell, root, attachToRoot, component);
    }

    @NonNull
    public static ManageServicesProMonUpsellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ManageServicesProMonUpsellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller places the returned view and gives it layout
        // params.
        return (ManageServicesProMonUpsellBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_manage_services_pro_mon_upsell, null, false, component);
    }

    public static ManageServicesProMonUpsellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageServicesProMonUpsellBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view of this layout instead of inflating one. The component may be
        // null.
        return (ManageServicesProMonUpsellBinding) ViewDataBinding.bind(component, view,
                R.layout.layout_manage_services_pro_mon_upsell);
    }
}
