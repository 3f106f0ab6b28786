/*
 * Binds the alert_address_suggestions layout to typed view fields, so callers reach its views
 * without looking them up by id. The constructor receives sixteen views and keeps ten of them in
 * final fields. The static inflate and bind methods create an instance either by inflating the
 * layout or by binding to an already inflated view. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, and those call the
 * ViewDataBinding helpers with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AddressSuggestionsBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus titleView;
    @NonNull
    public final TextViewPlus line1View;
    @NonNull
    public final TextViewPlus line2View;
    @NonNull
    public final TextViewPlus line3View;
    @NonNull
    public final TextViewPlus line4View;
    @NonNull
    public final ButtonPlus confirmButton;
    @NonNull
    public final TextViewPlus detailView;
    @NonNull
    public final RadioButton primaryRadio;
    @NonNull
    public final LinearLayout suggestionContainer;
    @NonNull
    public final ButtonPlus cancelButton;

    /**
     * Sixteen views come in, but only ten are stored, and several fields take arguments with other
     * names. titleView holds confirmLabel. line1View to line4View hold confirmTitle, errorLabel,
     * errorTitle and extraTitle, in that order. confirmButton holds keepAddressButton and
     * cancelButton holds updateAddressButton. alertAreaTitleBar, primaryLabel,
     * labeledRadioContainer, labeledRadioTitle, secondaryRadio and suggestionLabel are not kept,
     * so they cannot be reached through this binding.
     */
    public AddressSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout alertAreaTitleBar, TextViewPlus confirmLabel
        , TextViewPlus confirmTitle, TextViewPlus errorLabel
        , TextViewPlus errorTitle, TextViewPlus extraTitle, TextViewPlus primaryLabel
        , ButtonPlus keepAddressButton, LinearLayout labeledRadioContainer
        , TextViewPlus labeledRadioTitle, TextViewPlus detailLabel
        , RadioButton primaryRadio, RadioButton secondaryRadio
        , LinearLayout suggestionContainer, LinearLayout suggestionLabel
        , ButtonPlus updateAddressButton) {
        // The super call must come first in a Java constructor; _localFieldCount tells
        // ViewDataBinding how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = confirmLabel;
        this.line1View = confirmTitle;
        this.line2View = errorLabel;
        this.line3View = errorTitle;
        this.line4View = extraTitle;
        this.confirmButton = keepAddressButton;
        this.detailView = detailLabel;
        this.primaryRadio = primaryRadio;
        this.suggestionContainer = suggestionContainer;
        this.cancelButton = updateAddressButton;
    }
    @NonNull
    public static AddressSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives no parent, so the view is inflated detached and no parent's layout
        // params apply to its root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddressSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // With a non-null root and attachToViewGroup set to true, the inflated view is added to
        // root; with false, root is used only for layout params.
        return inflateInternal(inflater, R.layout.alert_address_suggestions, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AddressSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.alert_address_suggestions, null, false, bindingComponent);
    }

    public static AddressSuggestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddressSuggestionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from alert_address_suggestions; the layout id
        // tells the library which binding class to build.
        return (AddressSuggestionsBinding)bind(bindingComponent, view, R.layout.alert_address_suggestions);
    }
}
