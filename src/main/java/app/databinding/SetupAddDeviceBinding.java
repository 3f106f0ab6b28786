/*
 * Binds the fragment_setup_buy_or_setup layout to two typed View fields. The constructor receives
 * seven views and stores two of them. The static inflate methods create a hierarchy from the
 * layout, while bind attaches to an existing one. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which name the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Binding for fragment_setup_buy_or_setup. Only the Pro and Flex choices are kept as fields.
 */
public abstract class SetupAddDeviceBinding extends ViewDataBinding {
    @NonNull
    public final View proButton;
    @NonNull
    public final View flexButton;

    /**
     * proButton holds the headerView argument and flexButton holds divider, both typed only as
     * View. icClose, issueSmallTV, line, deviceImage and issueSmallIcon are not kept.
     */
    public SetupAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView, TextViewPlus icClose, TextViewPlus issueSmallTV
        , View divider, TextViewPlus line, ImageView deviceImage
        , ImageView issueSmallIcon) {
        // The super call must precede the field assignments; _localFieldCount sizes the base
        // class's observable-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.proButton = headerView;
        this.flexButton = divider;
    }
    @NonNull
    public static SetupAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is detached and takes no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SetupAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // With attachToViewGroup true and a non-null root, the view is added to root on return.
        return inflateInternal(inflater, R.layout.fragment_setup_buy_or_setup, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SetupAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_setup_buy_or_setup, null, false, bindingComponent);
    }

    public static SetupAddDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetupAddDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from fragment_setup_buy_or_setup.
        return (SetupAddDeviceBinding)bind(bindingComponent, view, R.layout.fragment_setup_buy_or_setup);
    }
}
