/*
 * Gives typed access to the email field of the forgot-password setup screen. The binding has no
 * bindable inputs, so a caller only reads emailField after inflating or binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class ForgotPasswordSetupBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel emailField;

  /**
   * _bindingComponent may be null, because DataBindingUtil.getDefaultComponent returns null unless
   * a default was set.
   */
  public ForgotPasswordSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel emailField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailField = emailField;
  }

  @NonNull
  public static ForgotPasswordSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload adds the default component, the next passes a null root and a false attach
    // flag, and the base then inflates the setup layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgotPasswordSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is kept by the binding and passed to any binding adapters that need an
    // instance.
    return ViewDataBinding.<ForgotPasswordSetupBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_setup_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordSetupBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_setup_forgot_password, null, false, component);
  }

  public static ForgotPasswordSetupBinding bind(@NonNull View view) {
    // For a view already inflated elsewhere, such as a fragment's root, this wraps it without
    // inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ForgotPasswordSetupBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_setup_forgot_password);
  }
}
