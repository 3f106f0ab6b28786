/*
 * Exposes the labelled input fields of the location verification form plus a submit ButtonPlus.
 * The fields are name, address, city, a state field kept as locationCountry, zip, phone and email.
 * The class also declares one bindable boolean, enabled: setEnabled is abstract and implemented by
 * the concrete binding for R.layout.fragment_verify_location_details_pro_setup, while getEnabled
 * reads the public field. Views come from the inflate or bind overloads, and those without a
 * component use DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class VerifyLocationDetailsBinding extends ViewDataBinding {

  @NonNull
  public final EditTextWithLabel nameField;

  @NonNull
  public final EditTextWithLabel addressField;

  @NonNull
  public final EditTextWithLabel cityField;

  @NonNull
  public final EditTextWithLabel locationCountry;

  @NonNull
  public final EditTextWithLabel zipField;

  @NonNull
  public final EditTextWithLabel phoneField;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final ButtonPlus submitButton;

  public VerifyLocationDetailsBinding(Object component, View root, int localFieldCount,
      TextViewPlus headerTextView, EditTextWithLabel nameField, EditTextWithLabel addressField,
      EditTextWithLabel cityField, EditTextWithLabel stateField, EditTextWithLabel zipField,
      EditTextWithLabel phoneField, EditTextWithLabel emailField, ButtonPlus submitButton) {
    super(component, root, localFieldCount);
    this.nameField = nameField;
    this.addressField = addressField;
    this.cityField = cityField;
    // The stateField parameter is stored as locationCountry, so code reading locationCountry gets
    // the view passed in that position.
    this.locationCountry = stateField;
    this.zipField = zipField;
    this.phoneField = phoneField;
    this.emailField = emailField;
    this.submitButton = submitButton;
  }

  /**
   * The concrete binding decides how a new value reaches the form's views; getEnabled reads the
   * enabled field.
   */
  public abstract void setEnabled(boolean value);

  /**
   * Returns false until something assigns the field, since false is a boolean field's default.
   */
  public boolean getEnabled() {
    return enabled;
  }

  @Deprecated
  @NonNull
  public static VerifyLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached until the caller adds it.
    return ViewDataBinding.<VerifyLocationDetailsBinding>inflateInternal(inflater, R.layout.fragment_verify_location_details_pro_setup, null, false, component);
  }

  @NonNull
  public static VerifyLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerifyLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the form is added to root; when false root only supplies layout
    // parameters.
    return ViewDataBinding.<VerifyLocationDetailsBinding>inflateInternal(inflater, R.layout.fragment_verify_location_details_pro_setup, root, attachToRoot, component);
  }


  @Deprecated
  public static VerifyLocationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the registered binding class, and the cast relies on the view coming
    // from that layout.
    return (VerifyLocationDetailsBinding)bind(component, view, R.layout.fragment_verify_location_details_pro_setup);
  }

  public static VerifyLocationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Bindable
  public boolean enabled;
}
