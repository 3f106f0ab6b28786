/*
 * Holds typed references to the views of the alert_dialog_sound_siren layout: a ButtonPlus, a text
 * view and two AppCompat buttons. Callers get an instance in one of two ways. The inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap a view already
 * inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or its static bind with the same layout id every time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class AlertDialogSoundSirenBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus primaryButton;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * The views arrive already located in the inflated tree, and the fifth argument, named title
     * here, is the one stored as messageText. Each field is final, so these references stay fixed
     * for the life of the binding. Arguments are matched by position, so any change to the
     * parameter list must be mirrored wherever this binding is constructed.
     */
    public AlertDialogSoundSirenBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ButtonPlus primaryButton, AppCompatTextView title,
            AppCompatButton cancelButton, AppCompatButton confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.messageText = title;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static AlertDialogSoundSirenBinding inflate(@NonNull LayoutInflater inflater) {
        // This form ends in inflateInternal with a null parent and attachToRoot false. The caller
        // must therefore add the returned root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogSoundSirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlertDialogSoundSirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AlertDialogSoundSirenBinding>inflateInternal(inflater, R.layout.alert_dialog_sound_siren, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AlertDialogSoundSirenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AlertDialogSoundSirenBinding>inflateInternal(inflater, R.layout.alert_dialog_sound_siren, null, false, component);
    }

    public static AlertDialogSoundSirenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertDialogSoundSirenBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (AlertDialogSoundSirenBinding)bind(component, view, R.layout.alert_dialog_sound_siren);
    }
}
