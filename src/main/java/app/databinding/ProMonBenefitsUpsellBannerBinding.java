/*
 * Binds the layout_pro_mon_benefits_upsell_banner layout, storing its banner container and a badge
 * view found by id under the root. Instances come from inflating the layout or from binding an
 * existing view through the ViewDataBinding helpers with this layout id. The shorter overloads
 * supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProMonBenefitsUpsellBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerLayout;

  /** The badge shown with the check mark; looked up in the root. */
  @NonNull
  public final View badgeView = getRoot().findViewById(R.id.badge_view);

  public ProMonBenefitsUpsellBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus space4, TextViewPlus faceEmoticonText,
      TextViewPlus space3, TextViewPlus space2, LinearLayout bannerLayout) {
    // Instance field initializers run right after this super call returns, so badgeView's
    // getRoot().findViewById already sees _root. That lookup also runs before bannerLayout is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
  }

  @NonNull
  public static ProMonBenefitsUpsellBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMonBenefitsUpsellBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with a caller-chosen parent: attachToRoot true adds the new view to root, while
    // false only borrows root's layout params.
    return ViewDataBinding.<ProMonBenefitsUpsellBannerBinding>inflateInternal(inflater, R.layout.layout_pro_mon_benefits_upsell_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ProMonBenefitsUpsellBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMonBenefitsUpsellBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root view gets no container layout params.
    return ViewDataBinding.<ProMonBenefitsUpsellBannerBinding>inflateInternal(inflater, R.layout.layout_pro_mon_benefits_upsell_banner, null, false, component);
  }

  public static ProMonBenefitsUpsellBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMonBenefitsUpsellBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout and casts the ViewDataBinding the superclass returns
    // to this type.
    return (ProMonBenefitsUpsellBannerBinding)bind(component, view, R.layout.layout_pro_mon_benefits_upsell_banner);
  }
}
