/*
 * Binding for the emergency contacts settings screen, giving typed access to contactNameInput,
 * contactPhoneInput and contactEmailInput, all EditTextWithLabel, and to a saveButton. It stores
 * no model, so reading the entered values and handling the button are left to whoever holds the
 * binding. All inflate and bind overloads resolve to fragment_settings_emergency_contacts, with
 * the default component supplied where the caller gives none.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class SettingsEmergencyContactsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel contactNameInput;

  @NonNull
  public final EditTextWithLabel contactPhoneInput;

  @NonNull
  public final EditTextWithLabel contactEmailInput;

  @NonNull
  public final ButtonPlus saveButton;

  /**
   * Each view reference is assigned once here and the fields are final, so a new inflation always
   * means a new binding instance.
   */
  public SettingsEmergencyContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel contactNameInput, EditTextWithLabel contactPhoneInput,
      EditTextWithLabel contactEmailInput, ButtonPlus saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactNameInput = contactNameInput;
    this.contactPhoneInput = contactPhoneInput;
    this.contactEmailInput = contactEmailInput;
    this.saveButton = saveButton;
  }

  @NonNull
  public static SettingsEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent as root with attachToRoot false gives the root proper layout parameters
    // while leaving it unattached. With attachToRoot true the root would be added to the parent
    // during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsEmergencyContactsBinding>inflateInternal(inflater, R.layout.fragment_settings_emergency_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so layout attributes on the root element are not applied.
    return ViewDataBinding.<SettingsEmergencyContactsBinding>inflateInternal(inflater, R.layout.fragment_settings_emergency_contacts, null, false, component);
  }

  public static SettingsEmergencyContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsEmergencyContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_settings_emergency_contacts.
    return (SettingsEmergencyContactsBinding)bind(component, view, R.layout.fragment_settings_emergency_contacts);
  }
}
