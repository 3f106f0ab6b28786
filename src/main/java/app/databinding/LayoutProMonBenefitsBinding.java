/*
 * Holds typed references to the root LinearLayout and title text of the layout_pro_mon_benefits
 * layout. The inflate overloads build a new tree from that layout, and the bind overloads wrap one
 * already inflated. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms, which call ViewDataBinding
 * directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class LayoutProMonBenefitsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextViewPlus titleText;

    /**
     * _localFieldCount goes to the base class, which sizes its table of observed local fields from
     * it. Only the views kept in the two fields below are reachable by name.
     */
    public LayoutProMonBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, TextViewPlus titleText, LinearLayout container,
            TriangleView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static LayoutProMonBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProMonBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root is used
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProMonBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutProMonBenefitsBinding>inflateInternal(inflater, R.layout.layout_pro_mon_benefits, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutProMonBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutProMonBenefitsBinding>inflateInternal(inflater, R.layout.layout_pro_mon_benefits, null, false, component);
    }

    public static LayoutProMonBenefitsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutProMonBenefitsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the base class result. A view whose binding is of another class fails
        // here with ClassCastException.
        return (LayoutProMonBenefitsBinding)bind(component, view, R.layout.layout_pro_mon_benefits);
    }
}
