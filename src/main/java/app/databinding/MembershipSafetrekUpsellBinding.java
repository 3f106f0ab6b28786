/*
 * Binds the fragment_membership_safetrek_upsell layout, holding its two buttons, a progress view,
 * the content container and the binding of an included benefits layout. The constructor links that
 * included binding to this one with setContainedBinding, so the outer binding drives the inner
 * one's pending bindings. Instances come from inflating the layout or from binding an existing
 * view. Each path ends in a ViewDataBinding helper with the same layout id and, where no component
 * is given, DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CustomProgressView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class MembershipSafetrekUpsellBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final ButtonPlus secondaryButton;

  /**
   * This is a nested binding rather than a view, because the panel is an included layout with its
   * own binding class.
   */
  @NonNull
  public final MembershipBenefitsBinding safetrekPanel;

  @NonNull
  public final CustomProgressView progressView;

  @NonNull
  public final RelativeLayout contentLayout;

  public MembershipSafetrekUpsellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus primaryButton, TextViewPlus titleText, ButtonPlus secondaryButton,
      MembershipBenefitsBinding safetrekPanel, AppCompatTextView pricingText,
      AppCompatImageView safetrekLogo, CustomProgressView progressView,
      RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.safetrekPanel = safetrekPanel;
    // This call must follow the assignment above, since it passes the field; it records this
    // binding as the container of the included one.
    setContainedBinding(this.safetrekPanel);
    this.progressView = progressView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static MembershipSafetrekUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipSafetrekUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into a new binding; root and attachToRoot follow LayoutInflater's rules,
    // where a root with false yields layout params only.
    return ViewDataBinding.<MembershipSafetrekUpsellBinding>inflateInternal(inflater, R.layout.fragment_membership_safetrek_upsell, root, attachToRoot, component);
  }

  @NonNull
  public static MembershipSafetrekUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipSafetrekUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MembershipSafetrekUpsellBinding>inflateInternal(inflater, R.layout.fragment_membership_safetrek_upsell, null, false, component);
  }

  public static MembershipSafetrekUpsellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipSafetrekUpsellBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the result is narrowed from ViewDataBinding to
    // this type.
    return (MembershipSafetrekUpsellBinding)bind(component, view, R.layout.fragment_membership_safetrek_upsell);
  }
}
