/*
 * Binds one listrow_send_feedback row and keeps ten views as final fields: five buttons, four
 * linear layouts and a feedback text. Every constructor view argument is stored, though the
 * argument order differs from the field order. The static factories inflate the row or bind an
 * existing one. Their short overloads supply DataBindingUtil's default component to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SendFeedbackRowBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus attachButton;

    @NonNull
    public final LinearLayout attachLayout;

    @NonNull
    public final ButtonPlus optionOneButton;

    @NonNull
    public final LinearLayout optionOneLayout;

    @NonNull
    public final ButtonPlus optionTwoButton;

    @NonNull
    public final LinearLayout optionTwoLayout;

    @NonNull
    public final TextViewPlus feedbackText;

    @NonNull
    public final ButtonPlus sendButton;

    @NonNull
    public final LinearLayout sendLayout;

    @NonNull
    public final ButtonPlus submitButton;

    /**
     * Callers must pass the views in this exact parameter order. The ButtonPlus and LinearLayout
     * types repeat, so swapped arguments still compile and each view lands in the wrong field.
     */
    public SendFeedbackRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ButtonPlus addButton, LinearLayout addChild, LinearLayout addChildren,
        ButtonPlus buttonLocation, ButtonPlus buttonPet, TextViewPlus feedbackText,
        LinearLayout addChild1, LinearLayout addPet, ButtonPlus addChild2,
        ButtonPlus locationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // The layouts map as addChild to optionOneLayout, addChildren to optionTwoLayout, addPet to
        // sendLayout, and addChild1 to attachLayout.
        this.optionOneLayout = addChild;
        this.optionTwoLayout = addChildren;
        // The buttons map as buttonLocation to optionOneButton, buttonPet to optionTwoButton,
        // addButton to submitButton, locationButton to sendButton, and addChild2 to attachButton.
        this.optionOneButton = buttonLocation;
        this.optionTwoButton = buttonPet;
        this.submitButton = addButton;
        this.sendButton = locationButton;
        this.sendLayout = addPet;
        // feedbackText is the only argument stored under its own name.
        this.feedbackText = feedbackText;
        this.attachButton = addChild2;
        this.attachLayout = addChild1;
    }

    @NonNull
    public static SendFeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SendFeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SendFeedbackRowBinding>inflateInternal(inflater, R.layout.listrow_send_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static SendFeedbackRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SendFeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the row root is returned detached, and layout params from the row's XML
        // root are not applied until a container adds it.
        return ViewDataBinding.<SendFeedbackRowBinding>inflateInternal(inflater, R.layout.listrow_send_feedback, null, false, component);
    }

    public static SendFeedbackRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SendFeedbackRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from listrow_send_feedback; the binding returned for it is cast to
        // this type.
        return (SendFeedbackRowBinding)bind(component, view, R.layout.listrow_send_feedback);
    }
}
