/*
 * Declares the binding for the fragment_memship_purchase_success layout and keeps the done button
 * and message text as fields. Its static factories either inflate that layout or bind a view
 * already inflated from it. The overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one. Each result is cast to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class OtaMembershipBinding extends ViewDataBinding {

    @NonNull
    public final ButtonPlus doneButton;

    @NonNull
    public final TextViewPlus messageText;

    public OtaMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ButtonPlus doneButton, TextViewPlus headerText, AppCompatImageView headerIcon,
        TextViewPlus title, TextViewPlus messageText, ImageView topButton) {
        // The local field count is the number of observable fields the concrete binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        // Of the six views passed in, only the done button and the message text are kept as
        // fields. The header text, header icon, title and top button can still be reached through
        // the view tree.
        this.messageText = messageText;
    }

    @NonNull
    public static OtaMembershipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot , DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OtaMembershipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OtaMembershipBinding)inflateInternal(inflater, R.layout.fragment_memship_purchase_success, root, attachToRoot, component);
    }

    @NonNull
    public static OtaMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OtaMembershipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // view.
        return (OtaMembershipBinding)inflateInternal(inflater, R.layout.fragment_memship_purchase_success, null, false, component);
    }

    public static OtaMembershipBinding bind(@NonNull View view) {
        // Use this for a view already inflated from fragment_memship_purchase_success. The default
        // component is filled in here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtaMembershipBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (OtaMembershipBinding)bind(component, view, R.layout.fragment_memship_purchase_success);
    }
}
