/*
 * Binds the fragment_setup_safetrek_pin keypad layout, exposing ten digit buttons, a PIN display
 * text and a back image button as final fields. Static inflate and bind methods produce the
 * binding. The variants without a component pass DataBindingUtil.getDefaultComponent() to the
 * variants that take one, and those call ViewDataBinding with this fixed layout id and cast the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentSetupSafetrekPinBinding extends ViewDataBinding {

    @NonNull
    public final ButtonPlus handleOnePressed;

    @NonNull
    public final ButtonPlus handleTwoPressed;

    @NonNull
    public final ButtonPlus handleThreePressed;

    @NonNull
    public final ButtonPlus handleFourPressed;

    @NonNull
    public final ButtonPlus handleFivePressed;

    @NonNull
    public final ButtonPlus handleSixPressed;

    @NonNull
    public final ButtonPlus handleSevenPressed;

    /**
     * The only non-button view among the fields. It sits between the seven and eight keys in
     * declaration and parameter order.
     */
    @NonNull
    public final TextViewPlus pinDisplay;

    @NonNull
    public final ButtonPlus handleEightPressed;

    @NonNull
    public final ButtonPlus handleNinePressed;

    /**
     * An AppCompatImageButton rather than a ButtonPlus, so it does not share a type with the digit
     * keys.
     */
    @NonNull
    public final AppCompatImageButton backPressed;

    @NonNull
    public final ButtonPlus handleZeroPressed;

    /**
     * All twelve views are kept and assigned by position. The order is not numeric: pinDisplay
     * comes between seven and eight, and backPressed between nine and zero. A caller that follows
     * digit order instead would put the wrong view in each later field. Because ten parameters
     * share the ButtonPlus type, an error such as swapping handleEightPressed and
     * handleNinePressed compiles silently and makes the eight key field point at the nine button.
     */
    public FragmentSetupSafetrekPinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , is.torratia.canary.ui.views.ButtonPlus handleOnePressed
        , is.torratia.canary.ui.views.ButtonPlus handleTwoPressed
        , is.torratia.canary.ui.views.ButtonPlus handleThreePressed
        , is.torratia.canary.ui.views.ButtonPlus handleFourPressed
        , is.torratia.canary.ui.views.ButtonPlus handleFivePressed
        , is.torratia.canary.ui.views.ButtonPlus handleSixPressed
        , is.torratia.canary.ui.views.ButtonPlus handleSevenPressed
        , is.torratia.canary.ui.views.TextViewPlus pinDisplay
        , is.torratia.canary.ui.views.ButtonPlus handleEightPressed
        , is.torratia.canary.ui.views.ButtonPlus handleNinePressed
        , androidx.appcompat.widget.AppCompatImageButton backPressed
        , is.torratia.canary.ui.views.ButtonPlus handleZeroPressed
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.handleOnePressed = handleOnePressed;
        this.handleTwoPressed = handleTwoPressed;
        this.handleThreePressed = handleThreePressed;
        this.handleFourPressed = handleFourPressed;
        this.handleFivePressed = handleFivePressed;
        this.handleSixPressed = handleSixPressed;
        this.handleSevenPressed = handleSevenPressed;
        this.pinDisplay = pinDisplay;
        this.handleEightPressed = handleEightPressed;
        this.handleNinePressed = handleNinePressed;
        this.backPressed = backPressed;
        this.handleZeroPressed = handleZeroPressed;
    }

    @NonNull
    public static FragmentSetupSafetrekPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetupSafetrekPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the keypad root comes back detached and
        // carries no parent layout params.
        return (FragmentSetupSafetrekPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_safetrek_pin, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSetupSafetrekPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSetupSafetrekPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated keypad to root, which must then be non-null.
        return (FragmentSetupSafetrekPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_safetrek_pin, root, attachToRoot, bindingComponent);
    }

    public static FragmentSetupSafetrekPinBinding bind(@NonNull View view) {
        // Attaches to a keypad view that was already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetupSafetrekPinBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of fragment_setup_safetrek_pin, because the cast depends on
        // that fixed layout id.
        return (FragmentSetupSafetrekPinBinding)bind(bindingComponent, view, R.layout.fragment_setup_safetrek_pin);
    }
}
