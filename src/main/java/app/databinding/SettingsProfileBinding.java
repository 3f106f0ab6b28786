/*
 * Binds the fragment_settings_profile layout, holding the binding of an included avatar header,
 * the form container and five labelled input fields for name, email, phone, address and zip. The
 * constructor links the header binding as contained in this one. Instances are made by inflating
 * the layout or by binding an existing view. All routes reach a ViewDataBinding helper with this
 * layout id, and the short overloads add DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class SettingsProfileBinding extends ViewDataBinding {
  /**
   * The included header is held as its own binding, so its views are reached through this field
   * rather than directly.
   */
  @NonNull
  public final SettingsListRowAvatarBinding headerPanel;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final EditTextWithLabel nameInput;

  @NonNull
  public final EditTextWithLabel emailInput;

  @NonNull
  public final EditTextWithLabel phoneInput;

  @NonNull
  public final EditTextWithLabel addressInput;

  @NonNull
  public final EditTextWithLabel zipInput;

  /**
   * Every view argument except deleteAccount becomes a field.
   */
  public SettingsProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView deleteAccount, SettingsListRowAvatarBinding headerPanel,
      LinearLayout formLayout, EditTextWithLabel nameInput, EditTextWithLabel emailInput,
      EditTextWithLabel phoneInput, EditTextWithLabel addressInput, EditTextWithLabel zipInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerPanel = headerPanel;
    // This call passes the freshly set header field, so it must stay after that assignment; it
    // makes this binding the header's container.
    setContainedBinding(this.headerPanel);
    this.formLayout = formLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.zipInput = zipInput;
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root with attachToRoot false lends layout params only; with true, the view is also added
    // to root.
    return ViewDataBinding.<SettingsProfileBinding>inflateInternal(inflater, R.layout.fragment_settings_profile, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsProfileBinding>inflateInternal(inflater, R.layout.fragment_settings_profile, null, false, component);
  }

  public static SettingsProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the superclass's binding for this layout id to this type.
    return (SettingsProfileBinding)bind(component, view, R.layout.fragment_settings_profile);
  }
}
