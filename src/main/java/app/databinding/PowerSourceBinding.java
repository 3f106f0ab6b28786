/*
 * Binds two switches to the DeviceSettings that DeviceViewModel2 exposes as LiveData. setViewModel
 * stores the model and marks it dirty. executeBindings then reads getDeviceSettings(), observes
 * that LiveData as local field 0, and sets each switch's checked state from one DeviceSettings
 * flag. When the LiveData emits, onFieldChange sets bit 0x1 and the library schedules a rebind.
 * mDirtyFlags uses three bits, 0x1 for a LiveData change, 0x2 for a new view model and 0x4 for
 * invalidateAll, and each one leads to the same full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import app.device.DeviceSettings;
import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;

public class PowerSourceBinding extends PowerBatteryNotifBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIdsByTag;

  static {
    includedLayouts = null;
    // Views with no binding expressions are found by id and placed in slots 3 to 9; slot 0 is the
    // root and slots 1 and 2 are filled from layout tags.
    viewIdsByTag = new SparseIntArray();
    viewIdsByTag.put(R.id.power_source_header, 3);
    viewIdsByTag.put(R.id.power_source_desc, 4);
    viewIdsByTag.put(R.id.battery_full_header, 5);
    viewIdsByTag.put(R.id.divider_bottom, 6);
    viewIdsByTag.put(R.id.full_battery_body_header, 7);
    viewIdsByTag.put(R.id.battery_full_desc, 8);
    viewIdsByTag.put(R.id.divider_tail, 9);
  }

  @NonNull
  public final RelativeLayout rootLayout7;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  public long mDirtyFlags = -1;

  public PowerSourceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdsByTag));
  }

  public PowerSourceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order of the casts must match the parent constructor's parameters; slots 1 and 2 are the
    // two switches.
    super(bindingComponent, root, 1, (AppCompatTextView) bindings[8], (RelativeLayout) bindings[5], (View) bindings[6], (View) bindings[9], (AppCompatTextView) bindings[7], (SwitchCompat) bindings[2], (SwitchCompat) bindings[1], (AppCompatTextView) bindings[4], (RelativeLayout) bindings[3]
    );
    this.notifySwitch.setTag(null);
    this.rootLayout7 = (RelativeLayout) bindings[0];
    this.rootLayout7.setTag(null);
    this.batterySwitch.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so the switches are set on the first frame
    // even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 49 is the only variable id this binding accepts; any other id returns false so the caller
    // can tell the value was ignored.
    if (49 == variableId) {
      setViewModel((DeviceViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DeviceViewModel2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2;
    }
    // Notifies property listeners with the same id before scheduling the rebind.
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the LiveData registered in executeBindings, so only changes to that field
      // mark the binding dirty.
      case 0 :
        return onBatteryStateChanged((LiveData<DeviceSettings>) object, fieldId);
    }
    return false;
  }

  private boolean onBatteryStateChanged(LiveData<DeviceSettings> ViewModelBatteryState, int fieldId) {
    switch (fieldId) {
      // fieldId 0 means the whole LiveData value changed; any other id returns false and causes no
      // rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change that arrives during this run
      // sets fresh bits and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValuePremiumFree = false;
    boolean androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValueBatteryFull = false;
    DeviceViewModel2 viewModel = mViewModel;
    LiveData<DeviceSettings> androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryState = null;
    DeviceSettings androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValue = null;

    // The mask 0x7 covers all three dirty bits. For example, setViewModel alone leaves the flags
    // at 0x2, and 0x2 & 0x7 is nonzero, so the settings are read again.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.batteryState
        androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryState = viewModel.getDeviceSettings();
      }
      // Registering on every run moves the observer to the current LiveData; with a null model,
      // the null argument drops any earlier observer.
      updateLiveDataRegistration(0, androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryState);

      if (androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryState != null) {
        // read viewModel.batteryState.getValue()
        androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValue = androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryState.getValue();
      }

      // With no model, no LiveData or no value yet, both flags stay false and both switches end up
      // unchecked.
      if (androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValue != null) {
        // read viewModel.batteryState.getValue().batteryFull
        androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValueBatteryFull = androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValue.sendPowerSourceNotifications;
        // read viewModel.batteryState.getValue().premiumFree
        androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValuePremiumFree = androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValue.sendBatteryFullNotifications;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // notifySwitch follows the power-source flag and batterySwitch the battery-full flag.
      CompoundButtonBindingAdapter.setChecked(this.notifySwitch, androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValueBatteryFull);
      CompoundButtonBindingAdapter.setChecked(this.batterySwitch, androidXDatabindingViewDataBindingSafeUnboxViewModelBatteryStateGetValuePremiumFree);
    }

  }
}
