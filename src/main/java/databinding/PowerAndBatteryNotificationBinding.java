/*
 * Connects the power_and_battery_notification layout to one DeviceViewModel2. Setting the model
 * marks the binding dirty and asks for a rebind; executeBindings then reads the model's
 * device-settings LiveData and copies two flags onto the switches. That LiveData is registered as
 * observed slot 0, so when it emits, onFieldChange marks the binding dirty again and the switches
 * are refreshed. Views are found once, at construction, through sViewsWithIds.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.device.DeviceSettings;
import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;

/**
 * Binds power_and_battery_notification: a row and a switch each for the power and the battery
 * notifications, and the device view model they belong to.
 */
public class PowerAndBatteryNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 follow the order in which the private constructor casts them; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.power_row, 1);
        sViewsWithIds.put(R.id.power_switch, 2);
        sViewsWithIds.put(R.id.battery_row, 3);
        sViewsWithIds.put(R.id.battery_switch, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout powerRow;

    @NonNull
    public final SwitchCompat powerSwitch;

    @NonNull
    public final RelativeLayout batteryRow;

    @NonNull
    public final SwitchCompat batterySwitch;

    @Nullable
    private DeviceViewModel2 viewModel;

    private long mDirtyFlags = -1L;

    public PowerAndBatteryNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PowerAndBatteryNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the LiveData registered at slot 0 in executeBindings.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.powerRow = (RelativeLayout) bindings[1];
        this.powerSwitch = (SwitchCompat) bindings[2];
        this.batteryRow = (RelativeLayout) bindings[3];
        this.batterySwitch = (SwitchCompat) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PowerAndBatteryNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PowerAndBatteryNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<PowerAndBatteryNotificationBinding>inflateInternal(inflater, R.layout.power_and_battery_notification, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PowerAndBatteryNotificationBinding bind(@NonNull View view) {
        return (PowerAndBatteryNotificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.power_and_battery_notification);
    }

    /** The switches show viewModel.deviceSettings' power-source and battery-full flags. */
    public void setViewModel(@Nullable DeviceViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks the binding dirty; the switches change only when the requested rebind runs
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DeviceViewModel2 getViewModel() {
        return viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 49 is accepted, and its value must be a DeviceViewModel2 or the cast throws; any
        // other id returns false.
        if (49 == variableId) {
            setViewModel((DeviceViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change from slot 0 with field id 0 marks the binding dirty and returns true,
        // which makes the library schedule a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the model is read, so a change that arrives during the
            // read marks the binding dirty again and is not lost.
            mDirtyFlags = 0;
        }
        LiveData<DeviceSettings> settingsData = viewModel == null ? null : viewModel.getDeviceSettings();
        // Passing null (no model, or a model without settings) drops any earlier registration, so
        // an old model's LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, settingsData);
        DeviceSettings settings = settingsData == null ? null : settingsData.getValue();
        // Until the LiveData holds a value, both switches keep whatever state they already show;
        // for example, a newly set model whose settings have not loaded leaves them untouched.
        if (settings != null) {
            powerSwitch.setChecked(settings.sendPowerSourceNotifications);
            batterySwitch.setChecked(settings.sendBatteryFullNotifications);
        }
    }
}
