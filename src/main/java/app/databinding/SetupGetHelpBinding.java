/*
 * Binding for fragment_setup_get_help that stores a heading, six ButtonPlus buttons, version and
 * subtitle texts, and an included HeaderBinding. It has two bindable variables: a
 * GetHelpFragment.HelpActionListener set by setOption and a GetHelpFragment.HelpContent set by
 * setTopic. Both setters are abstract, and their getters read the public mOption and mTopic
 * fields. inflate and bind resolve R.layout.fragment_setup_get_help and cast the result to this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SetupGetHelpBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus buttonLogin;

    @NonNull
    public final ButtonPlus buttonTryAgain;

    @NonNull
    public final ButtonPlus buttonWifiSwitching;

    @NonNull
    public final ButtonPlus buttonWifiWaitForA;

    @NonNull
    public final ButtonPlus helpButton;

    /**
     * Holds the binding of an included layout rather than a view. The constructor makes this
     * binding its container.
     */
    @NonNull
    public final HeaderBinding buttonsLayout;

    @NonNull
    public final AppCompatTextView headingText;

    /**
     * This field and mTopic carry no nullability annotation, yet both setters accept null and both
     * stay null until set.
     */
    @Bindable
    public GetHelpFragment.HelpActionListener mOption;

    @Bindable
    public GetHelpFragment.HelpContent mTopic;

    @NonNull
    public final ButtonPlus maxLimitButton;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextViewPlus versionText;

    public SetupGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView headingText, ButtonPlus buttonLogin, ButtonPlus buttonTryAgain,
            ButtonPlus buttonWifiSwitching, ButtonPlus buttonWifiWaitForA,
            ButtonPlus maxLimitButton, ButtonPlus helpButton,
            HeaderBinding buttonsLayout, TextViewPlus versionText,
            AppCompatTextView subtitleText) {
        // The superclass is initialised before any field is written, and setContainedBinding below
        // depends on buttonsLayout being assigned first.
        super(_bindingComponent, _root, _localFieldCount);
        this.headingText = headingText;
        this.buttonLogin = buttonLogin;
        this.buttonTryAgain = buttonTryAgain;
        this.buttonWifiSwitching = buttonWifiSwitching;
        this.buttonWifiWaitForA = buttonWifiWaitForA;
        this.maxLimitButton = maxLimitButton;
        this.helpButton = helpButton;
        this.buttonsLayout = buttonsLayout;
        // Registers this binding as the included header binding's container, so rebind requests
        // raised by the header are passed up to this binding.
        setContainedBinding(this.buttonsLayout);
        this.versionText = versionText;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract, so the concrete subclass decides how the listener reaches the buttons. getOption
     * only returns the stored field.
     */
    public abstract void setOption(@Nullable GetHelpFragment.HelpActionListener option);

    @Nullable
    public GetHelpFragment.HelpActionListener getOption() {
        return this.mOption;
    }

    /**
     * Abstract like setOption. getTopic reads mTopic, so both must refer to the same field for a
     * set value to be read back.
     */
    public abstract void setTopic(@Nullable GetHelpFragment.HelpContent topic);

    @Nullable
    public GetHelpFragment.HelpContent getTopic() {
        return this.mTopic;
    }

    @NonNull
    public static SetupGetHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupGetHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the help screen to root when attachToRoot is true. The cast throws if the layout
        // maps to another binding class.
        return (SetupGetHelpBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_setup_get_help, root, attachToRoot, component);
    }

    @NonNull
    public static SetupGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupGetHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a detached tree with no parent layout params.
        return (SetupGetHelpBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_setup_get_help, null, false, component);
    }

    public static SetupGetHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetupGetHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing help screen view with the given component, which may be null.
        return (SetupGetHelpBinding) ViewDataBinding.bind(component, view, R.layout.fragment_setup_get_help);
    }
}
