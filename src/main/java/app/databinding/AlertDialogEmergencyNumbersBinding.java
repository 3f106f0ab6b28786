/*
 * Binds the emergency-numbers dialog layout to a LocationDetailViewModel and exposes its five
 * number buttons as non-null fields. The model goes in through the abstract setEmergencyNumbers,
 * which a concrete subclass must implement, and is read back from the @Bindable field by
 * getEmergencyNumbers. The static bind and inflate overloads all resolve to
 * R.layout.alert_dialog_emergency_numbers, using DataBindingUtil's default component unless one is
 * passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LocationDetailViewModel;
import is.torratia.canary.production_beta.R;

public abstract class AlertDialogEmergencyNumbersBinding extends ViewDataBinding {
  @Bindable
  public LocationDetailViewModel mEmergencyNumbers;

  @NonNull
  public final AppCompatButton emergencyNumberFiveButton;

  @NonNull
  public final AppCompatButton emergencyNumberFourButton;

  @NonNull
  public final AppCompatButton emergencyNumberOneButton;

  @NonNull
  public final AppCompatButton emergencyNumberThreeButton;

  @NonNull
  public final AppCompatButton emergencyNumberTwoButton;

  /**
   * The buttons arrive in alphabetical order of their names (five, four, one, three, two), not
   * numeric order. All five share one type, so a positional swap still compiles but wires the
   * wrong button.
   */
  public AlertDialogEmergencyNumbersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton emergencyNumberFiveButton,
      AppCompatButton emergencyNumberFourButton, AppCompatButton emergencyNumberOneButton,
      AppCompatButton emergencyNumberThreeButton, AppCompatButton emergencyNumberTwoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emergencyNumberFiveButton = emergencyNumberFiveButton;
    this.emergencyNumberFourButton = emergencyNumberFourButton;
    this.emergencyNumberOneButton = emergencyNumberOneButton;
    this.emergencyNumberThreeButton = emergencyNumberThreeButton;
    this.emergencyNumberTwoButton = emergencyNumberTwoButton;
  }

  public abstract void setEmergencyNumbers(
      @Nullable LocationDetailViewModel emergencyNumbers);

  /**
   * Only reads the field, with no copy or check. The result is whatever was last stored there, or
   * null if nothing was ever assigned.
   */
  @Nullable
  public LocationDetailViewModel getEmergencyNumbers() {
    return mEmergencyNumbers;
  }

  public static AlertDialogEmergencyNumbersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogEmergencyNumbersBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AlertDialogEmergencyNumbersBinding) bind(bindingComponent, view, R.layout.alert_dialog_emergency_numbers);
  }

  @NonNull
  public static AlertDialogEmergencyNumbersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertDialogEmergencyNumbersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDialogEmergencyNumbersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // This overload is deprecated, yet the non-deprecated three-argument inflate still routes
    // through it after supplying the default component.
    return (AlertDialogEmergencyNumbersBinding) inflateInternal(inflater, R.layout.alert_dialog_emergency_numbers, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AlertDialogEmergencyNumbersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the dialog's root view is returned without a
    // parent.
    return (AlertDialogEmergencyNumbersBinding) inflateInternal(inflater, R.layout.alert_dialog_emergency_numbers, null, false, bindingComponent);
  }
}
