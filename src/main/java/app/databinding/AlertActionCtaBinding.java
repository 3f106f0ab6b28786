/*
 * Holds typed references to the views of the alert_action_cta layout: three buttons, an icon, a
 * title and a message. Callers reach these views without looking them up. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this one layout id. Both bind overloads map a view
 * that is already inflated onto the same layout. The shorter overloads only fill in
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class AlertActionCtaBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton tertiaryButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * The view fields are final and set once here, after the superclass has taken the root view and
   * the local field count. Nothing in this class reassigns them.
   */
  public AlertActionCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatButton tertiaryButton,
      AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public static AlertActionCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false. The returned root therefore carries no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertActionCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertActionCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params. With
    // attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.<AlertActionCtaBinding>inflateInternal(inflater, R.layout.alert_action_cta, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlertActionCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertActionCtaBinding>inflateInternal(inflater, R.layout.alert_action_cta, null, false, component);
  }

  public static AlertActionCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertActionCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout's binding to build for this view. The result is
    // then cast to this type.
    return (AlertActionCtaBinding)bind(component, view, R.layout.alert_action_cta);
  }
}
