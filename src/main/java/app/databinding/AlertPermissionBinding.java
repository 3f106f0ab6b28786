/*
 * Binds the views of the alert_dialog_permission layout: a title text and positive and negative
 * buttons. It keeps no bindable variables, so it only exposes the views for the caller to
 * configure and wire up. Instances come from inflate, for a new view tree, or from bind, for a
 * tree that already exists. Overloads without a component use the default one from
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertPermissionBinding extends ViewDataBinding {
  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus titleText;

  @NonNull
  public final is.torratia.canary.ui.views.ButtonPlus positiveButton;

  @NonNull
  public final is.torratia.canary.ui.views.ButtonPlus negativeButton;

  /**
   * Stores the three views after the base class has set up the root; the field count argument is
   * passed straight to ViewDataBinding.
   */
  public AlertPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, ButtonPlus positiveButton, ButtonPlus negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  /**
   * Creates the dialog view with no parent and without attaching, so the caller must place the
   * root view, for example as a dialog's content.
   */
  @NonNull
  public static AlertPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, layout params are resolved from root; attachToRoot decides whether the root
   * view is added to it immediately.
   */
  @NonNull
  public static AlertPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.alert_dialog_permission and returns the binding for its
    // root view.
    return androidx.databinding.ViewDataBinding.<AlertPermissionBinding>inflateInternal(inflater, R.layout.alert_dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlertPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<AlertPermissionBinding>inflateInternal(inflater, R.layout.alert_dialog_permission, null, false, component);
  }

  /**
   * For a view already inflated from alert_dialog_permission; the default component is filled in.
   */
  public static AlertPermissionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view's layout id matches this layout's binding.
    return (AlertPermissionBinding)bind(component, view, R.layout.alert_dialog_permission);
  }
}
