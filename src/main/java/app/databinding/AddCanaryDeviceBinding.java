/*
 * Wraps the view tree of layout_add_a_canary_device in a ViewDataBinding that stores the card view
 * and one bindable int step index. Each static inflate or bind overload that lacks a component
 * fetches DataBindingUtil.getDefaultComponent() and passes it to the deprecated overload. The
 * deprecated overload then calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AddCanaryDeviceBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    /**
     * Starts at 0 until setStepIndex runs. Because the field is public, assigning it directly
     * skips whatever the setter implementation does when the value changes.
     */
    @Bindable
    public int mStepIndex;

    public AddCanaryDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus headText, CardView cardView, AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    /**
     * Abstract, so a concrete subclass supplies the body. getStepIndex only reads mStepIndex, so
     * the setter has to store the value there for the getter to see it.
     */
    public abstract void setStepIndex(int stepIndex);

    public int getStepIndex() {
        return this.mStepIndex;
    }

    @NonNull
    public static AddCanaryDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root. When root is null, no
        // layout params are taken from a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddCanaryDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the layout id resolves to a binding of this class. Otherwise a
        // ClassCastException is thrown here.
        return (AddCanaryDeviceBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_add_a_canary_device, root, attachToRoot, component);
    }

    @NonNull
    public static AddCanaryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddCanaryDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false leaves the tree detached, and no parent layout
        // params are applied.
        return (AddCanaryDeviceBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_add_a_canary_device, null, false, component);
    }

    public static AddCanaryDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddCanaryDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view rather than inflating a new one. The view must belong to
        // this layout for the cast to hold.
        return (AddCanaryDeviceBinding) ViewDataBinding.bind(component, view,
                R.layout.layout_add_a_canary_device);
    }
}
