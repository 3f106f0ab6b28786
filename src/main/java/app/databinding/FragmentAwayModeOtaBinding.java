/*
 * Exposes the action button of the fragment_away_mode_ota layout as a typed, final field. The
 * binding is created or attached through inflate and bind overloads that all resolve to the same
 * layout id. The default-component overloads forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or its static bind.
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
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentAwayModeOtaBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus actionButton;

    public FragmentAwayModeOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView topImage, ButtonPlus actionButton, TextViewPlus title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    @NonNull
    public static FragmentAwayModeOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAwayModeOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAwayModeOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAwayModeOtaBinding>inflateInternal(inflater, R.layout.fragment_away_mode_ota, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAwayModeOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false. The returned root view is therefore
        // detached and takes no layout parameters from a parent.
        return ViewDataBinding.<FragmentAwayModeOtaBinding>inflateInternal(inflater, R.layout.fragment_away_mode_ota, null, false, component);
    }

    public static FragmentAwayModeOtaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAwayModeOtaBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result of the base bind is a general ViewDataBinding cast to this class. If the
        // view's binding is of any other class, the cast ends in ClassCastException, while a null
        // result passes through as null.
        return (FragmentAwayModeOtaBinding)bind(component, view, R.layout.fragment_away_mode_ota);
    }
}
