/*
 * Binds the alert_pro_monitoring_upsell layout: an icon, title and subtitle texts, an action
 * button, a continue button, a content layout, and two included bindings for a header and a
 * benefits footer. Four further views are not constructor arguments; they are looked up by id on
 * the root while the object is built. As in the sibling bindings, the inflate overloads end in
 * inflateInternal with that layout id, the bind overloads cast the base bind result, and the
 * shorter forms use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("unchecked")
public abstract class AlertProMonitoringUpsellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProMonUpsellHeaderBinding headerBinding;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonPlus continueButton;

  @NonNull
  public final ProMonBenefitsUpsellBannerBinding footerBinding;

  /** The strike-price offer's rows, which DialogUtils.showStrikeDialog fills; looked up in the root. */
  @NonNull
  public final TextViewPlus confirmText = getRoot().findViewById(R.id.confirm_text);

  /**
   * Found once by id at construction, like confirmText; if the view tree is later replaced, this
   * reference keeps pointing at the old view.
   */
  @NonNull
  public final View subtitleButton = getRoot().findViewById(R.id.subtitle_button);

  @NonNull
  public final View confirmButton = getRoot().findViewById(R.id.confirm_button);

  @NonNull
  public final View titleButton = getRoot().findViewById(R.id.title_button);

  /**
   * Field initializers that call getRoot().findViewById run right after the super call and before
   * the assignments below, so _root must already contain confirm_text, subtitle_button,
   * confirm_button and title_button when this constructor is entered. If an id is missing, the
   * field holds null despite its NonNull annotation.
   */
  public AlertProMonitoringUpsellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, ProMonUpsellHeaderBinding headerBinding,
      AppCompatButton actionButton, TextViewPlus previewImageText,
      RelativeLayout previewImageGradient, RelativeLayout previewImage, TextViewPlus previewText,
      TextViewPlus titleText, TextViewPlus subtitleText, LinearLayout contentLayout,
      ButtonPlus continueButton, ProMonBenefitsUpsellBannerBinding footerBinding,
      CircleView animProBanner1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.headerBinding = headerBinding;
    // Registering the header as a contained binding makes its rebinds and lifecycle run through
    // this parent binding.
    setContainedBinding(this.headerBinding);;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
    this.footerBinding = footerBinding;
    // The footer is registered the same way, so both included layouts are driven through this
    // binding.
    setContainedBinding(this.footerBinding);;
  }

  @NonNull
  public static AlertProMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertProMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertProMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload takes an explicit binding component. Root and attachToRoot follow
    // LayoutInflater rules: with true the view is added to root, with false root only supplies
    // layout parameters.
    return ViewDataBinding.<AlertProMonitoringUpsellBinding>inflateInternal(inflater, R.layout.alert_pro_monitoring_upsell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlertProMonitoringUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller receives a detached view and must add it to a
    // container or dialog itself.
    return ViewDataBinding.<AlertProMonitoringUpsellBinding>inflateInternal(inflater, R.layout.alert_pro_monitoring_upsell, null, false, component);
  }

  public static AlertProMonitoringUpsellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertProMonitoringUpsellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an alert_pro_monitoring_upsell layout; the base
    // bind resolves the binding through that layout id.
    return (AlertProMonitoringUpsellBinding)bind(component, view, R.layout.alert_pro_monitoring_upsell);
  }
}
