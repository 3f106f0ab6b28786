/*
 * Abstract data-binding base for the avatar_layout layout, offering static bind and inflate
 * factories. The short overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those call the library's bind or inflateInternal with
 * R.layout.avatar_layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AvatarLayoutBinding extends ViewDataBinding {

    public AvatarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView avatarImage, TextViewPlus initialsText, CircleView placeholder) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Wraps a view already inflated from avatar_layout, using the default binding component.
     */
    public static AvatarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AvatarLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AvatarLayoutBinding)bind(bindingComponent, view, R.layout.avatar_layout);
    }
    @NonNull
    public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AvatarLayoutBinding)inflateInternal(inflater, R.layout.avatar_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the new view stands alone.
        return (AvatarLayoutBinding)inflateInternal(inflater, R.layout.avatar_layout, null, false, bindingComponent);
    }
}
