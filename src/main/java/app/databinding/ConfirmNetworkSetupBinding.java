/*
 * Holds typed references to the network-confirmation layout's button, switch, two labelled inputs,
 * status text and container, and offers static ways to inflate or bind that layout. Every inflate
 * overload ends in inflateInternal with the same layout id, and both bind overloads go through
 * ViewDataBinding.bind and cast the result to this type. The overloads without a component
 * argument fill in DataBindingUtil's default component before delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ConfirmNetworkSetupBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final EditTextWithLabel passwordInput;

  @NonNull
  public final RelativeLayout networkContainer;

  @NonNull
  public final SwitchCompat networkSwitch;

  @NonNull
  public final EditTextWithLabel ssidInput;

  @NonNull
  public final TextViewPlus statusText;

  /**
   * Views arrive in a fixed positional order that differs from the field order, so callers must
   * follow this signature exactly. The parameter footerLayout is stored as networkContainer.
   */
  public ConfirmNetworkSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus confirmButton, RelativeLayout footerLayout, SwitchCompat networkSwitch,
      EditTextWithLabel ssidInput, TextViewPlus statusText, EditTextWithLabel passwordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.networkContainer = footerLayout;
    this.networkSwitch = networkSwitch;
    this.ssidInput = ssidInput;
    this.statusText = statusText;
    this.passwordInput = passwordInput;
  }

  @NonNull
  public static ConfirmNetworkSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which passes a null parent and attachToRoot false, so
    // the returned root view is not added to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmNetworkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmNetworkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root yields no parent-derived parameters.
    return ViewDataBinding.<ConfirmNetworkSetupBinding>inflateInternal(inflater, R.layout.fragment_setup_confirm_network, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConfirmNetworkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmNetworkSetupBinding>inflateInternal(inflater, R.layout.fragment_setup_confirm_network, null, false, component);
  }

  public static ConfirmNetworkSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmNetworkSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of the network-confirmation layout, since the
    // layout id passed here selects which binding is built.
    return (ConfirmNetworkSetupBinding)bind(component, view, R.layout.fragment_setup_confirm_network);
  }
}
