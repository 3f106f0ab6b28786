/*
 * Declares the typed view holder for the activity_masking layout: seventeen final view references
 * plus two bindable values, a DeviceItem model and an int index, whose setters a concrete subclass
 * supplies. Instances come from the static inflate and bind factories, which pass the fixed layout
 * id to ViewDataBinding and cast the result to this type. The subclass constructor fills the view
 * fields once through this class's constructor. The getters only read back mModel and mIndex, so
 * they reflect whatever the subclass setter last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;
import is.torratia.canary.ui.views.masking.MaskDrawingView;
import is.torratia.canary.ui.adapters.items.DeviceItem;

public abstract class ActivityMaskingBinding extends ViewDataBinding {
    /**
     * Holds the index last stored by the concrete setIndex; getIndex returns it unchanged, and it
     * is 0 until something sets it.
     */
    @Bindable
    public int mIndex;

    /**
     * Holds the model last stored by setModel; it is null until set, so getModel may return null.
     */
    @Bindable
    public DeviceItem mModel;

    @NonNull
    public final TextViewPlus titleText;

    @NonNull
    public final ThumbnailImageView thumbnail;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout middleLayout;

    @NonNull
    public final TextViewPlus hintText;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextViewPlus summary;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final MaskDrawingView maskView;

    @NonNull
    public final TextViewPlus maskLabel;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final ButtonPlus button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final TextViewPlus label;

    /**
     * Receives each view already located in the inflated layout and keeps it in a final field, so
     * these references never change for the life of the binding; _localFieldCount goes to
     * ViewDataBinding, which uses it to size its tracking of observed fields.
     */
    public ActivityMaskingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextViewPlus titleText, ThumbnailImageView thumbnail, LinearLayout footerLayout
            , RelativeLayout container, RelativeLayout topLayout, RelativeLayout middleLayout
            , TextViewPlus hintText, TextView text, TextViewPlus summary
            , RelativeLayout bottomLayout, MaskDrawingView maskView, TextViewPlus maskLabel
            , RelativeLayout overlayLayout, ButtonPlus button, FrameLayout frame
            , RelativeLayout controlsLayout, TextViewPlus label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.footerLayout = footerLayout;
        this.container = container;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.hintText = hintText;
        this.text = text;
        this.summary = summary;
        this.bottomLayout = bottomLayout;
        this.maskView = maskView;
        this.maskLabel = maskLabel;
        this.overlayLayout = overlayLayout;
        this.button = button;
        this.frame = frame;
        this.controlsLayout = controlsLayout;
        this.label = label;
    }

    /**
     * Abstract: the concrete binding decides how a new model is stored and whether a rebind is
     * scheduled.
     */
    public abstract void setModel(@Nullable DeviceItem Model);

    @Nullable
    public DeviceItem getModel() {
        return mModel;
    }

    public abstract void setIndex(int Index);

    public int getIndex() {
        return mIndex;
    }

    /**
     * Uses the default binding component from DataBindingUtil and delegates to the four-argument
     * overload; attachToRoot decides whether the inflated tree is added to root.
     */
    @NonNull
    public static ActivityMaskingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ActivityMaskingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the two-argument variant with the same layout id,
        // so each one builds the same activity_masking tree.
        return (ActivityMaskingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_masking, root, attachToRoot, component);
    }

    /**
     * Wraps a view of this layout that is already inflated instead of inflating a new one, again
     * with the default component.
     */
    public static ActivityMaskingBinding bind(@NonNull View view) {
        return ActivityMaskingBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMaskingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMaskingBinding) ViewDataBinding.bind(component, view, R.layout.activity_masking);
    }

    /**
     * Inflates without a parent, so the caller must add getRoot() to a window or container itself.
     */
    @NonNull
    public static ActivityMaskingBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityMaskingBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMaskingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because root is null and attachToRoot is false, layout parameters from the XML root are
        // not resolved against any parent here.
        return (ActivityMaskingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_masking, null, false, component);
    }

}
