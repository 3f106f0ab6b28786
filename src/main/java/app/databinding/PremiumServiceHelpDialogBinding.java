/*
 * Inflates or binds the help dialog layout for the premium service plan. The binding has no view
 * fields and no bindable inputs, so its views are reached from getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PremiumServiceHelpDialogBinding extends ViewDataBinding {
  public PremiumServiceHelpDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus closeButton, TextViewPlus titleText,
      TextViewPlus messageText, ButtonPlus actionButton, TextViewPlus footerText) {
    // _root becomes the view that getRoot returns for this dialog.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PremiumServiceHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and the default component; the two-argument overload does
    // the work.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumServiceHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumServiceHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated forms take the component explicitly, while the plain forms fill it in with
    // the default from DataBindingUtil.
    return ViewDataBinding.<PremiumServiceHelpDialogBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.alert_dialog_need_help_premium_service_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumServiceHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PremiumServiceHelpDialogBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.alert_dialog_need_help_premium_service_plan, null, false, component);
  }

  public static PremiumServiceHelpDialogBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumServiceHelpDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view from this layout; the cast holds only for views inflated from it.
    return (PremiumServiceHelpDialogBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.alert_dialog_need_help_premium_service_plan);
  }
}
