/*
 * Binds the edit-device screen to a DeviceViewModel2 and exposes its inputs, switches, buttons and
 * two included health layouts as non-null fields. The constructor maps its differently named view
 * arguments onto these fields and registers both included bindings as contained in this one. The
 * model enters through the abstract setDeviceSettings and is read back from the @Bindable field.
 * The static bind and inflate overloads all resolve to R.layout.fragment_edit_device.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentFrameLayout;

import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public abstract class EditDeviceBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat alertsSwitch;

  @NonNull
  public final EditTextWithLabel batteryInput;

  @NonNull
  public final ButtonPlus deleteButton;

  @NonNull
  public final ButtonPlus resetButton;

  @NonNull
  public final ButtonPlus saveButton;

  @NonNull
  public final PercentFrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView deviceIcon;

  @NonNull
  public final EditTextWithLabel locationInput;

  @NonNull
  public final EditTextWithLabel nameInput;

  @NonNull
  public final EditTextWithLabel nicknameInput;

  @NonNull
  public final EditTextWithLabel serialInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final EditTextWithLabel emailInput;

  @NonNull
  public final EditTextWithLabel ipInput;

  @NonNull
  public final EditTextWithLabel macInput;

  @NonNull
  public final SwitchCompat motionSwitch;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final EditTextWithLabel passwordInput;

  @NonNull
  public final LinearLayout settingsHeader;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final ThumbnailImageView thumbnailView;

  @NonNull
  public final TextViewPlus versionText;

  @Bindable
  public DeviceViewModel2 mDeviceSettings;

  /**
   * Binding of an included layout. Its views are reached through this nested binding rather than
   * as fields of this class, and the same holds for advancedBinding.
   */
  @NonNull
  public final HomeHealthBinding statusBinding;

  @NonNull
  public final HomeHealthLayoutBinding advancedBinding;

  /**
   * The argument order follows no field order. Many parameters share EditTextWithLabel or
   * SwitchCompat, so a swapped positional call compiles and wires the wrong input.
   * break1 is accepted but not stored.
   */
  public EditDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel batteryInput, EditTextWithLabel deviceLocation,
      EditTextWithLabel deviceName, EditTextWithLabel deviceNickname, SwitchCompat alarmSwitch,
      PercentFrameLayout contentFrame, AppCompatTextView editDeviceTitle,
      LinearLayout settingsContainer, AppCompatImageView deviceIcon,
      ThumbnailImageView thumbnail, EditTextWithLabel deviceSerialInput,
      EditTextWithLabel emailInput, View break1, TextViewPlus statusText,
      SwitchCompat motionSwitch, EditTextWithLabel ipInput, SwitchCompat notificationSwitch,
      TextViewPlus version, EditTextWithLabel macInput, ButtonPlus buttonDelete,
      ButtonPlus buttonReset, ButtonPlus buttonSave, EditTextWithLabel passwordInput,
      SwitchCompat soundSwitch, LinearLayout settingsHeader, HomeHealthBinding deviceHealth,
      HomeHealthLayoutBinding deviceHealthAdvanced) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from argument names here: alarmSwitch becomes alertsSwitch,
    // deviceLocation, deviceName and deviceNickname become locationInput, nameInput and
    // nicknameInput, and buttonDelete, buttonReset and buttonSave become deleteButton, resetButton
    // and saveButton.
    this.alertsSwitch = alarmSwitch;
    this.batteryInput = batteryInput;
    this.deleteButton = buttonDelete;
    this.resetButton = buttonReset;
    this.saveButton = buttonSave;
    this.contentFrame = contentFrame;
    this.deviceIcon = deviceIcon;
    this.locationInput = deviceLocation;
    this.nameInput = deviceName;
    this.nicknameInput = deviceNickname;
    this.serialInput = deviceSerialInput;
    this.titleText = editDeviceTitle;
    this.emailInput = emailInput;
    this.ipInput = ipInput;
    this.macInput = macInput;
    this.motionSwitch = motionSwitch;
    this.notificationSwitch = notificationSwitch;
    this.passwordInput = passwordInput;
    this.settingsHeader = settingsHeader;
    this.settingsContainer = settingsContainer;
    this.soundSwitch = soundSwitch;
    this.statusText = statusText;
    // thumbnail and version likewise land in thumbnailView and versionText.
    this.thumbnailView = thumbnail;
    this.versionText = version;
    // Each included binding is assigned to its final field before setContainedBinding receives
    // that field, so the call sees the stored value.
    this.statusBinding = deviceHealth;
    // Registers the included binding as contained by this one, which tells the library this
    // binding is its parent.
    setContainedBinding(this.statusBinding);
    this.advancedBinding = deviceHealthAdvanced;
    setContainedBinding(this.advancedBinding);
  }

  /**
   * Abstract, so the concrete subclass decides how the model is stored and when the views are
   * refreshed. The annotation permits null.
   */
  public abstract void setDeviceSettings(@Nullable DeviceViewModel2 deviceSettings);

  @Nullable
  public DeviceViewModel2 getDeviceSettings() {
    return mDeviceSettings;
  }

  public static EditDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects which binding the library builds, so the cast relies on
    // fragment_edit_device mapping to this class.
    return (EditDeviceBinding)bind(bindingComponent, view, R.layout.fragment_edit_device);
  }

  @NonNull
  public static EditDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry for inflating into a parent. It only supplies the default component
    // before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EditDeviceBinding)inflateInternal(inflater, R.layout.fragment_edit_device, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static EditDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the root unattached and without layout
    // parameters from any parent.
    return (EditDeviceBinding)inflateInternal(inflater, R.layout.fragment_edit_device, null, false, bindingComponent);
  }
}
