/*
 * Binds the view_offline_banner layout and keeps its leading icon, text and close icon as final
 * fields for callers to update. Static factories inflate the layout or bind an existing view.
 * Their short overloads supply DataBindingUtil's default component and forward to deprecated
 * overloads, which pass the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class OfflineBannerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bannerIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final TextView bannerText;

    public OfflineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView bannerIcon, TextView offlineText, AppCompatImageView bannerClose) {
        // All three view arguments are kept. offlineText is stored as bannerText and bannerClose
        // as closeIcon, while bannerIcon keeps its own name.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerIcon = bannerIcon;
        this.bannerText = offlineText;
        this.closeIcon = bannerClose;
    }

    @NonNull
    public static OfflineBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfflineBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params for the banner root even when attachToRoot is
        // false. Only when it is true is the banner also added to root.
        return ViewDataBinding.<OfflineBannerBinding>inflateInternal(inflater, R.layout.view_offline_banner, root, attachToRoot, component);
    }

    @NonNull
    public static OfflineBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OfflineBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given here, so the banner root comes back detached and without the layout
        // params from its XML until it is added somewhere.
        return ViewDataBinding.<OfflineBannerBinding>inflateInternal(inflater, R.layout.view_offline_banner, null, false, component);
    }

    public static OfflineBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_offline_banner; the binding returned for it is cast to this
        // type.
        return (OfflineBannerBinding)bind(component, view, R.layout.view_offline_banner);
    }
}
