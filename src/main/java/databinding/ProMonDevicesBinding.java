/*
 * Holds the pro_mon_devices layout's root and its RecyclerView, found once at construction, plus a
 * DeviceViewModel that callers can store and read back. No view is filled from the model:
 * executeBindings only clears the dirty flag and never touches the RecyclerView.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.viewmodel.DeviceViewModel;
import is.torratia.canary.production_beta.R;

/**
 * Binds pro_mon_devices: the list of a location's devices under professional monitoring, and the
 * device view model it shows.
 */
public class ProMonDevicesBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The RecyclerView takes slot 1; slot 0 is the root, which is why 2 is passed to
        // mapBindings as the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_devices, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerViewDevices;

    @Nullable
    private DeviceViewModel viewModel;

    /**
     * All bits are set at creation, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProMonDevicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ProMonDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerViewDevices = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ProMonDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProMonDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<ProMonDevicesBinding>inflateInternal(inflater, R.layout.pro_mon_devices, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProMonDevicesBinding bind(@NonNull View view) {
        return (ProMonDevicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pro_mon_devices);
    }

    /** Stored for the layout's lifecycle; the layout binds no expression to it. */
    public void setViewModel(@Nullable DeviceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public DeviceViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void invalidateAll() {
        // Sets the flag and requests a rebind, although the rebind itself only clears the flag
        // again.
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
        // Id 49 is routed to setViewModel, which needs a DeviceViewModel or the cast throws; every
        // other id is refused.
        if (49 == variableId) {
            setViewModel((DeviceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
