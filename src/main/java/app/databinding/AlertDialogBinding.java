/*
 * Declares the typed view fields for the alert_dialog layout and the static entry points that
 * inflate it or attach to an existing view. Each inflate and bind overload without a component
 * argument supplies DataBindingUtil's default component. It then hands off to a deprecated
 * overload, which calls ViewDataBinding.inflateInternal or bind with R.layout.alert_dialog.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Binds alert_dialog, the legal terms dialog: three document links and the accept and cancel
 * buttons. The fields keep the names the sign-up screen reads them by.
 */
public abstract class AlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus cancel_btn;

  @NonNull
  public final TextViewPlus end_user_btn;

  /** The accept button (id i_accept_btn). */
  @NonNull
  public final ButtonPlus continue_btn;

  @NonNull
  public final TextViewPlus privacy_policy_btn;

  @NonNull
  public final TextViewPlus terms_btn;

  public AlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus cancelBtn, TextViewPlus endUserBtn, ButtonPlus iAcceptBtn,
      TextViewPlus privacyPolicyBtn, TextViewPlus termsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel_btn = cancelBtn;
    this.end_user_btn = endUserBtn;
    this.continue_btn = iAcceptBtn;
    this.privacy_policy_btn = privacyPolicyBtn;
    this.terms_btn = termsBtn;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in an inflate with no parent and no attaching, so the caller places getRoot() in its
    // dialog itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertDialogBinding>inflateInternal(inflater, R.layout.alert_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertDialogBinding>inflateInternal(inflater, R.layout.alert_dialog, null, false, component);
  }

  public static AlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an alert_dialog tree, because bind picks the
    // binding class by that layout id.
    return (AlertDialogBinding)bind(component, view, R.layout.alert_dialog);
  }
}
