/*
 * Binds the fragment_setup_safetrek_info layout and exposes its close and continue buttons as
 * typed fields. The constructor receives two layouts and the two buttons, but keeps only the
 * buttons. The static inflate methods create a fresh hierarchy from the layout, and bind wraps one
 * that was already inflated. Both paths use DataBindingUtil's default component unless the caller
 * passes one to the deprecated overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class SafeTrekInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final ButtonPlus continueButton;

    /**
     * headerLayout and footerLayout are received but not stored; only the two buttons become
     * fields. Each button is stored under its own name.
     */
    public SafeTrekInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout, AppCompatImageButton closeButton
        , ButtonPlus continueButton, LinearLayout footerLayout) {
        // The super call comes first, as Java requires, with _localFieldCount setting how many
        // observable fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.continueButton = continueButton;
    }
    @NonNull
    public static SafeTrekInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached and no container layout params
        // apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SafeTrekInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SafeTrekInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // If attachToViewGroup is true and root is non-null, the new view is added to root;
        // otherwise root, if given, only supplies layout params.
        return inflateInternal(inflater, R.layout.fragment_setup_safetrek_info, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SafeTrekInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_setup_safetrek_info, null, false, bindingComponent);
    }

    public static SafeTrekInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SafeTrekInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from fragment_setup_safetrek_info.
        return (SafeTrekInfoBinding)bind(bindingComponent, view, R.layout.fragment_setup_safetrek_info);
    }
}
