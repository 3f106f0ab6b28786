/*
 * Binding for the panic button settings screen that exposes a back button, a SwitchCompat and a
 * labelled code input. It carries no variables, so toggling, input and navigation are all handled
 * by whoever owns the binding. Inflate overloads pass fragment_settings_panic_button to
 * inflateInternal and bind overloads pass it to the base bind, using the default component when
 * none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class SettingsPanicButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * The checked state lives in the switch view itself and is read through isChecked, not through
   * this binding.
   */
  @NonNull
  public final SwitchCompat panicSwitch;

  @NonNull
  public final EditTextWithLabel codeInput;

  public SettingsPanicButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, SwitchCompat panicSwitch, EditTextWithLabel codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.panicSwitch = panicSwitch;
    this.codeInput = codeInput;
  }

  @NonNull
  public static SettingsPanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves layout parameters against root when one is given. Attaching happens only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsPanicButtonBinding>inflateInternal(inflater, R.layout.fragment_settings_panic_button, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsPanicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attach false: the caller must add the returned root to a parent.
    return ViewDataBinding.<SettingsPanicButtonBinding>inflateInternal(inflater, R.layout.fragment_settings_panic_button, null, false, component);
  }

  public static SettingsPanicButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsPanicButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_settings_panic_button.
    return (SettingsPanicButtonBinding)bind(component, view, R.layout.fragment_settings_panic_button);
  }
}
