/*
 * Binds the fragment_professional_monitoring_upsell layout, holding its action button, title and
 * subtitle texts and the binding of the included benefits banner. The constructor registers that
 * banner binding as contained in this one, which ties the banner's binding work to the outer
 * binding. Every factory path, whether it inflates or binds an existing view, ends in a
 * ViewDataBinding helper with this layout id. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProfessionalMonitoringUpsellBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final TextViewPlus titleText;

  /**
   * This is the banner's own binding, so its stored views, including the badge it finds by id, are
   * reached through this field.
   */
  @NonNull
  public final ProMonBenefitsUpsellBannerBinding benefitsBanner;

  @NonNull
  public final TextViewPlus subtitleText;

  public ProfessionalMonitoringUpsellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus space, ButtonPlus actionButton, TextViewPlus titleText,
      RelativeLayout headerLayout, AppCompatImageView imageView, TextViewPlus space2,
      ProMonBenefitsUpsellBannerBinding benefitsBanner, TextViewPlus subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.benefitsBanner = benefitsBanner;
    // Called after the assignment so the field is non-null; it marks this binding as the banner
    // binding's container.
    setContainedBinding(this.benefitsBanner);
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ProfessionalMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfessionalMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with false, root only supplies layout params;
    // with true, the view is also added to root.
    return ViewDataBinding.<ProfessionalMonitoringUpsellBinding>inflateInternal(inflater, R.layout.fragment_professional_monitoring_upsell, root, attachToRoot, component);
  }

  @NonNull
  public static ProfessionalMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfessionalMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfessionalMonitoringUpsellBinding>inflateInternal(inflater, R.layout.fragment_professional_monitoring_upsell, null, false, component);
  }

  public static ProfessionalMonitoringUpsellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfessionalMonitoringUpsellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the binding the superclass returns for this layout id to this type.
    return (ProfessionalMonitoringUpsellBinding)bind(component, view, R.layout.fragment_professional_monitoring_upsell);
  }
}
