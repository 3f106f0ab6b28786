/*
 * Binds the fragment_timeline_overlay layout, keeping only its top and bottom images as fields,
 * and declares one bindable variable, overlayModel, of type SettingsMode.OverlayModel. The
 * variable's setter is abstract and comes from a concrete subclass; getOverlayModel just reads the
 * field back. Factories use the same delegation as the other bindings: the default component in
 * the short overloads, and the layout id passed to ViewDataBinding in the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

import app.animation.SettingsMode;

public abstract class TimelineOverlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ImageView topImage;

    /**
     * Public, so code can assign it directly, but doing so skips whatever the subclass's
     * setOverlayModel does. The field stays null until something is stored.
     */
    @Bindable
    public SettingsMode.OverlayModel overlayModel;

    public TimelineOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView headerImage, ImageView imageView, ImageView iconImage, ImageView bottomImage,
        TextViewPlus topText, TextViewPlus valueText, TextViewPlus labelText, ImageView topImage) {
        // Of the eight view arguments only bottomImage and topImage are stored; headerImage,
        // imageView, iconImage, topText, valueText and labelText are dropped.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomImage = bottomImage;
        this.topImage = topImage;
    }

    /**
     * A null model is permitted by the annotation. What the setter does with it depends on the
     * subclass.
     */
    public abstract void setOverlayModel(@Nullable SettingsMode.OverlayModel overlayModel);

    @Nullable
    public SettingsMode.OverlayModel getOverlayModel() {
        return overlayModel;
    }

    @NonNull
    public static TimelineOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TimelineOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TimelineOverlayBinding>inflateInternal(inflater, R.layout.fragment_timeline_overlay, root, attachToRoot, component);
    }

    @NonNull
    public static TimelineOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TimelineOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The overlay root is inflated with no parent and returned detached; adding it to a
        // container is left to the caller.
        return ViewDataBinding.<TimelineOverlayBinding>inflateInternal(inflater, R.layout.fragment_timeline_overlay, null, false, component);
    }

    public static TimelineOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimelineOverlayBinding bind(@NonNull View view, @Nullable Object component) {
        return (TimelineOverlayBinding)bind(component, view, R.layout.fragment_timeline_overlay);
    }
}
