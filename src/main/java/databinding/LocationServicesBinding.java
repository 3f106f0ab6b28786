/*
 * Holds the three views of the location_services layout, looked up once when the binding is built.
 * mapBindings fills an array whose slot 0 is the root, and sViewsWithIds gives the slot of each
 * other view. Nothing in the layout is computed from data, so the dirty flag only goes from set
 * (after construction or invalidateAll) to clear (after executeBindings), and hasPendingBindings
 * reports which of the two it is.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds location_services: the views that LocationServicesLayout.kt sets and listens to, found by
 * id. The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class LocationServicesBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; these slots must match the casts in
        // the private constructor and the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_text, 1);
        sViewsWithIds.put(R.id.close_icon, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Starts with every bit set, so a new binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LocationServicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LocationServicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout observes nothing, so onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then tags the root with this binding so
        // bind(view) can find it later.
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.closeIcon = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LocationServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<LocationServicesBinding>inflateInternal(inflater, R.layout.location_services, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LocationServicesBinding bind(@NonNull View view) {
        return (LocationServicesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.location_services);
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
        // No variable is declared for this layout, so every id is refused with false.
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
