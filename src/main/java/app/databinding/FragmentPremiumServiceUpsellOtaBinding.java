/*
 * Gives typed access to a few views of the fragment_premium_service_upsell_ota layout and builds
 * the binding either by inflating that layout or by binding a root view that already exists. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the overloads
 * that take one. Those overloads call ViewDataBinding with the fixed layout id and cast the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentPremiumServiceUpsellOtaBinding extends ViewDataBinding {

    @NonNull
    public final TextViewPlus description;
    @NonNull
    public final ButtonPlus button;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Eight views arrive by position, but only description, button and rootLayout are stored.
     * textView, offerLayout, headerLayout, closeButton and mainLayout are dropped here and have to
     * be found on the root if they are needed. Reordering the parameters would put the wrong view
     * into each stored field.
     */
    public FragmentPremiumServiceUpsellOtaBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextViewPlus description
            , TextViewPlus textView
            , LinearLayout offerLayout
            , ButtonPlus button
            , LinearLayout headerLayout
            , AppCompatImageView closeButton
            , ConstraintLayout rootLayout
            , LinearLayout mainLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.button = button;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FragmentPremiumServiceUpsellOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPremiumServiceUpsellOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached. The
        // caller has to add it to a container or return it as a fragment view.
        return (FragmentPremiumServiceUpsellOtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium_service_upsell_ota, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPremiumServiceUpsellOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPremiumServiceUpsellOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root, and root must then be
        // non-null.
        return (FragmentPremiumServiceUpsellOtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium_service_upsell_ota, root, attachToRoot, bindingComponent);
    }

    public static FragmentPremiumServiceUpsellOtaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPremiumServiceUpsellOtaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of fragment_premium_service_upsell_ota. The cast relies on
        // that layout id being paired with this binding type.
        return (FragmentPremiumServiceUpsellOtaBinding)bind(bindingComponent, view, R.layout.fragment_premium_service_upsell_ota);
    }
}
