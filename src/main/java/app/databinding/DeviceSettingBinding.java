/*
 * Fills one device's setting row: the device name as the title, a value text reading siren, chirp
 * or mute, that text's colour, and whether the subtitle is shown. Two inputs drive it: setSelected
 * sets bit 0x1 and setItem sets bit 0x2. Each of those setters marks mDirtyFlags and requests a
 * rebind, while setEnabled and setAnchorView only store their values. executeBindings copies and
 * clears the flags. It then ORs branch bits into its local copy as it evaluates selected, sirenOn
 * and chirpEnabled. Those bits decide which values are read and which views are written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.device.Device;
import app.model2.ProDevice;
import is.torratia.canary.production_beta.R;

public class DeviceSettingBinding extends AudibleAlertItemBinding {

    @Nullable
    public static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids fill slots 4–6 of the seven-slot array; slots 0–3 are the root and the
        // three text views.
        sViewsWithIds.put(R.id.device_icon, 4);
        sViewsWithIds.put(R.id.setting_image_view, 5);
        sViewsWithIds.put(R.id.right_arrow, 6);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DeviceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; masks 0x11, 0x12 and 0x13 in executeBindings
                // each include it, so a full invalidation refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27, 9, 15 and 48 go to their setters through a cast, which throws ClassCastException
        // on a wrong type; any other id returns false.
        if (27 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (9 == variableId) {
            setItem((app.model2.ProDevice) variable);
        }
        else if (15 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (48 == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.model2.ProDevice Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        // Stores the value only: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mEnabled.
        this.mEnabled = Enabled;
    }
    @Override
    public void setAnchorView(@Nullable View AnchorView) {
        this.mAnchorView = AnchorView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals so the whole pass uses one pair of values even if
        // a setter runs meanwhile.
        java.lang.Boolean selected = mSelected;
        ProDevice item = mItem;
        int viewVisibility = 0;
        boolean notSelected = false;
        if ((dirtyFlags & 0x13L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selection is treated as not
            // selected.
            boolean selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= selectedUnboxed ? 0x10000L : 0x8000L;
            }
            notSelected = !selectedUnboxed;
            if ((dirtyFlags & 0x13L) != 0) {
                // 0x20 marks the selected case and gates the siren re-read and the green/black
                // colour path; 0x40 marks not selected.
                dirtyFlags |= notSelected ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Selected hides the subtitle with GONE; not selected, including null, shows it.
                viewVisibility = selectedUnboxed ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        Device deviceRef = null;
        java.lang.String deviceNameGetName = null;
        boolean sirenOn = false;
        boolean chirpEnabled = false;
        java.lang.String chirpOrMuteText = null;
        java.lang.String descriptionText = null;
        int deviceDescriptionTextColor = 0;

        if ((dirtyFlags & 0x12L) != 0) {

            // A null item leaves deviceRef null and sirenOn false, so the title is set to null and
            // the value text falls through to the chirp or mute string.
            if (item != null) {
                // read item.deviceRef
                deviceRef = item.getDeviceRef();
                // read item.sirenOn
                sirenOn = item.isSirenOn();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // 0x80 means selected with the siren off and 0x100 selected with it on; 0x2000 and
                // 0x4000 mean siren off or on whenever the item or invalidate-all bit is dirty.
                dirtyFlags |= sirenOn ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= sirenOn ? 0x4000L : 0x2000L;
            }
            if (deviceRef != null) {
                // read item.deviceRef.name
                deviceNameGetName = deviceRef.name;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The siren state is read again here because a pass started only by setSelected skips
            // the block above, yet the selected colour still depends on the siren.
            if (item != null) {
                // read item.sirenOn
                sirenOn = item.isSirenOn();
            }
            dirtyFlags |= sirenOn ? 0x100L : 0x80L;
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= sirenOn ? 0x4000L : 0x2000L;
            }
        }
        // chirpEnabled is needed only with the siren off: for the chirp/mute text (0x2000) or for
        // the selected colour (0x80).
        if ((dirtyFlags & 0x2080L) != 0) {

            if (item != null) {
                // read item.chirpEnabled
                chirpEnabled = item.isChirpEnabled();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= chirpEnabled ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= chirpEnabled ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                chirpOrMuteText = chirpEnabled ? this.valueText.getResources().getString(R.string.chirp) : this.valueText.getResources().getString(R.string.mute);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // Selected with the siren off: green while chirping, black otherwise.
                deviceDescriptionTextColor = chirpEnabled ? ViewDataBinding.getColorFromResource(this.valueText, R.color.green) : ViewDataBinding.getColorFromResource(this.valueText, R.color.black);
            }
        }
        // Selected with the siren on overrides the colour to green; without 0x20 (not selected)
        // the colour resets to 0 before the dark-gray step below.
        if ((dirtyFlags & 0x20L) != 0) {
            if (sirenOn) {
                deviceDescriptionTextColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.green);
            }
        }
        else {
            deviceDescriptionTextColor = 0;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // The siren wins over chirp: siren on shows the siren string, otherwise the chirp or
            // mute string chosen above.
            descriptionText = sirenOn ? this.valueText.getResources().getString(R.string.siren) : chirpOrMuteText;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Not selected always ends dark gray. On the first pass with selected null and an item
            // with the siren off and chirp on, the value text becomes the chirp string, the colour
            // goes 0 then dark gray, and the subtitle is visible. With selected true, the same
            // item gives green instead.
            if (notSelected) {
                deviceDescriptionTextColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.dark_gray);
            }
        }
        else {
            deviceDescriptionTextColor = 0;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, descriptionText);
            TextViewBindingAdapter.setText(this.titleText, deviceNameGetName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The colour is written only when the selection, item or invalidate-all bit is dirty;
            // the texts need the item or invalidate-all bit.
            this.valueText.setTextColor(deviceDescriptionTextColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.subtitleText.setVisibility(viewVisibility);
        }
    }
}
