/*
 * Binds one device into a row layout. Its name goes to a text view, its model name becomes the
 * image's content description, and its select-image resource is drawn in the image view.
 * setHeader, or setVariable with id 9, stores the device, sets bit 0x1 in mDirtyFlags and requests
 * a rebind. executeBindings then copies and clears the flags under the object lock. It writes the
 * views only when bit 0x1 or the invalidate-all bit 0x2 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import is.torratia.canary.production_beta.R;

public class DeviceItemBinding extends AboutDeviceHeaderBinding {

    @Nullable
    public static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // device_layout is placed at slot 3 of the four-slot array that mapBindings fills in the
        // first constructor; slots 0–2 hold the root, image and name views.
        sViewsWithIds.put(R.id.device_layout, 3);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DeviceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The view tags are cleared only after the array has been filled from them.
        this.deviceImage.setTag(null);
        this.deviceName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough because executeBindings tests mask
                // 0x3, which covers both this bit and the header bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted; the cast throws ClassCastException for a non-Device value, and
        // any other id returns false with nothing stored.
        if (9 == variableId) {
            setHeader((app.device.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable app.device.Device Header) {
        this.mHeader = Header;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit; the property notification and rebind request
            // happen after the lock is released.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a setter running while the views are updated
            // sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.device.Device header = mHeader;
        java.lang.String headerName = null;
        java.lang.String headerModelName = null;
        int headerSelectImageRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null header the locals stay null, null and 0, so the name is cleared, the
                // description becomes null and image resource 0 is set.
                if (header != null) {
                    // read header.name
                    headerName = header.name;
                    // read header.getModelName()
                    headerModelName = header.getModelName();
                    // read header.getSelectImageRes()
                    headerSelectImageRes = header.getSelectImageRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is written only on builds that pass this SDK check; the
            // image and text are written regardless.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.deviceImage.setContentDescription(headerModelName);
            }
            this.deviceImage.setImageResource(headerSelectImageRes);
            TextViewBindingAdapter.setText(this.deviceName, headerName);
        }
    }
}
