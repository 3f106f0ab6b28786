/*
 * Gives typed access to the views of the alert_ad_banner layout: two ButtonPlus actions, a dismiss
 * Button and the banner's LinearLayout. A caller either inflates the layout through an inflate
 * overload or wraps an existing view with bind. In both cases the data binding runtime returns the
 * concrete subclass registered for R.layout.alert_ad_banner. Overloads that take no component fill
 * in DataBindingUtil's default component and then delegate to the overload that does.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertAdBannerBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final ButtonPlus secondaryButton;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final Button dismissButton;

  /**
   * Stores the views the runtime located in the layout so callers can use them directly; the
   * component and localFieldCount go unchanged to ViewDataBinding.
   */
  public AlertAdBannerBinding(Object component, View root, int localFieldCount,
      ButtonPlus primaryButton, ImageView iconView, ButtonPlus secondaryButton,
      LinearLayout bannerLayout, TextViewPlus appCompatTextView,
      TextViewPlus titleText, Button dismissButton) {
    super(component, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.bannerLayout = bannerLayout;
    this.dismissButton = dismissButton;
  }

  @Deprecated
  @NonNull
  public static AlertAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view is detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<AlertAdBannerBinding>inflateInternal(inflater, R.layout.alert_ad_banner, null, false, component);
  }

  @NonNull
  public static AlertAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<AlertAdBannerBinding>inflateInternal(inflater, R.layout.alert_ad_banner, root, attachToRoot, component);
  }


  @Deprecated
  public static AlertAdBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class registered for alert_ad_banner, and the cast relies
    // on the view having come from that layout.
    return (AlertAdBannerBinding)bind(component, view, R.layout.alert_ad_banner);
  }

  public static AlertAdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
