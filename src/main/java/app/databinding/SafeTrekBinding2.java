/*
 * Binds the item_safety_button layout and keeps two of its views as typed fields. The constructor
 * receives four views and stores the circle view and the card. The static inflate methods create
 * the view hierarchy and the bind methods attach to a view that already exists. Overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated ones, which
 * carry the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;

public abstract class SafeTrekBinding2 extends ViewDataBinding {
    @NonNull
    public final CircleView circleView;
    /**
     * The card passed to the constructor as circularButton.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Stores only two of the four views. cardView holds the circularButton argument, and
     * buttonContent and safetrekLabel are dropped, so they cannot be reached through the binding.
     */
    public SafeTrekBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout buttonContent, CircleView circleView
        , CardView circularButton, AppCompatTextView safetrekLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleView = circleView;
        this.cardView = circularButton;
    }
    @NonNull
    public static SafeTrekBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SafeTrekBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SafeTrekBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // All inflate paths reach this overload or the next one, both inflating
        // item_safety_button.
        return inflateInternal(inflater, R.layout.item_safety_button, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SafeTrekBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_safety_button, null, false, bindingComponent);
    }

    public static SafeTrekBinding2 bind(@NonNull View view) {
        // DataBindingUtil's default component may be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SafeTrekBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_safety_button.
        return (SafeTrekBinding2)bind(bindingComponent, view, R.layout.item_safety_button);
    }
}
