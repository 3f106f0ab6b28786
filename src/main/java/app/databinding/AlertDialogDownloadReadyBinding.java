/*
 * Holds typed references to views of the alert_dialog_download_ready layout and provides static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * matching overload that takes one. That overload hands the fixed layout id to ViewDataBinding and
 * casts the result back to this type. The binding keeps six of the views it receives as public
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertDialogDownloadReadyBinding extends ViewDataBinding {

    @NonNull
    public final ButtonPlus positiveButton;

    @NonNull
    public final ButtonPlus negativeButton;

    @NonNull
    public final TextViewPlus titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextViewPlus messageText;

    @NonNull
    public final TextViewPlus footerText;

    /**
     * The view parameters are matched by position. Swapping two of the same type, such as the two
     * ButtonPlus or any of the three TextViewPlus, would compile but wire the wrong view to each
     * field. closeActivity and buttonBar are accepted but not stored, so they are reachable only
     * through the root view.
     */
    public AlertDialogDownloadReadyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonPlus positiveButton
        , ButtonPlus negativeButton
        , TextViewPlus titleText
        , ImageView iconImage
        , AppCompatImageView closeActivity
        , LinearLayout buttonBar
        , TextViewPlus messageText
        , TextViewPlus footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    @NonNull
    public static AlertDialogDownloadReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlertDialogDownloadReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root, so no container layout
        // params are applied. The cast holds only because the layout id is fixed to
        // alert_dialog_download_ready.
        return (AlertDialogDownloadReadyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alert_dialog_download_ready, null, false, bindingComponent);
    }

    @NonNull
    public static AlertDialogDownloadReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlertDialogDownloadReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AlertDialogDownloadReadyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alert_dialog_download_ready, root, attachToRoot, bindingComponent);
    }

    public static AlertDialogDownloadReadyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertDialogDownloadReadyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view that already exists instead of inflating a new one. The view has to be
        // the root of alert_dialog_download_ready, because that layout id is passed along with it.
        return (AlertDialogDownloadReadyBinding)bind(bindingComponent, view, R.layout.alert_dialog_download_ready);
    }
}
