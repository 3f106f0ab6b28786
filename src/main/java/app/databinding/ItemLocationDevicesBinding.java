/*
 * Binds the item_location_devices layout and carries two bindable variables, a Location2 item and
 * a View. Beside them it holds final references to a root layout, a name text, a radio button and
 * a radio group. The variable setters are abstract, so a concrete subclass decides how each value
 * is stored and applied to the views. The getters here return the field as it stands. Instances
 * come from inflate or bind overloads that all resolve to the same layout id through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import app.location.Location2;

public abstract class ItemLocationDevicesBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextViewPlus nameText;
    @NonNull
    public final RadioButton primaryRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @Bindable
    public Location2 item;
    @Bindable
    public View view;

    public ItemLocationDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, TextViewPlus nameText, RadioButton primaryRadio,
            RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.primaryRadio = primaryRadio;
        this.radioGroup = radioGroup;
    }

    /**
     * The parameter is nullable. What a null item does to the bound views rests with the subclass
     * implementation.
     */
    public abstract void setItem(@Nullable Location2 item);

    @Nullable
    public Location2 getItem() {
        return item;
    }

    public abstract void setView(@Nullable View view);

    /**
     * Returns the field directly, so it gives null until something assigns view.
     */
    @Nullable
    public View getView() {
        return view;
    }

    @NonNull
    public static ItemLocationDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocationDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLocationDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemLocationDevicesBinding>inflateInternal(inflater, R.layout.item_location_devices, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemLocationDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLocationDevicesBinding>inflateInternal(inflater, R.layout.item_location_devices, null, false, component);
    }

    public static ItemLocationDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLocationDevicesBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemLocationDevicesBinding)bind(component, view, R.layout.item_location_devices);
    }
}
