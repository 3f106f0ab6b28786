/*
 * Wraps the fragment_settings_about_canary layout in a binding that exposes a title, six labelled
 * edit fields and three clear buttons as final fields. Static inflate and bind methods create the
 * binding. The variants without a component argument fill in DataBindingUtil.getDefaultComponent()
 * and delegate to the variants that take one. Those pass the fixed layout id to ViewDataBinding
 * and cast the result.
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
import is.torratia.canary.ui.views.CustomImageButton;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentSettingsAboutCanaryBinding extends ViewDataBinding {

    @NonNull
    public final TextViewPlus titleText;

    @NonNull
    public final EditTextWithLabel firstEdit;

    @NonNull
    public final EditTextWithLabel secondEdit;

    @NonNull
    public final CustomImageButton firstClearButton;

    @NonNull
    public final CustomImageButton secondClearButton;

    @NonNull
    public final EditTextWithLabel thirdEdit;

    @NonNull
    public final EditTextWithLabel fourthEdit;

    @NonNull
    public final EditTextWithLabel fifthEdit;

    @NonNull
    public final CustomImageButton thirdClearButton;

    @NonNull
    public final EditTextWithLabel sixthEdit;

    /**
     * Every view passed in is kept, and each is assigned in parameter order. The fully qualified
     * types are the same classes as the imports. There are six EditTextWithLabel and three
     * CustomImageButton, and their positions are interleaved, so a caller that swaps any two of
     * the same type gets no compile error but mislabels fields. For example, passing thirdEdit
     * where secondEdit is expected would make secondEdit refer to the third field in the layout.
     */
    public FragmentSettingsAboutCanaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , is.torratia.canary.ui.views.TextViewPlus titleText
        , is.torratia.canary.ui.views.EditTextWithLabel firstEdit
        , is.torratia.canary.ui.views.EditTextWithLabel secondEdit
        , is.torratia.canary.ui.views.CustomImageButton firstClearButton
        , is.torratia.canary.ui.views.CustomImageButton secondClearButton
        , is.torratia.canary.ui.views.EditTextWithLabel thirdEdit
        , is.torratia.canary.ui.views.EditTextWithLabel fourthEdit
        , is.torratia.canary.ui.views.EditTextWithLabel fifthEdit
        , is.torratia.canary.ui.views.CustomImageButton thirdClearButton
        , is.torratia.canary.ui.views.EditTextWithLabel sixthEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstClearButton = firstClearButton;
        this.secondClearButton = secondClearButton;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.fifthEdit = fifthEdit;
        this.thirdClearButton = thirdClearButton;
        this.sixthEdit = sixthEdit;
    }

    @NonNull
    public static FragmentSettingsAboutCanaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsAboutCanaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the returned root is standalone and
        // carries no parent layout params.
        return (FragmentSettingsAboutCanaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_about_canary, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSettingsAboutCanaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsAboutCanaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated layout to root, which must then be non-null.
        return (FragmentSettingsAboutCanaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_about_canary, root, attachToRoot, bindingComponent);
    }

    public static FragmentSettingsAboutCanaryBinding bind(@NonNull View view) {
        // Wraps a view that was inflated from fragment_settings_about_canary without inflating
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsAboutCanaryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id is fixed, so the view must be the root of that layout for the cast to
        // succeed.
        return (FragmentSettingsAboutCanaryBinding)bind(bindingComponent, view, R.layout.fragment_settings_about_canary);
    }
}
